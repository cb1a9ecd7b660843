/*
 * Holds file-private string constants for a fake courier token and phone.
 */
@file:JvmName("DistanceSettingViewModelKt")

package ru.wb.go.core.ui.distancesetting

private const val FAKE_COURIER_TOKEN = "FAKE_COURIER_TOKEN"

private const val FAKE_COURIER_PHONE = "FAKE_COURIER_PHONE"
