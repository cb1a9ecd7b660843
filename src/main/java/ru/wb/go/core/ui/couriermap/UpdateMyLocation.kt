package ru.wb.go.core.ui.couriermap

/**
 * Событие обновить состояние координат у камеры
 */
object UpdateMyLocation
