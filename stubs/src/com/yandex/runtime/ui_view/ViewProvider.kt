// Stand-in for Yandex MapKit's com.yandex.runtime.ui_view.ViewProvider (no registry serves MapKit):
// holds the view a placemark is drawn with.
package com.yandex.runtime.ui_view

import android.view.View

class ViewProvider(val view: View)
