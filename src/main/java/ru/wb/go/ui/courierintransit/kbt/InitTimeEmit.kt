/*
 * Wraps emit so a formatted init time can be pushed into a string shared flow.
 */
package ru.wb.go.ui.courierintransit.kbt

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun MutableSharedFlow<String>.emitInitTime(initTime: String) = emit(initTime)
