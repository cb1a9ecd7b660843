/*
 * Shows a bottom sheet of app store links. A Huawei device sees only the AppGallery entry, and any
 * other device sees Google Play and RuStore. Each entry logs its tap through the injected logging
 * delegate, reads its store URI from string resources and opens it with an ACTION_VIEW intent.
 */
package ru.wb.go.ui.courierversioncontrol

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.get
import ru.wb.go.R
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierChooserMarketPlaceFragmentBinding

class ChooserMarketPlaceDialog : BaseBottomSheetDialog<CourierChooserMarketPlaceFragmentBinding>(CourierChooserMarketPlaceFragmentBinding::inflate) {
    /**
     * Resolved from Koin on first access, which only happens inside a click listener.
     */
    private val yandexLog: YandexLogUseCaseDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<YandexLogUseCaseDelegate>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(false)
        initListeners()
    }

    private fun initListeners() {
        // Exactly one branch runs. The manufacturer check is case-insensitive, so "HUAWEI" and
        // "Huawei" both get the AppGallery entry.
        if (isHuaweiDevice()) {
            ui.appGalleryItem.show()
        } else {
            ui.googlePlayItem.show()
            ui.ruStoreItem.show()
        }

        ui.appGalleryItem.setDelayClickListener {
            // The log tag is the runtime class's simple name, "ChooserMarketPlaceDialog" unless
            // subclassed.
            yandexLog.sendYaSingleLog(this::class.java.simpleName, "Update to AppGallery")
            val appGalleryUri = requireContext().getString(R.string.uri_wb_go_huawei_app_gallery)
            startIntentAction(appGalleryUri)
        }

        ui.googlePlayItem.setDelayClickListener {
            yandexLog.sendYaSingleLog(this::class.java.simpleName, "Update to Google Play")
            val googlePlayUri = requireContext().getString(R.string.uri_wb_go_google_store)
            startIntentAction(googlePlayUri)
        }

        ui.ruStoreItem.setDelayClickListener {
            yandexLog.sendYaSingleLog(this::class.java.simpleName, "Update to RuStore")
            val ruStoreUri = requireContext().getString(R.string.uri_wb_go_ru_store)
            startIntentAction(ruStoreUri)
        }
    }

    private fun startIntentAction(uri: String) {
        // Any exception is discarded, such as no app being able to view the URI. The tap then does
        // nothing visible and the sheet stays open.
        kotlin.runCatching {
            val action = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(action)
        }
    }

    companion object {
        /**
         * showChooserDialog looks up this tag to avoid attaching a second instance.
         */
        val TAG: String = ChooserMarketPlaceDialog::class.java.name + ".TAG"

        fun defaultInstance(): ChooserMarketPlaceDialog {
            return ChooserMarketPlaceDialog()
        }
    }
}
