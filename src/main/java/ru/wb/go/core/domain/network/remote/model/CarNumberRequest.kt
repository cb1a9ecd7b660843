/*
 * Car details request; only isDefault is non-nullable.
 */
package ru.wb.go.core.domain.network.remote.model

data class CarNumberRequest(
    val number: String?,
    val model: String?,
    val volumeML: Int?,
    val isDefault:Boolean
)
