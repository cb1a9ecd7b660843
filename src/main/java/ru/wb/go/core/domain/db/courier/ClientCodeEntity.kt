package ru.wb.go.core.domain.db.courier

/**
 * This is not a data class, so equals compares references, not field values.
 */
class ClientCodeEntity(
    val userID: String,
    val codeGenDate: String,
    val oldGenCode: String,
    val newGenCode: String,
)
