/*
 * Plain holder of a dated integer value with an optional comment.
 */
package ru.wb.go.core.domain.driverslist.model

class DriverFlowOfFounds(
    val dt: String,
    val value: Int,
    val comment: String?,
)
