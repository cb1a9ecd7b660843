/*
 * Extracts ApiErrorModel from an HttpException's error body, for Kotlin as an extension and for
 * Java as a plain function.
 */
package ru.wb.go.core.network.exceptions

import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException

/**
 * Разбирает тело ответа с ошибкой; пустое тело даёт модель без ошибки.
 */
fun HttpException.getHttpErrorMessageBody(): ApiErrorModel =
    response()?.errorBody()?.charStream()?.let {
        try {
            Gson().fromJson(it, ApiErrorModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
        ?: ApiErrorModel(null)

/**
 * Both functions would compile to the same static signature, so JvmName keeps them apart.
 */
@JvmName("httpErrorMessageBody")
fun getHttpErrorMessageBody(exception: HttpException): ApiErrorModel = exception.getHttpErrorMessageBody()
