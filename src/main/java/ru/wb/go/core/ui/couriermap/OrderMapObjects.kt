package ru.wb.go.core.ui.couriermap

/**
 * Private, so it is visible only inside this file.
 */
private const val OFFSET_MAP_DURATION = 0.05
