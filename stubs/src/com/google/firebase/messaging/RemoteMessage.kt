// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessaging.kt): the data pairs of
// one push.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> =
        bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
