/*
 * Deletes loaded boxes by ID, one DAO call per ID, in list order.
 */
package ru.wb.go.core.data.repo.db

internal suspend fun CourierLocalRepositoryImpl.deleteLoadedBoxes(items: List<Long>) {
    items.forEach { courierLoadingBoxDao.deleteGoodsLoadedBox(it) }
}
