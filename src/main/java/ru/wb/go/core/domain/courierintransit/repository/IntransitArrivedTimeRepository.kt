/*
 * startTimer returns a flow of Long values for a given passedTime, and stopTimer ends it.
 */
package ru.wb.go.core.domain.courierintransit.repository

import kotlinx.coroutines.flow.Flow

interface IntransitArrivedTimeRepository {
    fun startTimer(passedTime: Long): Flow<Long>
    fun stopTimer()
}
