/*
 * The body for sendFirebaseToken in AppApi, holding one token string.
 */
package ru.wb.go.core.network.api.auth.entity

data class FirebaseToken(
    val token: String,
)
