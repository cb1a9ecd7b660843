/*
 * Key prefix: each client's saved timer key is this followed by its id.
 */
@file:JvmName("ClientTimerManagerKt")

package ru.wb.go.ui.courierintransit.kbt

internal const val TIMER_PREFIX_KEY = "TIMER_FOR_CLIENT"
