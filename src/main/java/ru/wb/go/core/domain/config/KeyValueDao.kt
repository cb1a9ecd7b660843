/*
 * Plain key and value string pair held as one record.
 */
package ru.wb.go.core.domain.config

data class KeyValueDao(
    val key: String,
    val value: String,
)
