package ru.wb.go.feature.kbtshifts.domain

/**
 * File-private log tag, so no other file can reference it.
 */
private const val TAG = "GetNext7DaysUseCase"
