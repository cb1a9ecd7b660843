/*
 * Extends the base device manager with distance limits that the distance settings can lift. When a
 * switch is on, the matching limit becomes Int.MAX_VALUE, which in effect removes it. Otherwise
 * the stored value is returned, or its default when nothing is stored. The reserved-duration
 * distance follows the warehouse switch, just as the warehouse limit does. The mz flag is read
 * straight from the settings.
 */
package ru.wb.go.core.utils.managers.device

import android.content.Context
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.utils.managers.distance.DistanceSettingManager

class DebugDeviceManagerImpl(
    context: Context,
    worker: SharedWorker,
    private val distanceSettingManager: DistanceSettingManager,
) : BaseDeviceManager(context, worker) {

    override fun getMaxDistanceByReservedDuration(reservedDuration: Int) =
        if (distanceSettingManager.isWarehouseEnabled) {
            Int.MAX_VALUE
        } else {
            super.getMaxDistanceByReservedDuration(reservedDuration)
        }

    override fun getMaxDistanceWH(): Int = if (distanceSettingManager.isWarehouseEnabled) {
            Int.MAX_VALUE
        } else {
            worker.load("max_distance_wh", 700)
        }

    override fun getMaxDistanceOffice(): Int = if (distanceSettingManager.isOfficeEnabled) {
            Int.MAX_VALUE
        } else {
            worker.load("max_distance_office", 500)
        }
    override fun getMaxDistanceClient(): Int = if (distanceSettingManager.isClientEnabled) {
            Int.MAX_VALUE
        } else {
            worker.load("max_distance_client", 200)
        }

    override fun isMzEnabled(): Boolean = distanceSettingManager.isMzEnabled
}
