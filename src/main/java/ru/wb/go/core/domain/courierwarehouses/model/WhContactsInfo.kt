/*
 * Holds a warehouse's contact text, phone numbers and work hours, and contactExists reports
 * whether any of them is non-empty.
 */
package ru.wb.go.core.domain.courierwarehouses.model

import java.io.Serializable

// Serializable so that WarehouseItem can write it with Parcel.writeValue
data class WhContactsInfo(
    val description: String,
    val phones: List<Long>,
    val whWorkTime: String
) : Serializable {
    /**
     * Splits on commas and drops parts that don't parse as Long, so "123,abc,456" gives [123, 456]
     * and " 456" is dropped.
     */
    constructor(
        description: String,
        phones: String,
        whWorkTime: String
    ) : this(
        description,
        phones.split(",").filter { it.toLongOrNull() != null }.map { it.toLong() },
        whWorkTime
    )

    constructor() : this("", listOf(), "")

    fun contactExists() = description.isNotEmpty() || phones.isNotEmpty() || whWorkTime.isNotEmpty()
}
