/*
 * A single numeric phone value wrapped as a data class.
 */
package ru.wb.go.core.network.api.auth.entity

data class Phone(
    val phone: Long
)
