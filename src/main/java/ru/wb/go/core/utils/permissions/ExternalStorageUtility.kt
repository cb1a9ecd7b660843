/*
 * Ties WRITE_EXTERNAL_STORAGE to the API 29 boundary. Below API 29, the check and the request both
 * use that one permission. On API 29 and above, the check reports true and the request launches
 * nothing, so the launcher's callback never runs.
 */
package ru.wb.go.core.utils.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import ru.wb.go.core.utils.extensions.checkPermission

object ExternalStorageUtility {
    fun hasPermissions(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.checkPermission(
                permission
            )
        } else {
            true
        }

    fun requestPermissions(
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestPermissionLauncher.launch(
                permission
            )
        }
    }

    private val permission =
        Manifest.permission.WRITE_EXTERNAL_STORAGE
}
