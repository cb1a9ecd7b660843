/*
 * Holds three integer counts as an immutable value compared field by field.
 */
package ru.wb.go.core.domain.db.courier

data class BoxOfficeStats(
    val uCnt: Int,
    val lCnt: Int,
    val rCnt: Int
)
