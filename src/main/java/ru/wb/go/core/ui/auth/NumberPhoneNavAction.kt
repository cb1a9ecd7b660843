/*
 * Defines the navigation event that leads to password checking. It carries the phone number, the
 * ttl and the isCodeSent flag, plus optional captcha, authMethod, sticker and mw values.
 */
package ru.wb.go.core.ui.auth

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class NumberPhoneNavAction : NavigationAction {
  data class NavigateToCheckPassword(
    val number: String,
    val ttl: Int,
    val captcha: String? = null,
    val authMethod: String? = null,
    val sticker: String? = null,
    val isCodeSent: Boolean,
    val mw: Int? = null,
  ) : NavigationAction
}
