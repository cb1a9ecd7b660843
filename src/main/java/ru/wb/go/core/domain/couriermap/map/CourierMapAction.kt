/*
 * Events for the courier map: a new location, a marker click together with its host activity, a
 * request to show all objects, and a plain map click.
 */
package ru.wb.go.core.domain.couriermap.map

import androidx.fragment.app.FragmentActivity

sealed class CourierMapAction {

    data class LocationUpdate(val point: GoPoint) : CourierMapAction()

    data class ItemClickV2(
        val mapMarker: MapMarker,
        val activity: FragmentActivity,
    ) : CourierMapAction()

    object ShowAllMapObjects : CourierMapAction()

    object MapClick : CourierMapAction()

}
