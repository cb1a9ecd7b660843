/*
 * Immutable holder for a list of task box entities plus a count; count is stored separately, so it
 * need not equal data.size.
 */
package ru.wb.go.core.domain.network.entity

data class CourierTaskBoxesEntity(val data: List<CourierTaskBoxEntity>, val count: Int)
