/*
 * Declares the device and app data the domain layer reads: identifiers, OS, SDK and app versions,
 * and screen size. It also gives maximum distances for warehouse, office and client points, and a
 * maximum distance that depends on a reserved duration. Other members save and read local state
 * such as the active task id, last location, fake-GPS flag and offline mode.
 */
package ru.wb.go.core.domain.utils.managers

interface DeviceManager {
    fun getDeviceId(): String
    fun getDeviceName(): String
    fun getOsType(): String
    fun getVersionOS(): String
    fun getVersionSDK(): String
    fun getAppPackageName(): String
    fun getAppVersion(): String
    fun randomGuid(): String
    fun isMzEnabled(): Boolean
    fun getMaxDistanceByReservedDuration(reservedDuration: Int): Int
    fun getMaxDistanceWH(): Int

    /**
     * Максимальное расстояние при старте/завершении выполнения задания из офиса
     */
    fun getMaxDistanceOffice(): Int
    fun getMaxDistanceClient(): Int

    /**
     * @return if true then available only offline mode
     */
    fun isOfflineModeFromLocal(): Boolean
    fun isFakeGps(): Boolean
    fun saveFakeGps(fakeGps: Boolean)
    fun isAppVersionActual(adminVersion: String): Boolean
    fun saveActiveTaskID(taskID: Long)
    fun getActiveTaskID(): Long
    fun deleteActiveTaskID()

    fun getScreenSize(): Int
    fun getScreenWidth(): Int
    fun saveLocation(location: String)
    fun lastLocation(): String
    fun saveOfflineMode(isOfflineMode: Boolean)
}
