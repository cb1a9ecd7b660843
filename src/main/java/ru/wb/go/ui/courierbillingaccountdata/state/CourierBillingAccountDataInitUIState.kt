/*
 * Initial state of the screen: either edit an existing editable account entity, or create a new
 * one prefilled from userName and userInn.
 */
package ru.wb.go.ui.courierbillingaccountdata.state

import ru.wb.go.core.domain.network.entity.CourierBillingAccountEditableEntity

sealed class CourierBillingAccountDataInitUIState {

    data class Edit(
        val field: CourierBillingAccountEditableEntity
    ) : CourierBillingAccountDataInitUIState()

    data class Create(
        val userName: String,
        val userInn: String
    ) : CourierBillingAccountDataInitUIState()
}
