/*
 * Room table plombs of plomb numbers; a null id lets Room generate the key on insert.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plombs")
data class PlombEntity(
    var plombNumber: String,

    @PrimaryKey(autoGenerate = true) val id: Int? = null
)
