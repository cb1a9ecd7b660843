/*
 * Turns the store that installed "ru.wb.go", or that owns its updates, into a display name. Both
 * public methods read the package manager and pass its answer through one shared mapping.
 */
package ru.wb.go.core.utils

import android.content.Context
import android.os.Build

object InstallationUtils {
  const val UNKNOWN = "Неизвестно"

  fun getInstallerPackageName(context: Context): String {
    // Any throwable becomes "". A null installer becomes the string "null" through toString().
    // Both cases fall through to UNKNOWN.
    val name = runCatching {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context.packageManager.getInstallSourceInfo("ru.wb.go").installingPackageName
      } else {
        context.packageManager.getInstallerPackageName("ru.wb.go")
      }
    }
      .getOrDefault("")
      .toString()
    return getPackageName(name)
  }

  fun getUpdatedPackageName(context: Context): String {
    val name =
      runCatching {
        context.packageManager.getInstallSourceInfo("ru.wb.go").updateOwnerPackageName
      }
        .getOrDefault("")
        .toString()
    return getPackageName(name)
  }

  private fun getPackageName(name: String): String {
    return when (name) {
      "com.android.vending" -> "Google Play"
      "com.huawei.appmarket" -> "AppGallery"
      "com.huawei.hwid" -> "AppGallery"
      "ru.vk.store" -> "RuStore"
      else -> UNKNOWN
    }
  }
}
