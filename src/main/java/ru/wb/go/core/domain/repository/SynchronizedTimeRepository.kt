package ru.wb.go.core.domain.repository

import ru.wb.go.core.domain.models.apptime.AppTime

/**
 * Only the two getters suspend; the sync methods are plain calls that return nothing to await.
 */
interface SynchronizedTimeRepository {

    /**
     * Синхронизирует калькулируемое время перед остановкой приложения.
     */
    fun syncCalculatedTimeBeforeShutDown()

    /**
     * Запрашивает текущее время с сервера.
     */
    fun syncServerTime()

    /**
     * Возвращает текущее время приложения.
     */
    suspend fun getRealTime(): AppTime

    /**
     * Возвращает последнее сохранённое прошедшее время.
     */
    suspend fun getLastElapsedTime(): Long
}
