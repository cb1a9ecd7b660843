/*
 * Describes one box: sticker, source and destination office IDs, loaded and sync flags, and
 * optional type and timestamps.
 */
package ru.wb.go.core.domain.network.remote.model

data class ReturnBoxResponse(
    var id: String,
    var type: String?,
    var sticker: String,
    var dstOfficeID: Int,
    var srcOfficeID: Int,
    var loaded: Boolean,
    var loadingAt: String?,
    val deliveredAt: String?,
    var sync: Boolean
)
