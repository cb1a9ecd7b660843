/*
 * A two-state marker, Wait or Complete. Because the class is sealed, `when` can match it
 * exhaustively.
 */
package ru.wb.go.core.utils

sealed class WaitLoader {
  object Wait : WaitLoader()
  object Complete : WaitLoader()
}
