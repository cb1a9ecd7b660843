/*
 * Wraps a list of status entities; generated equality compares the wrapped lists element by
 * element.
 */
package ru.wb.go.core.domain.network.entity

data class CourierTaskStatusesEntity(val data: List<CourierTaskStatusEntity>)
