/*
 * Request payload that pairs an entered code with the captcha sticker and token.
 */
package ru.wb.go.core.domain.auth.captcha

class CheckCaptchaBody(
    val code: String,
    val sticker: String,
    val token: String,
)
