/*
 * Models the states of a check for ready company data, where only ReadyData carries a CompanyInfo
 * payload and the other three states are singletons.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation

import ru.wb.go.core.domain.network.remote.model.CompanyInfo

sealed class CheckReadyOooDataState {
    object Empty: CheckReadyOooDataState()
    object Init: CheckReadyOooDataState()
    object Progress: CheckReadyOooDataState()
    class ReadyData(val companyInfo: CompanyInfo): CheckReadyOooDataState()
}
