/*
 * Implements KbtShiftsRepository by forwarding the boxes request to KbtShiftsApi on the IO
 * dispatcher.
 */
package ru.wb.go.feature.kbtshifts.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.wb.go.feature.kbtshifts.data.network.KbtShiftsApi
import ru.wb.go.feature.kbtshifts.data.network.model.BoxesMyResponse
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsRepository

class KbtShiftsRepositoryImpl(
    private val remoteRepo: KbtShiftsApi
) : KbtShiftsRepository {

    /**
     * Returns the API result unchanged, and any exception from the call reaches the caller.
     */
    override suspend fun fetchBoxesMy(taskID: String): BoxesMyResponse = withContext(Dispatchers.IO) {
        remoteRepo.fetchBoxesMy(taskID)
    }

}
