/*
 * Holds the runtime permissions the camera flow needs, and uses that one array for both the check
 * and the request. On API 30 and above the array holds only CAMERA. Below API 30 it also holds the
 * two external storage permissions, so both calls depend on the device's API level.
 */
package ru.wb.go.core.utils.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import ru.wb.go.core.utils.extensions.checkPermissions

object CameraUtility {
    fun hasPermissions(context: Context) = context.checkPermissions(permissions)

    fun requestPermissions(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        requestPermissionLauncher.launch(
            permissions
        )
    }

    private val permissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                Manifest.permission.CAMERA,
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
}
