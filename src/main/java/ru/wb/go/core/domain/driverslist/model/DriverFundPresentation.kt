/*
 * Display-ready entry whose texts are strings, with an integer colorRes.
 */
package ru.wb.go.core.domain.driverslist.model

data class DriverFundPresentation(
    val id: Int,
    val time: String,
    val comment: String,
    val sum: String,
    val colorRes: Int,
)
