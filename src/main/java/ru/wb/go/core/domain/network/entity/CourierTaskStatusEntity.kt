/*
 * Immutable pairing of a numeric status code with its text description; generated equality
 * compares both fields.
 */
package ru.wb.go.core.domain.network.entity

data class CourierTaskStatusEntity(val status: Int, val description: String)
