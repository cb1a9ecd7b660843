/*
 * A Retrofit converter factory that wraps the next response converter in the chain.
 */
package ru.wb.go.core.network

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Пустое тело ответа превращается в null, а не в ошибку разбора JSON.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // Skips itself and takes the next factory's converter, so it must be registered before
        // Gson.
        val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        // An unknown length is -1, not 0, so bodies of unknown length still reach the delegate.
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else delegate.convert(body)
        }
    }
}
