/*
 * Body for sendTypeWork in AuthApi, carrying only the courier type string.
 */
package ru.wb.go.core.network.api.auth.entity

data class TypeWorkRequest(
    val courierType: String,
)
