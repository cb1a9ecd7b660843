/*
 * @Parcelize generates the Parcel read and write code that lets CheckSmsFragmentArgs put these
 * values in a Bundle, and isCodeSent defaults to false.
 */
package ru.wb.go.core.ui.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckSmsParameters(
    val phone: String,
    val ttl: Int,
    val captcha: String?,
    val authMethod: String?,
    val sticker: String?,
    val isCodeSent: Boolean = false,
    val mw: Int?
) : Parcelable
