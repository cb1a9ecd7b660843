/*
 * Checks runtime permissions. filterDeniedPermissions keeps each permission that ContextCompat
 * reports as denied, and isAllPermissionsGranted is true when that list is empty, which includes
 * an empty input array.
 */
@file:JvmName("IsAllPermissionsGrantedKt")

package ru.wb.go.core.domain.utils.extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.isAllPermissionsGranted(permissions: Array<String>) = filterDeniedPermissions(permissions).isEmpty()

fun Context.filterDeniedPermissions(permissions: Array<String>): List<String> =
    permissions.filter { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED }
