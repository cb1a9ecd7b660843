/*
 * Carries a phone number to the OAuth screen as a Parcelable argument.
 */
package ru.wb.go.core.ui.auth.oauth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OauthFragmentParams(val phone: String) : Parcelable
