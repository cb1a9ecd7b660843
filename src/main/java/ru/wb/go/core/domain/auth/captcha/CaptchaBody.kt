/*
 * Captcha request payload. Only token is required, and captchaCode, app and savePush have
 * defaults.
 */
package ru.wb.go.core.domain.auth.captcha

class CaptchaBody(
    val captchaCode: String? = null,
    val app: String = "andriod",
    val savePush: Boolean = true,
    val token: String,
)
