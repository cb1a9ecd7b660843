// Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging): the real
// one needs a Firebase project and Google's push servers, which can't be had here. It hands out a
// registration token made on this device for the process's lifetime.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val registrationToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
