package ru.wb.go.core.utils.extensions

import kotlinx.coroutines.flow.SharedFlow

/**
 * Возвращает последний элемент из кэша SharedFlow или null, если кэш пуст.
 */
fun <T> SharedFlow<T>.getLastCacheElementOrNull(): T? {
    // Null when the replay cache is empty, e.g. replay is zero or nothing has been emitted yet.
    return replayCache.lastOrNull()
}
