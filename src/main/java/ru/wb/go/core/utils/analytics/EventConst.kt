/*
 * Analytics event names. Each constant's value equals its own name.
 */
package ru.wb.go.core.utils.analytics

object EventConst {
  const val FIRST_TASK = "FIRST_TASK"
  const val ENTER_LK = "ENTER_LK"
  const val NEW_INSTALL = "NEW_INSTALL"
  const val NEW_UPDATED = "NEW_UPDATED"
}
