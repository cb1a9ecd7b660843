/*
 * Data-free tags for the nine marker kinds, one per MapMarker implementation; because the
 * interface is sealed, a when over them can be exhaustive.
 */
package ru.wb.go.core.domain.couriermap.map

sealed interface MapMarkerType {

    object Warehouse : MapMarkerType

    object MyLocation : MapMarkerType

    object NumOrder : MapMarkerType

    object MSOrder : MapMarkerType

    object Client : MapMarkerType

    object RefundClient : MapMarkerType

    object KbtRegion : MapMarkerType

    object OrderOffice : MapMarkerType

    object FreeReturnOffice : MapMarkerType

}
