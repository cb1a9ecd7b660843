package ru.wb.go.ui.courierwarehouses.box

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Подписка на Flow только в нужном состоянии lifecycle.
 *
 * Реализация через [flowWithLifecycle] — сборка идёт только пока lifecycle [lifecycleOwner]
 * находится не ниже [minActiveState]; каждое значение передаётся в [action].
 */
internal suspend fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    action: suspend (T) -> Unit,
) {
    // This suspends until the calling coroutine is cancelled. The upstream is cancelled below
    // minActiveState and restarted each time the lifecycle reaches it again.
    flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect(action)
}
