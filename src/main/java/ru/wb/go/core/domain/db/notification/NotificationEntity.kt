package ru.wb.go.core.domain.db.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No tableName is given, so Room names the table NotificationEntity.
 */
@Entity
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val is_read: Boolean,
    val date: String,
    val title: String,
    val content: String,
    val wbUserID: String,
)
