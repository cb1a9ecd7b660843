package ru.wb.go.core.ui.auth.oauth.alphaWebView

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AlphaWebView(
    var successRecivedUrl: (String) -> Unit,
    var intentRecivedUrl: (String?) -> Unit,
) : WebViewClient() {
    /**
     * A URL carrying a non-empty "code" query parameter gives it to successRecivedUrl and still
     * loads.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url: String = request?.url.toString()

        // Checked before "intent", so a URL carrying a code and containing "intent" only reports
        // the code.
        if (url.contains("code") && !Uri.parse(url).getQueryParameter("code").isNullOrEmpty()) {
            val uri = Uri.parse(url)
            val desiredValue: String? = uri.getQueryParameter("code")
            successRecivedUrl(desiredValue ?: "")
        } else if (url.contains("intent")) {
            intentRecivedUrl(request?.url.toString())
            // Returning true stops the WebView from loading the intent URL itself.
            return true
        }


        return super.shouldOverrideUrlLoading(view, request)
    }
}
