/*
 * Saves a list of plombs through the loading-box DAO and does nothing when the list is null.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.PlombEntity

internal suspend fun CourierLocalRepositoryImpl.addPlombsInDb(listPlombs: List<PlombEntity>?) {
    listPlombs?.let { courierLoadingBoxDao.addPlombs(listPlombs) }
}
