/*
 * Inserts or updates a loaded box, sending Ms boxes to the Ms-box DAO methods and all other boxes
 * to the general ones.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.BoxEntity

internal suspend fun CourierLocalRepositoryImpl.saveLoadedBoxInDb(
    boxEntity: BoxEntity,
    new: Boolean,
) {
    if (boxEntity is BoxEntity.Ms) {
        if (new) {
            courierLoadingBoxDao.addMsBox(listOf(boxEntity.box))
        } else {
            // For an existing Ms box, only loadingAt is updated, looked up by boxID.
            courierLoadingBoxDao.updateMsBoxLoadingAt(boxEntity.boxID, boxEntity.loadingAt)
        }
    } else {
        if (new) {
            courierLoadingBoxDao.addNewBox(boxEntity)
        } else {
            courierLoadingBoxDao.updateBoxLoadingAt(boxEntity)
        }
    }
}
