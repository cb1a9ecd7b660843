/*
 * Timer contract: startTimer returns a Flow of Long values, and stopTimer has no arguments or
 * result.
 */
package ru.wb.go.core.db

import kotlinx.coroutines.flow.Flow

interface IntransitTimeRepository {
    fun startTimer(): Flow<Long>
    fun stopTimer()
}
