/*
 * Holds a CourierLocalRepository but declares no members, adding nothing beyond the interface.
 */
package ru.wb.go.core.data.repo.courier.billing

import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingCompleteInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository

class CourierBillingCompleteInteractorImpl(private val courierLocalRepository: CourierLocalRepository) : CourierBillingCompleteInteractor {
}
