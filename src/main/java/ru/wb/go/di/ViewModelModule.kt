package ru.wb.go.di

import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

import ru.wb.go.core.ui.accessdenied.AccessDeniedViewModel
import ru.wb.go.core.ui.auth.CheckSmsViewModel
import ru.wb.go.core.ui.auth.NumberPhoneViewModel
import ru.wb.go.core.ui.auth.oauth.OauthViewModel
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel
import ru.wb.go.core.ui.auth.registration.universal.presentation.UniversalRegistrationViewModel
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
import ru.wb.go.core.ui.notification.NotificationViewModel
import ru.wb.go.core.ui.referral_contacts.ReferralContactsViewModel
import ru.wb.go.core.ui.referral_onboard.ReferralOnBoardingViewModel
import ru.wb.go.core.ui.scanner.CourierScannerViewModel
import ru.wb.go.core.ui.select_country.SelectCountryViewModel
import ru.wb.go.core.ui.settings.DriverKillSelfViewModel
import ru.wb.go.core.ui.settings.SettingsViewModel
import ru.wb.go.feature.kbtshifts.ui.schedulewarehouse.ScheduleWarehouseKbtViewModel
import ru.wb.go.ui.app.AppLoaderViewModel
import ru.wb.go.ui.app.AppViewModel
import ru.wb.go.ui.camera.CameraViewModel
import ru.wb.go.ui.camera.camera2.imageviewer.ImageViewerViewModel
import ru.wb.go.ui.courierbillingaccountdata.CourierBillingAccountDataViewModel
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
 * Each entry is a Koin view-model definition, so one instance is kept per ViewModelStore owner,
 * not per app. viewModelOf resolves every constructor argument from the container. The explicit
 * lambdas are where an argument has to come from the caller's parametersOf.
 */
val viewModelModule = module {
    // модуль app
    viewModelOf(::AppLoaderViewModel)
    viewModelOf(::AppViewModel)
    // модуль auth
    viewModelOf(::NumberPhoneViewModel)
    // accountId, phone and isReg must be passed in by the caller, or creation fails. authMethodIds
    // uses getOrNull, so the caller may leave it out and it becomes null. The last five arguments
    // come from the container.
    viewModel { params ->
        CheckSmsViewModel(
            accountId = params.get(),
            phone = params.get(),
            authMethodIds = params.getOrNull(),
            isReg = params.get(),
            credentialsService = get(),
            authService = get(),
            appSettings = get(),
            biometricAuthStore = get(),
            requester = get(),
        )
    }
    // модуль courier
    viewModelOf(::CourierLoaderViewModel)

    // The arguments are positional get() calls, so each one is resolved by the type of that
    // constructor parameter. The same applies to the other lambdas below that use bare get().
    viewModel {
        CourierVersionControlViewModel(get())
    }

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
    viewModelOf(::PostLoadingQrViewModel)
    // maxWaitTimeSeconds and canCancel are read from the caller's parameters. Every call site for
    // this screen has to supply both.
    viewModel { params ->
        PostLoadingQrViewModel(
            maxWaitTimeSeconds = params.get(),
            canCancel = params.get()
        )
    }
    viewModelOf(::CourierScannerViewModel)
    viewModelOf(::CourierIntransitViewModel)
    viewModelOf(::UnloadMsViewModel)
    viewModelOf(::ReturnUnloadViewModel)
    // barcode is resolved with get() rather than params.get(), so a value of that type must be
    // obtainable when the view model is created.
    viewModel {
        UnloadOfficeViewModel(barcode = get())
    }
    viewModel {
        // goodsId is resolved with get(), like barcode above, not taken from the parameters.
        PvzPhotosViewModel(goodsId = get())
    }
    viewModelOf(::CarPhotosViewModel)
    viewModel {
        CameraViewModel(get())
    }

    viewModelOf(::OauthViewModel)

    viewModel {
        CourierStartDeliveryViewModel(get(), get())
    }
    viewModel {
        CourierCompleteDeliveryViewModel(get(), get())
    }

    viewModelOf(::CourierMapViewModel)
    viewModelOf(::CourierReturnCheckBoxViewModel)
    viewModelOf(::CourierBillingViewModel)
    viewModelOf(::DriversListViewModel)

    viewModel {
        DriverTasksViewModel(get(), get(), get())
    }

    viewModel {
        DriverFlowOfFundsViewModel(get(), get(), get())
    }
    viewModelOf(::AddingDriverViewModel)

    viewModel {
        DriverConfirmationViewModel(get(), get(), get())
    }

    viewModel {
        DriverConfirmationUniversalViewModel(get(), get(), get())
    }
    viewModelOf(::ReferralOnBoardingViewModel)
    viewModelOf(::ReferralContactsViewModel)

    viewModel {
        CourierBillingAccountDataViewModel(get(), get())
    }
    // The single argument comes only from the caller's parameters. Requesting this view model
    // without parametersOf fails at creation.
    viewModel { params ->
        CourierBillingAccountSelectorViewModel(params.get())
    }
    viewModel {
        CourierBillingCompleteViewModel(get())
    }
    viewModelOf(::SettingsViewModel)
    viewModelOf(::CouriersCompleteRegistrationViewModel)
    viewModelOf(::CourierDataTypeViewModel)
    viewModelOf(::GoodsIntransitViewModel)
    viewModelOf(::GoodsScanSellViewModel)
    viewModelOf(::GoodsSellViewModel)

    viewModel {
        GoodsFinishSellViewModel(get())
    }
    viewModelOf(::NotificationViewModel)

    // Every argument except requester is supplied by the caller. That includes transferViewModel,
    // so its instance belongs to whoever requests this one, not to the container.
    viewModel { params ->
        CheckRegSmsViewModel(
            accountId = params.get(),
            phone = params.get(),
            password = params.get(),
            isFromPinRegistration = params.get(),
            transferViewModel = params.get(),
            requester = get(),
        )
    }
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

    viewModel {
        CourierIntransitOfficeScannerViewModel(get(), get())
    }
    viewModelOf(::ChatViewModel)
    viewModelOf(::GoodsCourierLoadingDetailsViewModel)

    viewModelOf(::SelfParkHomeViewModel)
    viewModelOf(::MedicalExaminationInstructionViewModel)
    viewModelOf(::AcceptTransportViewModel)
    viewModelOf(::DriverCheckListViewModel)
    viewModelOf(::ImageViewerViewModel)
    // модуль driver_examination
    viewModelOf(::SelfParkReserveViewModel)

    viewModelOf(::CourierRoutesViewModel)
    viewModelOf(::PersonalRouteListViewModel)
    viewModelOf(::RouteQueueTimerViewModel)
    viewModel {
        UniversalRegistrationViewModel(get(), get())
    }
    viewModelOf(::AddingDriverUniversalViewModel)
    viewModelOf(::CarTypesViewModel)
    viewModelOf(::AddressesMsViewModel)
    // The constructor argument must be passed through parametersOf. Nothing here resolves it from
    // the container.
    viewModel { params ->
        KbtReturnGoodsViewModel(params.get())
    }
    viewModelOf(::DriverTaskAndMoneyViewModel)
}
