/*
 * States of the app version check and update, from up to date through progress and error to a
 * downloaded file path.
 */
package ru.wb.go.core.ui.auth.state

sealed class AppVersionState {
    object UpToDate : AppVersionState()
    object UpToDateProgress : AppVersionState()
    object UpdateProgress : AppVersionState()
    object UpdateError: AppVersionState()
    data class Update(val fileName:String, val version:Int) : AppVersionState()
    data class UpdateComplete(val pathFile:String) : AppVersionState()
}
