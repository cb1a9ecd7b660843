/*
 * Reads the distance limits from the shared store, with defaults of 700 for a warehouse, 500 for
 * an office and 200 for a client, and keeps mz switched off.
 */
package ru.wb.go.core.utils.managers.device

import android.content.Context
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class DeviceManagerImpl(
    context: Context,
    worker: SharedWorker,
) : BaseDeviceManager(context, worker) {

    override fun getMaxDistanceWH(): Int = worker.load("max_distance_wh", 700)

    override fun getMaxDistanceOffice(): Int = worker.load("max_distance_office", 500)

    override fun getMaxDistanceClient(): Int = worker.load("max_distance_client", 200)

    override fun isMzEnabled(): Boolean = false
}
