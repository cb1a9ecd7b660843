/*
 * Shows a screen saying delivery is unavailable, with a support chat button and a button that
 * opens a store page in whatever app handles the link. Click handlers are attached once the view
 * exists, and the host's menu button is shown on every start.
 */
package ru.wb.go.ui.courierdeliverynotavailable

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.setDelayClickListener

class CourierDeliveryNotAvailableFragment : BaseFragment(R.layout.courier_delivery_not_available){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.supportBtn).setDelayClickListener { openChat() }
        view.findViewById<View>(R.id.downloadButton).setDelayClickListener {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=ru.wb.externaldriver&hl=ru")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                // With no app to handle the view intent, the tap does nothing.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open the link; nothing to open.
            }
        }
    }

    /**
     * The hosting activity must implement NavDrawerListener, or the cast below throws.
     */
    override fun onStart() {
        super.onStart()
        (activity as NavDrawerListener).showMenuButton()
    }
}
