package ru.wb.go.core.domain.entities.routes.data

import android.os.Parcelable
import ru.wb.go.core.domain.couriermap.map.GoPoint

/**
 * Общий интерфейс для информации о назначении (MS или BOX)
 */
interface DestinationInfo : Parcelable {
    /**
     * Shared by MS and BOX destinations; MS also carries dstOfficeName.
     */
    val srcId: Int
    val srcOfficeName: String
    val address: String
    val point: GoPoint
}
