package ru.wb.go.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.photo.PhotoType
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.unloadoffice.UnloadOfficeResourceProvider
import ru.wb.go.core.domain.unloadoffice.interactor.UnloadOfficeInteractor
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.driverslist.drivertasks.DriverTasksViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.camera.CameraViewModel
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryViewModel
import ru.wb.go.ui.courierstartdelivery.CourierStartDeliveryViewModel
import ru.wb.go.ui.loadingscanner.PostLoadingQrViewModel
import ru.wb.go.ui.unload_office.UnloadOfficeViewModel
import ru.wb.go.ui.unload_office.photos.PvzPhotosViewModel

/**
 * Each viewModel definition is built through the AndroidX ViewModel store, so one instance is kept
 * per owner and survives configuration changes; the lambda runs again only for a new owner.
 */
val viewModelModule = module {

    // The parameter must be supplied with parametersOf at the injection site. If it is missing or
    // of another type, Koin fails at runtime, not at compile time.
    viewModel { (parameters: CourierStartDeliveryParameters) ->
        // Dependencies are resolved in this order before being passed to the constructor
        val resourceProvider: CourierIntransitResourceProvider = get()
        val localRepository: CourierLocalRepository = get()
        // Resolved twice, so the two arguments are one object only if CourierLocalRepository is
        // bound as a single; a factory binding gives two separate instances.
        val secondLocalRepository: CourierLocalRepository = get()
        val errorValidationDelegate: ErrorValidationDelegate = get()
        val yandexLogDelegate: YandexLogUseCaseDelegate = get()
        val sharedWorker: SharedWorker = get()
        // Arguments are positional, so swapping the two CourierLocalRepository values or the two
        // delegates here would still compile.
        PostLoadingQrViewModel(
            parameters,
            resourceProvider,
            localRepository,
            secondLocalRepository,
            sharedWorker,
            errorValidationDelegate,
            yandexLogDelegate,
        )
    }

    // Resolution order differs from constructor order (getSelectedCountryUseCase goes before
    // remoteConfigInteractor), so check argument positions against the constructor, not against
    // the list above.
    viewModel { (params: UnloadOfficeParams) ->
        val resourceProvider: UnloadOfficeResourceProvider = get()
        val unloadOfficeInteractor: UnloadOfficeInteractor = get()
        val sharedWorker: SharedWorker = get()
        val playManager: PlayManager = get()
        val scannerInteractor: ScannerInteractor = get()
        val scannerRepository: ScannerRepository = get()
        val userManager: UserManager = get()
        val timeManager: TimeManager = get()
        val deviceManager: DeviceManager = get()
        val errorValidationDelegate: ErrorValidationDelegate = get()
        val yandexLogDelegate: YandexLogUseCaseDelegate = get()
        val remoteConfigInteractor: RemoteConfigInteractor = get()
        val localRepository: CourierLocalRepository = get()
        val getSelectedCountryUseCase: GetSelectedCountryUseCase = get()
        UnloadOfficeViewModel(
            params,
            resourceProvider,
            unloadOfficeInteractor,
            sharedWorker,
            playManager,
            scannerInteractor,
            scannerRepository,
            userManager,
            timeManager,
            deviceManager,
            getSelectedCountryUseCase,
            remoteConfigInteractor,
            localRepository,
            errorValidationDelegate,
            yandexLogDelegate,
        )
    }

    // The value must be passed as an Int; a Long or other boxed number fails the cast when Koin
    // builds this ViewModel.
    viewModel { (value: Int) ->
        val cameraMediaStoreUtils: CameraMediaStoreUtils = get()
        val unloadOfficeInteractor: UnloadOfficeInteractor = get()
        val errorValidationDelegate: ErrorValidationDelegate = get()
        val yandexLogDelegate: YandexLogUseCaseDelegate = get()
        val sharedWorker: SharedWorker = get()
        PvzPhotosViewModel(
            value,
            cameraMediaStoreUtils,
            unloadOfficeInteractor,
            sharedWorker,
            errorValidationDelegate,
            yandexLogDelegate,
        )
    }

    // Type arguments are explicit because get() has no declared local type here to infer from.
    viewModel { (type: PhotoType) ->
        CameraViewModel(
            type,
            get<CameraMediaStoreUtils>(),
            get<UnloadOfficeResourceProvider>(),
            get<ErrorValidationDelegate>(),
            get<YandexLogUseCaseDelegate>(),
        )
    }

    // Keyed by result type, so this shares CourierStartDeliveryParameters with
    // PostLoadingQrViewModel without a clash.
    viewModel { (parameters: CourierStartDeliveryParameters) ->
        val localRepository: CourierLocalRepository = get()
        val tokenManager: TokenManager = get()
        val resourceProvider: CourierIntransitResourceProvider = get()
        val getSelectedCountryUseCase: GetSelectedCountryUseCase = get()
        val errorValidationDelegate: ErrorValidationDelegate = get()
        val yandexLogDelegate: YandexLogUseCaseDelegate = get()
        val userManager: UserManager = get()
        val sharedWorker: SharedWorker = get()
        val getCurrencyTransformationUseCase: GetCurrencyTransformationUseCase = get()
        CourierStartDeliveryViewModel(
            parameters,
            localRepository,
            tokenManager,
            resourceProvider,
            getSelectedCountryUseCase,
            userManager,
            sharedWorker,
            errorValidationDelegate,
            yandexLogDelegate,
            getCurrencyTransformationUseCase,
        )
    }

    viewModel { (parameters: CourierCompleteDeliveryParameters) ->
        val resourceProvider: CourierIntransitResourceProvider = get()
        val tokenManager: TokenManager = get()
        val errorValidationDelegate: ErrorValidationDelegate = get()
        val yandexLogDelegate: YandexLogUseCaseDelegate = get()
        val sharedWorker: SharedWorker = get()
        CourierCompleteDeliveryViewModel(
            parameters,
            resourceProvider,
            tokenManager,
            sharedWorker,
            errorValidationDelegate,
            yandexLogDelegate,
        )
    }

    // The String is passed through unchanged; Koin does no null or empty check on it.
    viewModel { (value: String) ->
        DriverTasksViewModel(
            value,
            get<DriverInteractor>(),
            get<ErrorValidationDelegate>(),
            get<YandexLogUseCaseDelegate>(),
        )
    }
}
