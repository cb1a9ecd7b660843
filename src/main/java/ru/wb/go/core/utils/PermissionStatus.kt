/*
 * Holds the three permission states as Int constants. Source-retained @IntDef lets lint limit
 * annotated Int values to these three.
 */
package ru.wb.go.core.utils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(PermissionStatus.GRANTED, PermissionStatus.DENIED, PermissionStatus.BLOCKED_OR_NEVER_ASKED)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionStatus {
  companion object {
    const val GRANTED: Int = 0
    const val DENIED: Int = 1
    const val BLOCKED_OR_NEVER_ASKED: Int = 2
  }
}
