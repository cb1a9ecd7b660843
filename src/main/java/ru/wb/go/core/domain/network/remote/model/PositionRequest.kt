/*
 * Pairs an optional PositionKbtRequest, which may be null, with a timestamp string.
 */
package ru.wb.go.core.domain.network.remote.model

data class PositionRequest (
    val kbt: PositionKbtRequest?,
    val timeStamp: String
)
