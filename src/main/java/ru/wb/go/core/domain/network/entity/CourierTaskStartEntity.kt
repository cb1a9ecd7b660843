/*
 * Immutable record of a started task: its string id, destination office number and loading time
 * kept as raw text.
 */
package ru.wb.go.core.domain.network.entity

data class CourierTaskStartEntity(val id: String, val dstOfficeID: Int, val loadingAt: String)
