/*
 * Room entity for table client_codes, where userID as primary key allows one row per user.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "client_codes")
class ClientCodeEntity(
    @PrimaryKey val userID: String,
    val codeGenDate: String,
    val oldGenCode: String,
    val newGenCode: String,
)
