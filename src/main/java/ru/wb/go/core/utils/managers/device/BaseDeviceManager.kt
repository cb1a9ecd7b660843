/*
 * Supplies device and app facts for the two device managers that extend it: Android build fields,
 * the secure Android ID, the installed version name, a screen density bucket and the screen width.
 * It also keeps small pieces of state in the shared worker store under string keys: the last
 * location, the active task ID, the fake-GPS flag and the offline-mode flag. Subclasses must
 * supply the maximum-distance limits and may override the reserved-duration distance. Version
 * checks read the installed version name and compare it part by part with a required version.
 */
package ru.wb.go.core.utils.managers.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.Locale
import java.util.UUID
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

abstract class BaseDeviceManager(
    val context: Context,
    val worker: SharedWorker,
) : DeviceManager {

    /**
     * For example "manufacturer device".
     */
    override fun getDeviceName() = String.format(
        "%s %s",
        Build.MANUFACTURER,
        Build.DEVICE,
    )

    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Lowercased with the root locale, so the result does not depend on the device language.
     */
    override fun randomGuid(): String =
        UUID.randomUUID().toString().lowercase(Locale.ROOT)

    override fun getAppPackageName(): String = context.packageName

    /**
     * Returns the installed version name, or an empty string when the package lookup throws or the
     * name is null.
     */
    override fun getAppVersion(): String {
        var pInfo: PackageInfo? = null
        try {
            pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return pInfo?.versionName ?: ""
    }

    override fun getVersionOS() = Build.VERSION.RELEASE ?: ""

    override fun getVersionSDK() = Build.VERSION.SDK_INT.toString()

    /**
     * Returns ":" when no location has been saved yet.
     */
    override fun lastLocation(): String = worker.load("LOCATION_KEY", ":")

    override fun saveLocation(location: String) {
        worker.save("LOCATION_KEY", location)
    }

    /**
     * Maps display density to a bucket from 1 to 5, and each range includes its upper bound, so a
     * density of exactly 2.0 gives 3 and 2.625 gives 4.
     */
    override fun getScreenSize(): Int {
        val density: Float = context.resources.displayMetrics.density
        return when {
            density <= 1.0f -> 1    // MDPI and below
            density <= 1.5 -> 2     // when from 1.0f to 1.5f - use HDPI
            density <= 2.0f -> 3    // when from 1.5f to 2.0f - use XHDPI
            density <= 3.0f -> 4    // when from 2.0f to 3.0f - use XXHDPI
            else -> 5               // other - XXXHDPI
        }
    }

    override fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    /**
     * Dot-separated numeric parts are compared in order: the app counts as actual when its
     * version is at or after adminVersion; an empty adminVersion becomes "0".
     */
    override fun isAppVersionActual(adminVersion: String): Boolean =
        compareVersions(getAppVersion(), if (adminVersion == "") "0" else adminVersion) >= 0

    /**
     * Returns a negative number, zero or a positive number when a is before, equal to or after b.
     * Missing parts count as 0, so "1.2" equals "1.2.0", and "1.2.3" is before "1.10" because 2 is
     * less than 10.
     */
    private fun compareVersions(a: String, b: String): Int {
        val left = a.split(".")
        val right = b.split(".")
        for (i in 0 until maxOf(left.size, right.size)) {
            // Only the leading digits of a part are kept, so "10-beta" reads as 10. A part with no
            // leading digits, or one too long for a Long, counts as 0.
            val l = left.getOrNull(i)?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            val r = right.getOrNull(i)?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            if (l != r) return l.compareTo(r)
        }
        return 0
    }

    override fun saveActiveTaskID(taskID: Long) {
        worker.save(CURRENT_TASK_ID, taskID)
    }
    override fun deleteActiveTaskID() {
        worker.delete(CURRENT_TASK_ID)
    }
    /**
     * -1 means that no task ID was saved or that it has been deleted.
     */
    override fun getActiveTaskID(): Long = worker.load(CURRENT_TASK_ID, -1L)

    override fun getOsType() = "android"

    override fun isFakeGps(): Boolean = worker.load("FAKE_GPS", false)

    override fun saveFakeGps(fakeGps: Boolean) {
        worker.save("FAKE_GPS", fakeGps)
    }

    /**
     * Plain Int multiplication: 60 gives 99960, and any duration above 1289005 overflows Int and
     * wraps around.
     */
    override fun getMaxDistanceByReservedDuration(reservedDuration: Int): Int {
        val oneSecondDistance = 1666
        return reservedDuration * oneSecondDistance
    }

    /**
     * Offline mode counts as on when nothing is stored.
     */
    override fun isOfflineModeFromLocal(): Boolean = worker.load("offline_mode", true)

    override fun saveOfflineMode(isOfflineMode: Boolean) {
        // Stored with saveMediate, while every other value in this class is stored with save.
        worker.saveMediate("offline_mode", isOfflineMode)
    }

    companion object {
        private const val CURRENT_TASK_ID = "current_task_id"
    }
}
