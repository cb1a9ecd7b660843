/*
 * Immutable state for the seals screen. Every field has a default, so SealsState() means no
 * loader, no key, no plombs and sealsReady false.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.utils.WaitLoader

data class SealsState(
    val waitLoader: WaitLoader? = null,
    val courierStartDeliveryKey: CourierStartDeliveryParameters? = null,
    val plombs: List<PlombEntity> = listOf(),
    val sealsReady: Boolean = false,
)
