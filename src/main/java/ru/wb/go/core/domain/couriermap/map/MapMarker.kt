package ru.wb.go.core.domain.couriermap.map

/**
 * Named booleans so call sites read as marker on or off.
 */
const val MARKER_ON = true

const val MARKER_OFF = false
