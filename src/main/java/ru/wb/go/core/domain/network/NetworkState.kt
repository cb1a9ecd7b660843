/*
 * Tracks connectivity: each assignment to isNetworkConnected emits Complete for true or Failed for
 * false into one flow in the companion object, which every instance shares.
 */
package ru.wb.go.core.domain.network

import kotlin.properties.Delegates
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

open class NetworkState {
    object Complete : NetworkState()
    object Failed : NetworkState()

    /**
     * The observable delegate fires on every set, even when the value is unchanged, so repeated
     * assignments emit repeated states.
     */
    var isNetworkConnected: Boolean by Delegates.observable(false, { _, old, new ->
        connect.tryEmit(if (new) Complete else Failed)
    })

    companion object {
        // With one extra buffer slot and DROP_OLDEST, tryEmit never fails. A slow collector sees
        // only the latest unread state, and a new collector gets no replay.
        val connect = MutableSharedFlow<NetworkState>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
}
