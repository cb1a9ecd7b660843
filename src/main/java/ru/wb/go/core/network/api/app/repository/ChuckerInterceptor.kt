/*
 * Adds Chucker's HTTP-inspection interceptor with default settings and returns the same builder
 * for chaining.
 */
package ru.wb.go.core.network.api.app.repository

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addChuckerInterceptor(context: Context): OkHttpClient.Builder =
    addInterceptor(ChuckerInterceptor.Builder(context).build())
