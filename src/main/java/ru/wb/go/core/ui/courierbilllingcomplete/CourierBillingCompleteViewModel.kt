/*
 * Holds one fixed state, built at construction: the title that the resource provider makes from
 * the amount in the parameters. The error and log delegates only go to the base class.
 */
package ru.wb.go.core.ui.courierbilllingcomplete

import ru.wb.go.core.domain.courierbilling.CourierBillingCompleteResourceProvider
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class CourierBillingCompleteViewModel(
    parameters: CourierBillingCompleteParameters,
    resourceProvider: CourierBillingCompleteResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<CourierBillingCompleteState>(
    CourierBillingCompleteState.InfoDelivery(resourceProvider.getTitle(parameters.amount)),
    errorDelegate,
    yandexLogUseCaseDelegate
)
