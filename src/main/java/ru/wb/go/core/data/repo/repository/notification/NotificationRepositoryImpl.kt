/*
 * Stores and streams notifications through NotificationDao, scoping every query and insert to the
 * wbID that TokenManager returns. Reads return the DAO flows moved onto the IO dispatcher.
 * addNotification checks the user, stamps a formatted time and inserts in a coroutine on the
 * class's own IO scope, and the launched Job is not returned to the caller.
 */
package ru.wb.go.core.data.repo.repository.notification

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import ru.wb.go.core.db.dao.NotificationDao
import ru.wb.go.core.domain.db.notification.NotificationEntity
import ru.wb.go.core.domain.repository.notification.NotificationRepository
import ru.wb.go.core.domain.utils.managers.TokenManager

class NotificationRepositoryImpl(
    private val tokenManager: TokenManager,
    private val notificationDao: NotificationDao,
) : NotificationRepository {

    companion object {
        /**
         * Dates are stored as text in this pattern, formatted with the default locale.
         */
        const val PATTERN_DATE = "dd MMMM yyyy • HH:mm:ss"
    }

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun getAmountUnreadNotification() =
        notificationDao.getRowCount(
            wbUserID = tokenManager.wbID()
        ).flowOn(Dispatchers.IO)

    override fun getNotification(): Flow<List<NotificationEntity>> =
        notificationDao.getBoxesLive(
            wbUserID = tokenManager.wbID()
        ).flowOn(Dispatchers.IO)

    /**
     * Silently does nothing unless wbID parses as a positive number.
     */
    override fun addNotification(title: String, content: String) {
        if (!isWbUserNegativeOrNull()) {
            val sdf = SimpleDateFormat(PATTERN_DATE, Locale.getDefault(Locale.Category.FORMAT))
            // The time is taken before launch, so it records the call, not the insert.
            val today = Calendar.getInstance().time
            coroutineScope.launch {
                notificationDao.addNotification(
                    NotificationEntity(
                        is_read = false,
                        title = title,
                        date = sdf.format(today),
                        content = content,
                        wbUserID = tokenManager.wbID()
                    )
                )
            }
        }
    }

    /**
     * For example, "abc" parses to null and gives true, "0" gives true, and "42" gives false.
     */
    private fun isWbUserNegativeOrNull(): Boolean = tokenManager.wbID().toLongOrNull().run { this == null || this <= 0L }

    override suspend fun updateIsRead(notification: List<NotificationEntity>) {
        // Each entity is copied with only is_read set to true, so the DAO updates the same rows.
        notificationDao.updateIsRead(notification.map { it.copy(is_read = true) })
    }

}
