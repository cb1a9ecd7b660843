package ru.wb.go.core.domain.utils.map

/** Склад для возвратного бокса */
data class ReturnBoxWareHouse(val id: String, val lat: Double, val long: Double)
