/*
 * Room DAO for the notifications table. Notifications are inserted with replace-on-conflict and
 * observed per userID as a Flow, newest timeStamp first, next to a live Flow of the row count.
 * Read state is saved by writing whole entities back.
 */
package ru.wb.go.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.db.notification.NotificationEntity

@Dao
interface NotificationDao {
    @Insert(entity = NotificationEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNotification(notification: NotificationEntity)

    @Query("SELECT * from notifications where userID =:wbUserID ORDER BY timeStamp DESC")
    fun getBoxesLive(wbUserID: String): Flow<List<NotificationEntity>>

    @Query("SELECT count(*) from notifications where userID =:wbUserID")
    fun getRowCount(wbUserID: String): Flow<Int>

    /**
     * Rows are matched by primary key and every column is written from the passed objects. An
     * entity without a stored row changes nothing.
     */
    @Update(entity = NotificationEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateIsRead(notification: List<NotificationEntity>)
}
