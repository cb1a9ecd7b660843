package ru.wb.go.navigation

import ru.wb.go.R
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsDestination
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsNavCommandProvider

/**
 * GetLoadGraph returns the R.navigation resource of the load graph itself; every other branch
 * returns an R.id destination, so callers must treat the two kinds differently.
 */
class KBTShiftsNavCommandProviderImpl : KBTShiftsNavCommandProvider{
    override fun invoke(destination: KBTShiftsDestination): Int = when (destination) {
        is KBTShiftsDestination.GoToWarehouseBox -> R.id.courierWarehousesBoxFragment
        is KBTShiftsDestination.GoToWarehouseKBT -> R.id.courierWarehousesKbtFragment
        is KBTShiftsDestination.GoToWarehouseMGT -> R.id.courierWarehousesMGTFragment
        is KBTShiftsDestination.GoToWarehouseMS -> R.id.courierWarehousesMsFragment
        is KBTShiftsDestination.GetLoadNavigation -> R.id.loadGraphID
        is KBTShiftsDestination.GetLoadGraph -> R.navigation.load_graph
    }
}
