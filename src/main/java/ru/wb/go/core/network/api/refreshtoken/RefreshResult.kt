/*
 * Sealed outcome of a token refresh: three fixed cases, plus Failed, which carries its Throwable.
 */
package ru.wb.go.core.network.api.refreshtoken

sealed class RefreshResult {

    object Success : RefreshResult()

    object TokenInvalid : RefreshResult()

    object TimeOut : RefreshResult()

    data class Failed(val ex: Throwable) : RefreshResult()

}
