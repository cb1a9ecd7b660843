/*
 * Intent actions that LocationService's onStartCommand uses to start or stop polling.
 */
package ru.wb.go.core.domain.usecase

const val ACTION_START = "ACTION_START"
const val ACTION_STOP = "ACTION_STOP"
