package ru.wb.go.core.ui.notification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.db.notification.NotificationEntity
import ru.wb.go.core.domain.repository.notification.NotificationRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class NotificationViewModel(
    private val repository: NotificationRepository,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    val notifications: MutableStateFlow<List<Notification>> = MutableStateFlow(listOf())
    private var currentIds: List<Long> = listOf()

    init {
        val new = repository
            .getNotification()
            .map { entity ->
                entity.map {
                    Notification(
                        id = it.id,
                        isRead = it.is_read,
                        date = it.date,
                        title = it.title,
                        content = it.content,
                        wbUserID = it.wbUserID
                    )
                }
            }

        // Replaces the whole list on every repository emission. Collection stops when
        // viewModelScope is cancelled.
        new.onEach {
            notifications.value = it
        }.launchIn(viewModelScope)
    }

    fun listVisibleRange(it: IntRange) {
        val visibleList = notifications.value.safeSlice(it).filter { !it.isRead }
        // Overwritten on every call, even when nothing unread is visible, so an empty range stops
        // pending timers from marking earlier items.
        currentIds = visibleList.map { it -> it.id }

        if (visibleList.isNotEmpty()) {
            // Each call starts its own timer, and earlier ones are not cancelled.
            timer(visibleList)
        }
    }

    /**
     * Clamps the range to the list bounds: with 5 items, -2..10 becomes 0..4. On an empty list it
     * becomes 0..-1, which gives an empty slice.
     */
    private fun <T> List<T>.safeSlice(range: IntRange): List<T> {
        val start = if (range.first < 0) 0 else range.first
        val end = if (range.last > this.size - 1) this.size - 1 else range.last
        return slice(start..end)
    }

    // After a delay, marks as read those notifications that are still visible.
    private fun timer(filteredIds: List<Notification>) {
        viewModelScope.launch {

            delay(3_000)

            // Keeps only items still in the latest visible range, so anything scrolled out of view
            // during the 3 seconds stays unread.
            val exceptedIds = filteredIds
                .filter {
                    currentIds.contains(it.id)
                }

            repository.updateIsRead(exceptedIds.map {
                NotificationEntity(
                    it.id,
                    true,
                    it.date,
                    it.title,
                    it.content,
                    it.wbUserID
                )
            })
        }
    }

    data class Notification(
        val id: Long,
        val isRead: Boolean,
        val date: String,
        val title: String,
        val content: String,
        val wbUserID: String,
    )
}
