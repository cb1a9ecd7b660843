/*
 * Captcha resource provider that adds nothing to its context-built base.
 */
package ru.wb.go.core.ui.captcha

import android.content.Context

import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CaptchaResourceProvider(context: Context) : BaseServicesResourceProvider(context)
