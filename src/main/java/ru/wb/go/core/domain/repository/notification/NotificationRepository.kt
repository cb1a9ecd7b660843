/*
 * Declares notification access: streams of the notification list and the unread count, a
 * suspending update of read state, and a non-suspending add.
 */
package ru.wb.go.core.domain.repository.notification

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.db.notification.NotificationEntity

interface NotificationRepository {
    fun getNotification(): Flow<List<NotificationEntity>>
    fun getAmountUnreadNotification(): Flow<Int>
    suspend fun updateIsRead(notification: List<NotificationEntity>)
    fun addNotification(title: String, content: String)
}
