/*
 * Holds the switches as plain fields that start false and change only through the setters. Nothing
 * is persisted, so a new instance starts with every switch off.
 */
package ru.wb.go.core.utils.managers.distance

class DistanceSettingManagerImpl(): DistanceSettingManager {

    override var isWarehouseEnabled: Boolean = DEFAULT_VALUE
        private set
    override var isOfficeEnabled: Boolean = DEFAULT_VALUE
        private set
    override var isClientEnabled: Boolean = DEFAULT_VALUE
        private set
    override var isMzEnabled: Boolean = DEFAULT_VALUE
        private set
    override var isCourierTokenEnabled: Boolean = DEFAULT_VALUE
        private set

    override fun switchWarehouse(isEnabled: Boolean) {
        isWarehouseEnabled = isEnabled
    }

    override fun switchOffice(isEnabled: Boolean) {
        isOfficeEnabled = isEnabled
    }

    override fun switchClient(isEnabled: Boolean) {
        isClientEnabled = isEnabled
    }

    override fun switchMz(isEnabled: Boolean) {
        isMzEnabled = isEnabled
    }

    override fun setCourierTokenEnabled(isEnabled: Boolean) {
        isCourierTokenEnabled = isEnabled
    }

    /**
     * Clears the three distance switches and the mz switch but leaves the courier-token flag
     * unchanged, so that flag survives a reset.
     */
    override fun reset() {
        isWarehouseEnabled = DEFAULT_VALUE
        isOfficeEnabled = DEFAULT_VALUE
        isClientEnabled = DEFAULT_VALUE
        isMzEnabled = DEFAULT_VALUE
    }

    companion object {
        private const val DEFAULT_VALUE = false
    }
}
