/*
 * Login screen that offers several ways to start registration, chosen by country type, and hands
 * each path off to navigation, an external intent or an embedded web view. On view creation it
 * hides the host's chrome, picks the country layout, subscribes to the view model's
 * navigationState and wires the click handlers, then calls initTinkoffIdAuth. The view model
 * reports TinkOn, TinkOff or GotoTinkoff, and the fragment toggles the tink button and its help
 * text or launches the given intent. The alpha button shows an in-page web view whose client turns
 * the redirect into a deep link carrying the received code.
 */
package ru.wb.go.core.ui.auth.oauth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.oauth.alphaWebView.AlphaWebView
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.databinding.OauthFragmentBinding
import ru.wb.go.core.utils.UiModeCareWebView

class OauthFragment : Fragment(R.layout.oauth_fragment) {

    private val binding by viewBinding(OauthFragmentBinding::bind)
    private val viewModel by viewModel<OauthViewModel>()

    /**
     * The host activity must implement StatusBarListener, NavToolbarListener and
     * NavDrawerListener, or these casts throw ClassCastException. The observer is attached before
     * initTinkoffIdAuth so the state it produces reaches the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as StatusBarListener).hideStatusBar()
        initView()
        initObserver()
        initListeners()
        viewModel.initTinkoffIdAuth()
    }

    private fun initView(){
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        // RU shows the RU block and AM shows the KG block, retitling oooRegKg. Any other country
        // type leaves both blocks as the layout defines them.
        when (viewModel.getCountryTypeModel()) {
            CountryTypeModel.RU -> {
                binding.rootContentAuthRu.visibility = View.VISIBLE
                binding.rootContentAuthKg.visibility = View.GONE
            }
            CountryTypeModel.AM -> {
                binding.oooRegKg.setText(R.string.registration_ooo)
                binding.rootContentAuthRu.visibility = View.GONE
                binding.rootContentAuthKg.visibility = View.VISIBLE
            }
            else -> {}
        }
        binding.helpTinkTitle.setText(setTextWithSpan("Приложение Тинькофф не установлено",
            "Тинькофф не установлено"), TextView.BufferType.SPANNABLE)
    }

    /**
     * Colors spanText, found by its first occurrence in text, with labelPrimary; spanText must
     * occur in text. For text "abcdef" and spanText "cde", start is 2 and end is 5, so indices 2
     * to 4 are colored.
     */
    private fun setTextWithSpan(text: String, spanText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        val start = text.indexOf(spanText)
        val end = start + spanText.length
        val flag = Spanned.SPAN_INCLUSIVE_INCLUSIVE
        builder.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.labelPrimary,
                    null
                )
            ), start, end, flag
        )
        return builder
    }

    private fun initObserver(){
        viewModel.navigationState.observe(viewLifecycleOwner){
            // GotoTinkoff launches the intent supplied by the view model. TinkOn and TinkOff both
            // reveal registration and show exactly one of tinkButton and helpTinkTitle. Any other
            // state changes nothing.
            when(it){
                is OauthNavigationState.GotoTinkoff -> {
                    startActivity(it.intent)
                }
                OauthNavigationState.TinkOn -> {
                    binding.registration.visibility = View.VISIBLE
                    binding.tinkButton.visibility = View.VISIBLE
                    binding.helpTinkTitle.visibility = View.GONE
                }
                OauthNavigationState.TinkOff -> {
                    binding.registration.visibility = View.VISIBLE
                    binding.tinkButton.visibility = View.GONE
                    binding.helpTinkTitle.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    private fun initListeners(){
        // The KG buttons navigate only for AM, passing null and the IP or OOO form type. For other
        // country types a tap does nothing.
        binding.manuallyRegKg.setOnClickListener {
            when (viewModel.getCountryTypeModel()) {
                CountryTypeModel.AM -> {
                    findNavController().navigate(
                        OauthFragmentDirections.actionOauthFragmentToRegistrationUniversalFragment(
                            null, IP
                        )
                    )
                }
                else -> {}
            }
        }
        binding.oooRegKg.setOnClickListener {
            when (viewModel.getCountryTypeModel()) {
                CountryTypeModel.AM -> {
                    findNavController().navigate(
                        OauthFragmentDirections.actionOauthFragmentToRegistrationUniversalFragment(
                            null, OOO
                        )
                    )
                }
                else -> {}
            }
        }
        // Each registration path sends its metric before navigating, and passes null with a
        // companion constant as the form type.
        binding.registration.setOnClickListener {
            viewModel.sendMetric("Manual")
            findNavController().navigate(
                OauthFragmentDirections.actionOauthFragmentToRegistrationUniversalFragment(
                    null, SE
                )
            )
        }
        binding.oooReg.setOnClickListener {
            viewModel.sendMetric("OOO")
            findNavController().navigate(
                OauthFragmentDirections.actionOauthFragmentToRegistrationUniversalFragment(
                    null, OOO
                )
            )
        }

        binding.tinkButton.setOnClickListener {
            viewModel.oauthTinkoff()
        }

        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.backKg.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.alpha.setOnClickListener {
            viewModel.sendMetric("Alpha")
            initWebViewWithAlphaIdParams()
        }

        // Only visibility is restored; the web view keeps its loaded page.
        binding.webViewClose.setOnClickListener {
            binding.registration.visibility = View.VISIBLE
            binding.wevViewRoot.visibility = View.GONE
        }
    }

    /**
     * Hides registration and shows the web view root before loading, so the page replaces the
     * choice buttons until it is closed or succeeds.
     */
    private fun initWebViewWithAlphaIdParams(){
        binding.registration.visibility = View.GONE
        binding.wevViewRoot.visibility = View.VISIBLE
        val webView: UiModeCareWebView = binding.webView
        // successRecivedUrl hides the web view and re-opens the app's redirect deep link with the
        // received code as a query parameter. intentRecivedUrl launches URLs that the client hands
        // over as intents.
        val client = AlphaWebView(
            successRecivedUrl = {code ->
                binding.wevViewRoot.visibility = View.GONE
                val pendingIntent =  Intent("android.intent.action.VIEW")
                pendingIntent.data = Uri.parse("deep://oauth-redirect.example/alfa?code=$code")
                webView.context?.startActivity(pendingIntent)
            },
            intentRecivedUrl = { url ->
                try {
                    // Clearing component and selector and adding BROWSABLE means the parsed intent
                    // resolves only to activities that accept browsable links, not to a component
                    // named inside the URI. Parse or launch failures are printed and ignored.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
        webView.webViewClient = client
        // JavaScript is turned on for the authorize page loaded below.
        webView.settings.javaScriptEnabled = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        val uri =
            "https://id.alfabank.ru/oidc/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=deep://oauth-redirect.example&scope=openid%20%20profile%20birthplace%20phone%20%20inn%20identitydocument%20snils%20addressfl%20identitydocumentdetails&state=1234124124124\""
        webView.loadUrl(uri)
    }

    /**
     * IP, OOO and SE are the form-type arguments passed to the registration destination.
     */
    companion object {
        const val FRAGMENT_KEY = "oauth_key"
        const val IP = "IP"
        const val OOO = "OOO"
        const val SE = "SE"
    }
}
