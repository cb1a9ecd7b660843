/*
 * Holds one latitude and longitude pair, as doubles, for a trip item.
 */
package ru.wb.go.feature.hyperlocaldelivery.data.dto

class TripItemGeo(
    val lat: Double,
    val lon: Double,
)
