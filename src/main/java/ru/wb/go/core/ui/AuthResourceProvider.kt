/*
 * Reads localized auth screen strings, filling the phone number or the timer's minutes and seconds
 * into format resources.
 */
package ru.wb.go.core.ui

import android.content.Context
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class AuthResourceProvider(private val context: Context) : BaseServicesResourceProvider(context) {

    /**
     * The phone string is the only format argument and is passed unchanged.
     */
    fun getTitleCheckSms(phone: String): String =
        context.getString(R.string.auth_check_sms_title, phone)

    /**
     * The text of the resend timer; its colour starts at [getTitleInputTimerSpan].
     */
    fun getSignUpTimeConfirmCode(min: Int, sec: Int): String =
        context.getString(R.string.auth_sign_up_time_confirm_code, min, sec)

    fun getTitleInputTimerSpan(): String =
        context.getString(R.string.auth_title_input_timer_span)
}
