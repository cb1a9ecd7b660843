package ru.wb.go.core.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Возвращает последний элемент из кэша SharedFlow или null, если кэш пуст.
 */
val <T> SharedFlow<T>.lastCacheElementOrNull: T?
    // Null when the replay cache is empty, e.g. replay is zero or nothing has been emitted yet.
    get() = replayCache.lastOrNull()

/**
 * Сбор Flow в lifecycleScope владельца, только пока его lifecycle не ниже [minActiveState].
 */
fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    action: suspend (T) -> Unit,
): Job = lifecycleOwner.lifecycleScope.launch {
    flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect(action)
}
