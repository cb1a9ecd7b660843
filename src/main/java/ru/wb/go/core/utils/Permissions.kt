package ru.wb.go.core.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object Permissions {
  /**
   * получить статус запрошенного Permission.
   * Интересен особый случай - BLOCKED_OR_NEVER_ASKED для ситуации "произошел отказ, но выбран чекбокс - больше не спрашивать"
   *
   * @param activity текущая активити, в контексте которой запрошено разрешение
   * @param permissionName наименование запрошенного разрешения
   */
  @PermissionStatus
  fun getPermissionStatus(activity: Activity, permissionName: String): Int {
    // The rationale check is reached only for permissions that are not granted.
    if (ContextCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_GRANTED) {

      // Rationale is false both before the first request and after "don't ask again", so both
      // cases land in BLOCKED_OR_NEVER_ASKED.
      return if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)) {
        PermissionStatus.DENIED
      } else {
        PermissionStatus.BLOCKED_OR_NEVER_ASKED
      }
    } else {
      return PermissionStatus.GRANTED
    }
  }
}
