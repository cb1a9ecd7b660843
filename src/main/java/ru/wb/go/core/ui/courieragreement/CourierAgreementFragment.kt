/*
 * Courier offer screen, driven by the view model's navigationState. Loading shows progress,
 * InitScreen shows the document choice, OfferWebView shows the offer page with a confirm bar, and
 * Complete closes the screen. The WebView client hides progress when a page finishes and swaps the
 * browser for an error text when the main page fails to load. Back, from the toolbar or from the
 * system, leaves from the choice screen and otherwise goes through the view model.
 */
package ru.wb.go.core.ui.courieragreement

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.databinding.CourierAgreementFragmentBinding
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack

/**
 * The offer for the selected country; with an order in progress the documents (offer or TTN) are
 * chosen first.
 */
class CourierAgreementFragment :
    BaseServiceFragment<CourierAgreementViewModel, CourierAgreementFragmentBinding>(
        CourierAgreementFragmentBinding::inflate
    ) {

    override val viewModel: CourierAgreementViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        ui.toolbarLayout.toolbarTitle.setText(R.string.courier_agreement_title)
        initWebView()
        initListeners()
        viewModel.navigationState.observe(viewLifecycleOwner) { showState(it) }
    }

    private fun initListeners() {
        ui.toolbarLayout.back.setOnClickListener { onBack() }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; it is created
        // enabled, so it takes every system back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBack()
            }
        )
        ui.confirm.setOnClickListener { viewModel.onCompleteClick() }
        ui.offerText.setOnClickListener { viewModel.onOfferWebViewClick() }
        // TTN opens directly by destination id, without going through the view model.
        ui.ttnText.setOnClickListener { navigateSafe(R.id.ttnFragment) }
    }

    private fun initWebView() {
        ui.webBrowser.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // WebView callbacks can arrive after the view is destroyed; uiOrNull makes them do
                // nothing then instead of touching a missing binding.
                uiOrNull()?.viewProgress?.isVisible = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failure of the page itself counts: a failed image or script inside the
                // page leaves the browser visible.
                if (request.isForMainFrame) uiOrNull()?.let {
                    it.webBrowser.isVisible = false
                    it.errorText.isVisible = true
                }
            }
        }
    }

    /**
     * From the offer opened over the document choice, back returns to that choice.
     */
    private fun onBack() {
        // On the choice screen back closes the fragment. In any other state, such as the offer
        // opened over the choice, the view model decides where back leads.
        if (viewModel.navigationState.value == CourierAgreementNavigationState.InitScreen) popBackStack()
        else viewModel.onCompleteIfOrderNowClick()
    }

    /**
     * Returns the binding only while the fragment has a view, and null otherwise.
     */
    private fun uiOrNull(): CourierAgreementFragmentBinding? = if (view != null) ui else null

    private fun showState(state: CourierAgreementNavigationState) {
        // Every state sets every block's visibility anew. The error text is always hidden, so a
        // new load starts without the previous error.
        ui.viewProgress.isVisible = state == CourierAgreementNavigationState.Loading
        ui.initScreen.isVisible = state == CourierAgreementNavigationState.InitScreen
        ui.webBrowser.isVisible = state == CourierAgreementNavigationState.OfferWebView
        ui.bottomLayout.isVisible = state == CourierAgreementNavigationState.OfferWebView
        ui.errorText.isVisible = false
        when (state) {
            CourierAgreementNavigationState.OfferWebView -> {
                // The line above showed progress only for Loading, so it is shown again here; it
                // stays until onPageFinished hides it.
                ui.viewProgress.isVisible = true
                ui.webBrowser.loadUrl(
                    getString(
                        when (viewModel.countryType()) {
                            CountryTypeModel.RU -> R.string.courier_agreement_offer_url_ru
                            CountryTypeModel.AM -> R.string.courier_agreement_offer_url_am
                        }
                    )
                )
            }

            // Complete closes the screen; the remaining states only change visibility.
            CourierAgreementNavigationState.Complete -> popBackStack()
            else -> Unit
        }
    }
}
