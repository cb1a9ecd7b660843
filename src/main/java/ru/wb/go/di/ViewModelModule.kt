/*
 * Registers the app's screen view models with Koin so Android components can get them from the
 * container. Most entries use viewModelOf, which builds the class by resolving each constructor
 * argument from other Koin modules. The remaining entries use a viewModel lambda. The lambda reads
 * one or two values from the parameters the caller passes at injection time and resolves the rest
 * with get(). For those lambda entries, the caller must supply parameters whose number and types
 * match what the lambda reads. The positional order of the arguments must also follow the
 * constructor, because arguments are bound by position. The module holds no state; each definition
 * only describes how to construct its view model.
 */
package ru.wb.go.di

import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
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
import ru.wb.go.core.ui.accessdenied.AccessDeniedViewModel
import ru.wb.go.core.ui.auth.CheckSmsViewModel
import ru.wb.go.core.ui.auth.NumberPhoneViewModel
import ru.wb.go.core.ui.auth.oauth.OauthViewModel
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel
import ru.wb.go.core.ui.auth.registration.universal.presentation.UniversalRegistrationViewModel
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.captcha.CaptchaViewModel
import ru.wb.go.core.ui.chat.ChatViewModel
import ru.wb.go.core.ui.courieragreement.CourierAgreementViewModel
import ru.wb.go.core.ui.courieragreement.ttn.TtnViewModel
import ru.wb.go.core.ui.courierbilling.CourierBillingViewModel
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorViewModel
import ru.wb.go.core.ui.courierbilllingcomplete.CourierBillingCompleteViewModel
import ru.wb.go.core.ui.courierdataexpects.CouriersCompleteRegistrationViewModel
import ru.wb.go.core.ui.courierdatatype.CourierDataTypeViewModel
import ru.wb.go.core.ui.couriermap.CourierMapViewModel
import ru.wb.go.core.ui.distancesetting.DistanceSettingViewModel
import ru.wb.go.core.ui.driverslist.AddingDriverUniversalViewModel
import ru.wb.go.core.ui.driverslist.AddingDriverViewModel
import ru.wb.go.core.ui.driverslist.DriverConfirmationUniversalViewModel
import ru.wb.go.core.ui.driverslist.DriverConfirmationViewModel
import ru.wb.go.core.ui.driverslist.DriverTaskAndMoneyViewModel
import ru.wb.go.core.ui.driverslist.DriversListViewModel
import ru.wb.go.core.ui.driverslist.driverflowfunds.DriverFlowOfFundsViewModel
import ru.wb.go.core.ui.driverslist.drivertasks.DriverTasksViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.ui.notification.NotificationViewModel
import ru.wb.go.core.ui.referral_contacts.ReferralContactsViewModel
import ru.wb.go.core.ui.referral_onboard.ReferralOnBoardingViewModel
import ru.wb.go.core.ui.scanner.CourierScannerViewModel
import ru.wb.go.core.ui.select_country.SelectCountryViewModel
import ru.wb.go.core.ui.settings.DriverKillSelfViewModel
import ru.wb.go.core.ui.settings.SettingsViewModel
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.feature.kbtshifts.ui.schedulewarehouse.ScheduleWarehouseKbtViewModel
import ru.wb.go.ui.app.AppLoaderViewModel
import ru.wb.go.ui.app.AppViewModel
import ru.wb.go.ui.camera.CameraViewModel
import ru.wb.go.ui.camera.camera2.imageviewer.ImageViewerViewModel
import ru.wb.go.ui.courierbillingaccountdata.CourierBillingAccountDataViewModel
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryViewModel
import ru.wb.go.ui.courierintransit.CourierIntransitViewModel
import ru.wb.go.ui.courierintransit.courierreturnunloading.ReturnUnloadViewModel
import ru.wb.go.ui.courierintransit.kbt.GoodsClientRefundChoiceViewModel
import ru.wb.go.ui.courierintransit.kbt.GoodsClientRefundStatusViewModel
import ru.wb.go.ui.courierintransit.kbt.GoodsIntransitViewModel
import ru.wb.go.ui.courierintransit.kbt.returngoods.KbtReturnGoodsViewModel
import ru.wb.go.ui.courierintransit.returnbox.ReturnBoxIntransitViewModel
import ru.wb.go.ui.courierintransitofficescanner.CourierIntransitOfficeScannerViewModel
import ru.wb.go.ui.courierloader.CourierLoaderViewModel
import ru.wb.go.ui.courierloading.CourierLoadingScanViewModel
import ru.wb.go.ui.courierloading.GoodsCourierLoadingDetailsViewModel
import ru.wb.go.ui.courierloading.boxloading.KBoxLoadingViewModel
import ru.wb.go.ui.courierloading.boxloading.WaitingKBoxViewModel
import ru.wb.go.ui.courierloading.boxloading.superqr.SuperBoxLoaderViewModel
import ru.wb.go.ui.courierloading.boxloading.superqr.SuperMsSealsViewModel
import ru.wb.go.ui.courierloading.boxloading.superqr.SuperQRScanViewModel
import ru.wb.go.ui.courierordertimer.CourierOrderTimerViewModel
import ru.wb.go.ui.courierreturncheckbox.CourierReturnCheckBoxViewModel
import ru.wb.go.ui.courierstartdelivery.CourierStartDeliveryViewModel
import ru.wb.go.ui.courierunloading.UnloadMsViewModel
import ru.wb.go.ui.courierversioncontrol.CourierVersionControlViewModel
import ru.wb.go.ui.courierwarehouses.box.CourierWarehousesBoxViewModel
import ru.wb.go.ui.courierwarehouses.carphoto.CarPhotosViewModel
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesViewModel
import ru.wb.go.ui.courierwarehouses.changecarnumber.ChangeCarNumberViewModel
import ru.wb.go.ui.courierwarehouses.kbt.CourierWarehousesKbtViewModel
import ru.wb.go.ui.courierwarehouses.mgt.CourierWarehousesMGTViewModel
import ru.wb.go.ui.courierwarehouses.ms.AddressesMsViewModel
import ru.wb.go.ui.courierwarehouses.ms.CourierWarehousesMsViewModel
import ru.wb.go.ui.driverexamination.accepttransport.AcceptTransportViewModel
import ru.wb.go.ui.driverexamination.home.SelfParkHomeViewModel
import ru.wb.go.ui.driverexamination.medical.DriverCheckListViewModel
import ru.wb.go.ui.driverexamination.medical.dialog.SelfParkReserveViewModel
import ru.wb.go.ui.driverexamination.medical.instruction.MedicalExaminationInstructionViewModel
import ru.wb.go.ui.kbt.finish.GoodsFinishSellViewModel
import ru.wb.go.ui.kbt.scansell.GoodsScanSellViewModel
import ru.wb.go.ui.kbt.sell.GoodsSellViewModel
import ru.wb.go.ui.loadingscanner.PostLoadingQrViewModel
import ru.wb.go.ui.loadingscanner.PostLoadingScannerViewModel
import ru.wb.go.ui.loadingscanner.PreLoadingScannerViewModel
import ru.wb.go.ui.personalroutes.routes.CourierRoutesViewModel
import ru.wb.go.ui.personalroutes.routes.list.PersonalRouteListViewModel
import ru.wb.go.ui.personalroutes.routes.list.dialog.RouteQueueTimerViewModel
import ru.wb.go.ui.profile.ProfileViewModel
import ru.wb.go.ui.unload_office.UnloadOfficeViewModel
import ru.wb.go.ui.unload_office.photos.PvzPhotosViewModel

/**
 * A plain Koin module value that does nothing until it is handed to startKoin or loadKoinModules
 * together with the modules that provide the repositories, interactors and delegates resolved
 * here. Koin resolves definitions lazily, so a missing dependency surfaces only when the affected
 * view model is first requested.
 */
val viewModelModule = module {
    // модуль app
    viewModelOf(::AppLoaderViewModel)
    viewModelOf(::AppViewModel)
    // модуль auth
    viewModelOf(::NumberPhoneViewModel)
    // The parameters object must be passed in by the caller, or creation fails. The other
    // arguments come from the container.
    viewModel { params ->
        CheckSmsViewModel(params.get(), get(), get(), get(), get(), get(), get())
    }
    // модуль courier
    viewModelOf(::CourierLoaderViewModel)

    // Positional form: params.get() pulls the caller-supplied value matching the first constructor
    // parameter, and the two get() calls resolve the next two arguments from the container by
    // their declared types. Adding a constructor parameter means adding a get() at the matching
    // position.
    viewModel { params ->
        CourierVersionControlViewModel(params.get(), get(), get())
    }

    // Entries written as viewModelOf(::X) take no injection parameters. Koin calls get() for every
    // constructor argument, so any argument added to such a constructor must already be registered
    // in the container.
    viewModelOf(::CourierAgreementViewModel)
    viewModelOf(::CourierWarehousesBoxViewModel)
    viewModelOf(::CourierWarehousesKbtViewModel)
    viewModelOf(::CourierWarehousesMGTViewModel)
    viewModelOf(::CourierWarehousesMsViewModel)
    viewModelOf(::ScheduleWarehouseKbtViewModel)
    viewModelOf(::ChangeCarNumberViewModel)
    viewModelOf(::AccessDeniedViewModel)
    viewModelOf(::CourierOrderTimerViewModel)
    viewModelOf(::CourierLoadingScanViewModel)
    viewModelOf(::PreLoadingScannerViewModel)
    viewModelOf(::PostLoadingScannerViewModel)
    // Destructuring the parameter holder binds its first value to parameters. The nullable type
    // lets a caller pass null explicitly, and that null is forwarded unchanged. Requesting the
    // view model with no parameters at all still fails, because component1 needs a value at index
    // zero.
    viewModel { (parameters: CourierStartDeliveryParameters?) ->
        // Dependencies are resolved in this order before being passed to the constructor
        val resourceProvider: CourierIntransitResourceProvider = get()
        val localRepository: CourierLocalRepository = get()
        // A second CourierLocalRepository lookup passed as a separate constructor argument.
        // Whether both arguments are the same object depends on how that type is registered, which
        // this module does not decide.
        val secondLocalRepository: CourierLocalRepository = get()
        val errorValidationDelegate: ErrorValidationDelegate = get()
        val yandexLogDelegate: YandexLogUseCaseDelegate = get()
        val sharedWorker: SharedWorker = get()
        // The arguments are bound by position, not by the local names. sharedWorker is passed
        // before the two delegates even though it was resolved last. Only the two repository
        // arguments share a type, so swapping those two would still compile while silently
        // exchanging them.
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
    viewModelOf(::CourierScannerViewModel)
    viewModelOf(::CourierIntransitViewModel)
    viewModelOf(::UnloadMsViewModel)
    viewModelOf(::ReturnUnloadViewModel)
    // Declared non-null, so the caller must pass an UnloadOfficeParams as the first injection
    // parameter; every other argument of this view model comes from the container.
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
        // The constructor order differs from the lookup order above. getSelectedCountryUseCase
        // goes right after deviceManager, ahead of remoteConfigInteractor and localRepository, and
        // the two delegates go last. Every argument here has a distinct type, so a misordering
        // fails to compile rather than mixing values up.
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
    // The Int is taken from the first injection parameter and passed straight through as the first
    // constructor argument. The module neither checks nor bounds it, so any range rule belongs to
    // the view model.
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
    viewModelOf(::CarPhotosViewModel)
    // The PhotoType comes from the caller. The explicit type arguments on each get() make the
    // resolved types visible here instead of leaving them to inference from the constructor
    // signature.
    viewModel { (type: PhotoType) ->
        CameraViewModel(
            type,
            get<CameraMediaStoreUtils>(),
            get<UnloadOfficeResourceProvider>(),
            get<ErrorValidationDelegate>(),
            get<YandexLogUseCaseDelegate>(),
        )
    }

    viewModelOf(::OauthViewModel)

    // Unlike the loading QR entry, parameters is non-null here, so the caller must supply a
    // CourierStartDeliveryParameters value to open this screen.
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
        // userManager and sharedWorker sit between getSelectedCountryUseCase and the delegates,
        // and getCurrencyTransformationUseCase is passed last. This follows the constructor, not
        // the lookup order above.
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
    // Six arguments: the caller's CourierCompleteDeliveryParameters first, then five container
    // dependencies, with sharedWorker moved ahead of the two delegates.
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

    viewModelOf(::CourierMapViewModel)
    viewModelOf(::CourierReturnCheckBoxViewModel)
    viewModelOf(::CourierBillingViewModel)
    viewModelOf(::DriversListViewModel)

    // The caller's String is the first argument; the remaining three are resolved by explicit
    // type, so this entry does not depend on inference.
    viewModel { (value: String) ->
        DriverTasksViewModel(
            value,
            get<DriverInteractor>(),
            get<ErrorValidationDelegate>(),
            get<YandexLogUseCaseDelegate>(),
        )
    }

    // One caller value followed by three container lookups. The number of get() calls must equal
    // the number of remaining constructor parameters, or the call does not compile.
    viewModel { params ->
        DriverFlowOfFundsViewModel(params.get(), get(), get(), get())
    }
    viewModelOf(::AddingDriverViewModel)

    // The plain and universal confirmation view models have the same shape: one caller value
    // followed by five container lookups. Both must be requested with a parameter.
    viewModel { params ->
        DriverConfirmationViewModel(params.get(), get(), get(), get(), get(), get())
    }

    viewModel { params ->
        DriverConfirmationUniversalViewModel(params.get(), get(), get(), get(), get(), get())
    }
    viewModelOf(::ReferralOnBoardingViewModel)
    viewModelOf(::ReferralContactsViewModel)

    // Like the other billing entries below, the first argument is supplied by the caller. Here six
    // container lookups follow, against seven in the selector and three in the completion view
    // model.
    viewModel { params ->
        CourierBillingAccountDataViewModel(params.get(), get(), get(), get(), get(), get(), get())
    }
    // Eight arguments in all. Every get() after the first is resolved from the container by the
    // type the constructor declares at that position.
    viewModel { params ->
        CourierBillingAccountSelectorViewModel(params.get(), get(), get(), get(), get(), get(), get(), get())
    }
    // One caller value and three container dependencies; requesting this view model without a
    // parameter makes params.get() fail at creation.
    viewModel { params ->
        CourierBillingCompleteViewModel(params.get(), get(), get(), get())
    }
    viewModelOf(::SettingsViewModel)
    viewModelOf(::CouriersCompleteRegistrationViewModel)
    viewModelOf(::CourierDataTypeViewModel)
    viewModelOf(::GoodsIntransitViewModel)
    viewModelOf(::GoodsScanSellViewModel)
    viewModelOf(::GoodsSellViewModel)

    // If the caller passes no value of the type the first constructor parameter expects,
    // params.get() finds nothing and creation throws instead of passing a default.
    viewModel { params ->
        GoodsFinishSellViewModel(params.get(), get(), get(), get(), get(), get(), get())
    }
    viewModelOf(::NotificationViewModel)

    // The registration data is supplied by the caller; the rest comes from the container.
    viewModel { params ->
        CheckRegSmsViewModel(params.get(), get(), get(), get(), get(), get(), get())
    }
    // Back to the viewModelOf form: no caller parameters, and every constructor argument comes
    // from the container.
    viewModelOf(::TtnViewModel)
    viewModelOf(::ProfileViewModel)
    viewModelOf(::DriverKillSelfViewModel)
    viewModelOf(::CaptchaViewModel)
    viewModelOf(::ReturnBoxIntransitViewModel)
    viewModelOf(::GoodsClientRefundStatusViewModel)
    viewModelOf(::GoodsClientRefundChoiceViewModel)
    viewModelOf(::SelectCountryViewModel)

    viewModelOf(::KBoxLoadingViewModel)
    viewModelOf(::WaitingKBoxViewModel)
    viewModelOf(::SuperQRScanViewModel)
    viewModelOf(::SuperMsSealsViewModel)
    viewModelOf(::SuperBoxLoaderViewModel)
    viewModelOf(::DistanceSettingViewModel)

    // The office scanner receives one caller value and five container dependencies in constructor
    // order.
    viewModel { params ->
        CourierIntransitOfficeScannerViewModel(params.get(), get(), get(), get(), get(), get())
    }
    // Chat and the loading details screen need no caller data; all their arguments resolve from
    // the container.
    viewModelOf(::ChatViewModel)
    viewModelOf(::GoodsCourierLoadingDetailsViewModel)

    viewModelOf(::SelfParkHomeViewModel)
    viewModelOf(::MedicalExaminationInstructionViewModel)
    viewModelOf(::AcceptTransportViewModel)
    viewModelOf(::DriverCheckListViewModel)
    // ImageViewerViewModel is registered here by constructor reference, so any file or image it
    // shows must reach it through its container dependencies, not through injection parameters.
    viewModelOf(::ImageViewerViewModel)
    // модуль driver_examination
    viewModelOf(::SelfParkReserveViewModel)

    viewModelOf(::CourierRoutesViewModel)
    viewModelOf(::PersonalRouteListViewModel)
    viewModelOf(::RouteQueueTimerViewModel)
    // Both leading arguments use params.getOrNull(), so this view model can be requested with or
    // without injection parameters. A value that is not found becomes null instead of raising an
    // error, as params.get() would. The constructor must therefore accept nulls in those two
    // positions.
    viewModel { params ->
        UniversalRegistrationViewModel(
            params.getOrNull(), params.getOrNull(), get(), get(), get(), get(), get()
        )
    }
    viewModelOf(::AddingDriverUniversalViewModel)
    viewModelOf(::CarTypesViewModel)
    viewModelOf(::AddressesMsViewModel)
    // Eight constructor arguments: the caller's value first, then seven container lookups.
    viewModel { params ->
        KbtReturnGoodsViewModel(params.get(), get(), get(), get(), get(), get(), get(), get())
    }
    // Last registration in the block. A new screen view model belongs inside it, using viewModelOf
    // unless some constructor argument must come from the caller.
    viewModelOf(::DriverTaskAndMoneyViewModel)
}
