/*
 * Holds a source office ID and a destination office ID as two ints.
 */
package ru.wb.go.core.domain.network.remote.model

data class ReturnBoxesRequest (
    val srcOfficeID: Int,
    val dstOfficeID: Int
)
