/*
 * States posted through navigationState: sign-in available or unavailable, or an Intent to start.
 */
package ru.wb.go.core.ui.auth.oauth

import android.content.Intent

sealed class OauthNavigationState {
    object TinkOn : OauthNavigationState()
    object TinkOff : OauthNavigationState()
    data class GotoTinkoff(val intent: Intent) : OauthNavigationState()
}
