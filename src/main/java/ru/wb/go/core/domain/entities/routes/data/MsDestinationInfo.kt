package ru.wb.go.core.domain.entities.routes.data

import kotlinx.parcelize.Parcelize
import ru.wb.go.core.domain.couriermap.map.GoPoint

/**
 * Данные для назначения MS
 */
@Parcelize
data class MsDestinationInfo(
    override val srcId: Int,
    override val srcOfficeName: String,
    override val address: String,
    override val point: GoPoint,
    val dstOfficeName: String
) : DestinationInfo
