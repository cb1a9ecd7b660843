/*
 * Pairs a car number string with a flag that marks it as the default.
 */
package ru.wb.go.core.domain.network.entity

data class CarNumberEntity(val number: String, val isDefault: Boolean)
