package ru.wb.go.core.domain.utils.map

/** Точка на карте */
data class MapPoint(val id: String, val lat: Double, val long: Double, val type: PointType?)
