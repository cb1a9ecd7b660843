/*
 * Data for the markers placed on the courier map. Each implementation covers one kind of place and
 * sets defaults for its icon resource, anchor, clustering flag and draw type. The shared interface
 * lets callers handle every kind the same way. Extra fields such as address, polygon and radius
 * belong only to the kinds that declare them. Yandex MapKit Point is used here only for polygon
 * outlines.
 */
package ru.wb.go.core.domain.couriermap.map

import androidx.annotation.DrawableRes
import com.yandex.mapkit.geometry.Point
import ru.wb.go.core.domain.R

/**
 * Boolean aliases for an on/off marker state.
 */
const val MARKER_ON = true

const val MARKER_OFF = false

/**
 * Every marker carries an objectID, a GoPoint position, a selection flag and drawing hints.
 * isReturnFinished defaults to false, and Warehouse is the only kind that lets a caller set it.
 */
interface MapMarker {
    val objectID: String
    val point: GoPoint
    val isSelected: Boolean
    val iconRes: Int
    val anchor: Float
    val isCluster: Boolean
    val drawType: MarkerDrawType
    val isReturnFinished: Boolean
        get() = false

    /**
     * Clusters by default, unlike Client, RefundClient, OrderOffice, KbtRegion and MyLocation.
     */
    data class Warehouse(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        @param:DrawableRes override val iconRes: Int,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = true,
        override val drawType: MarkerDrawType = MarkerDrawType.Icon,
        override val isReturnFinished: Boolean = false,
    ) : MapMarker

    /**
     * Shares its default icon with FreeReturnOffice and adds an address string.
     */
    data class RefundClient(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        val address: String,
        @param:DrawableRes override val iconRes: Int = R.drawable.kbt_refund_without_status,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = false,
        override val drawType: MarkerDrawType = MarkerDrawType.Icon,
    ) : MapMarker

    data class Client(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        val address: String,
        @param:DrawableRes override val iconRes: Int = R.drawable.ic_sell_need_call_selected,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = false,
        override val drawType: MarkerDrawType = MarkerDrawType.Icon,
    ) : MapMarker

    /**
     * drawType has no default and must be passed. A null polygon means the marker has no outline,
     * and isActivePolygon defaults to false.
     */
    data class NumOrder(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        @param:DrawableRes override val iconRes: Int = R.drawable.ic_circle_primary,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = true,
        override val drawType: MarkerDrawType,
        val polygon: List<Point>? = null,
        val isActivePolygon: Boolean = false
    ) : MapMarker

    /**
     * drawType is typed as MarkerDrawType.Counter, so the compiler allows only counter drawing for
     * this kind. FreeReturnOffice is restricted in the same way.
     */
    data class MSOrder(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        @param:DrawableRes override val iconRes: Int = R.drawable.ic_circle_primary,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = true,
        override val drawType: MarkerDrawType.Counter,
    ) : MapMarker

    data class OrderOffice(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        @param:DrawableRes override val iconRes: Int = R.drawable.ic_circle_primary,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = false,
        override val drawType: MarkerDrawType = MarkerDrawType.Icon
    ) : MapMarker

    /**
     * Every field has a default, so MyLocation() is valid with no arguments. Its point defaults to
     * 0,0 rather than NaN, so isValid is true for it. Its anchor of 0.9375f differs from the 0.5f
     * used by every other kind.
     */
    data class MyLocation(
        override val objectID: String = "",
        override val point: GoPoint = GoPoint(0.0, 0.0),
        override val isSelected: Boolean = false,
        @param:DrawableRes override val iconRes: Int = R.drawable.ic_warehouse_my_location,
        override val anchor: Float = 0.9375f,
        override val isCluster: Boolean = false,
        override val drawType: MarkerDrawType = MarkerDrawType.Icon
    ) : MapMarker

    /**
     * radius defaults to 5000F, and drawType has no default and must be supplied.
     */
    data class KbtRegion(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        @param:DrawableRes override val iconRes: Int = R.drawable.ic_circle_primary,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = false,
        val radius: Float = 5000F,
        override val drawType: MarkerDrawType
    ) : MapMarker

    data class FreeReturnOffice(
        override val objectID: String,
        override val point: GoPoint,
        override val isSelected: Boolean,
        @param:DrawableRes override val iconRes: Int = R.drawable.kbt_refund_without_status,
        override val anchor: Float = 0.5f,
        override val isCluster: Boolean = true,
        override val drawType: MarkerDrawType.Counter
    ) : MapMarker
}
