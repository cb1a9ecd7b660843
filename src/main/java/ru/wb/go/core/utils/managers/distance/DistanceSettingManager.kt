/*
 * Declares switches for lifting each distance limit, plus an mz flag and a courier-token flag,
 * each with its own setter and one shared reset.
 */
package ru.wb.go.core.utils.managers.distance

interface DistanceSettingManager {

    val isWarehouseEnabled: Boolean
    val isOfficeEnabled: Boolean
    val isClientEnabled: Boolean
    val isMzEnabled: Boolean
    val isCourierTokenEnabled: Boolean

    fun switchWarehouse(isEnabled: Boolean)
    fun switchOffice(isEnabled: Boolean)
    fun switchClient(isEnabled: Boolean)
    fun switchMz(isEnabled: Boolean)
    fun setCourierTokenEnabled(isEnabled: Boolean)

    fun reset()

    companion object {
        // Fixed at false in the companion object and independent of any instance's switches.
        val isFeatureEnabled: Boolean = false
    }
}
