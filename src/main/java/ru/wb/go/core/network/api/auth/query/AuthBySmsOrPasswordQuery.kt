/*
 * Groups four read-only strings, with no Gson serialized-name annotations, unlike the neighbouring
 * query classes.
 */
package ru.wb.go.core.network.api.auth.query

class AuthBySmsOrPasswordQuery(
    val code: String,
    val sticker: String,
    val token: String,
    val phone: String
)
