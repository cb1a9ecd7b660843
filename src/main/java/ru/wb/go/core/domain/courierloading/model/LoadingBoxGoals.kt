/*
 * Holds mutable pvzCount and boxCount alongside the list of local loading box entities.
 */
package ru.wb.go.core.domain.courierloading.model

import ru.wb.go.core.domain.db.courierlocal.LocalLoadingBoxEntity

data class LoadingBoxGoals(
        var pvzCount: Int,
        var boxCount: Int,
        var localLoadingBoxEntity: List<LocalLoadingBoxEntity>
)
