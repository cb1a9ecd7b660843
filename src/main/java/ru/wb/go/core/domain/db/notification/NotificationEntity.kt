package ru.wb.go.core.domain.db.notification

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val is_read: Boolean,
    val date: String,
    val title: String,
    val content: String,
    @ColumnInfo(name = "userID") val wbUserID: String,
    val timeStamp: Long = System.currentTimeMillis(),
)
