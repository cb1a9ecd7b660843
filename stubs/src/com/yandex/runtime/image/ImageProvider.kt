// Stand-in for Yandex MapKit's com.yandex.runtime.image.ImageProvider (no registry serves MapKit):
// holds the bitmap a placemark is drawn with.
package com.yandex.runtime.image

import android.graphics.Bitmap

class ImageProvider private constructor(val bitmap: Bitmap?) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap?) = ImageProvider(bitmap)
    }
}
