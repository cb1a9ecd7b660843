/*
 * Pairs an office's numeric source ID with its address text.
 */
package ru.wb.go.core.domain.network

data class LoadingOffice(
    val srcID: Int,
    val address: String,
)
