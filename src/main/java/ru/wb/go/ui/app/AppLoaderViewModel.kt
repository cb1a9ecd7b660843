/*
 * Picks the app's start screen and publishes it through navState, with demoState flagging demo
 * mode for the observer. A deeplink is first sent to the auth repository as partner data. It then
 * re-enters selectStateApp with null, so the token manager's flags decide the route. The flags are
 * checked in a fixed priority order. Correction-needed users are routed from the courier status
 * that interactorData reports.
 */
package ru.wb.go.ui.app

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.auth.banks.TinkoffInteractor
import ru.wb.go.core.data.repo.auth.banks.TinkoffResult
import ru.wb.go.core.data.repo.resource_provider.AppResourceProvider
import ru.wb.go.core.domain.courierdataexpects.CourierDataExpectsInteractor
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class AppLoaderViewModel(
	private val tokenManager: TokenManager,
	private val tinkoffInteractor: TinkoffInteractor,
	private val resourceProvider: AppResourceProvider,
	private val authRepo: AuthRemoteRepository,
	private val interactorData: CourierDataExpectsInteractor,
	private val selectedCountryUseCase: GetSelectedCountryUseCase,
	errorDelegate: ErrorValidationDelegate,
	yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

	val navState = MutableLiveData<AppLoaderNavigatioState>()
	val demoState = MutableLiveData<Boolean>()

	/**
	 * Any URI whose text contains "alfa" anywhere goes to the Alfa handler; every other deeplink
	 * is treated as a Tinkoff callback.
	 */
	fun selectStateApp(deeplink: Uri?) {
		deeplink?.let {
			when {
				it.toString().contains(PARTNER_NAME_ALFA) -> {
					handleAlfaIntent(deeplink)
				}

				else -> {
					solveIntent(deeplink)
				}
			}
		} ?: run {
			// Only the first true check acts; if none matches, neither navState nor demoState
			// changes.
			when {
				tokenManager.isAccessDenied() -> {
					sendYaSingleLog(screenTAG, "ACCESS_DENIED")
					toAccessDenied()
				}
				// Unauthorised users only get demoState set, with no navigation event.
				tokenManager.isNotAuth() -> demoState.value = true
				tokenManager.isNeedSendDocuments() -> {
					sendYaEvent("NEED_SEND_COURIER_DOCUMENTS")
					toNewDataType()
				}
				tokenManager.isNeedCorrectDocuments() -> {
					sendYaEvent("NEED_CORRECT_COURIER_DOCUMENTS")
					onUpdateStatusClick()
				}
				tokenManager.isNeedApproveDocuments() -> {
					sendYaEvent("NEED_APPROVE_COURIER_DOCUMENTS")
					toCourierDataExpects()
				}
				tokenManager.isDemo() -> {
					demoState.value = true
					toCourier()
				}
				tokenManager.isUserCourier() -> {
					toCourier()
				}
			}
		}
	}

	private fun onUpdateStatusClick() = viewModelScope.launch {
		try {
			val result = interactorData.getStatus()
			// The return@launch makes the elvis branch run only when getStatus returns null, not
			// after a successful mapping.
			result?.let {
				provideRegData(it).let { data ->
					val navigationState = if (data.universalRegData != null) {
						navigateToUniversalRegistration(data)
					} else AppLoaderNavigatioState.DoNothing
					navState.value = navigationState
					return@launch
				}
			} ?: handleAuthError()
		} catch (e: Exception) {
			// This also catches the exception thrown by provideRegData when the phone is missing.
			validateError(e) {}
		}
	}

	/**
	 * Fallback when no status is returned: approval outranks correction, which outranks plain
	 * courier routing.
	 */
	private fun handleAuthError() {
		when {
			tokenManager.isNeedApproveDocuments() -> toCourierDataExpects()
			tokenManager.isNeedCorrectDocuments() -> toNewDataType()
			tokenManager.isUserCourier() -> toCourier()
		}
	}

	/**
	 * Builds the registration data from docsUniversal, which must contain "phone". For example,
	 * documentsOoo set gives type "OOO"; documents set with courierType "SELF" gives "SELF";
	 * neither set gives null.
	 */
	private fun provideRegData(result: AuthPartnerResponse.Error): RegData =
		result.docsUniversal?.get("phone")?.let { phone ->
			RegData(
				phone,
				0,
				null,
				null,
				false,
				null,
				result.docsUniversal,
				when {
					result.documentsOoo != null -> "OOO"
					result.documents != null -> {
						result.docsUniversal?.get("courierType")
					}
					else -> null
				}
			)
		} ?: throw Exception(resourceProvider.getSomethingWentWrongErrorMsg())

	private fun navigateToUniversalRegistration(regData: RegData): AppLoaderNavigatioState =
		AppLoaderNavigatioState.NavigateToUniversalRegistration(
			selectedCountryUseCase().type,
			regData
		)

	private fun toNewDataType() {
		navState.value = AppLoaderNavigatioState.NavigateToCourierDataType
	}

	private fun toCourierDataExpects() {
		navState.value = AppLoaderNavigatioState.NavigateToCouriersCompleteRegistration
	}

	private fun toAccessDenied() {
		navState.value = AppLoaderNavigatioState.AccessDenied
	}
	/**
	 * Only a SUCCESS status exchanges the deeplink for a token and sends it. A user cancel shows
	 * an error, and any other status does nothing.
	 */
	private fun solveIntent(deeplink: Uri) = viewModelScope.launch {
		val tinkoffResult = tinkoffInteractor.getStatus(deeplink)
		if (tinkoffResult == TinkoffResult.SUCCESS) {
			try {
				val result = tinkoffInteractor.getToken(deeplink).accessToken
				authRepo.sendPartnerData(PARTNER_NAME_TINKOFF, result)
				// The token flags decide the next screen once the partner data is sent.
				selectStateApp(null)
			} catch (e: Exception) {
				performErrorValidation(e)
			}
		} else {
			if (tinkoffResult == TinkoffResult.CANCELLED_BY_USER) {
				performErrorValidation(RuntimeException(resourceProvider.getBankCancelByUser()))
			}
		}
	}

	private fun handleAlfaIntent(deeplink: Uri?) = viewModelScope.launch {
		try {
			// A missing "code" query parameter is sent as an empty string rather than failing.
			val result = deeplink?.getQueryParameter(QUERY_PARAMETER_KEY).orEmpty()
			authRepo.sendPartnerData(PARTNER_NAME_ALFA, result)
			selectStateApp(null)
		} catch (e: Exception) {
			performErrorValidation(e)
		}
	}

	private fun toCourier() {
		navState.value = AppLoaderNavigatioState.NavigateToCourier
	}

	override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider
	companion object {
		private const val PARTNER_NAME_ALFA = "alfa"
		private const val QUERY_PARAMETER_KEY = "code"
		private const val PARTNER_NAME_TINKOFF = "tinkoff"
	}
}
