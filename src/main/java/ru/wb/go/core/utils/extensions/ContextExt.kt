/*
 * Context helpers for runtime permission checks, toasts, colored and bold text spans, drawable
 * lookup and a camera flash feature check. checkPermissions is derived from
 * filterDeniedPermissions, which walks the array once and keeps each permission that is denied.
 * The span builders take their colors from the module's color resources and return new builders,
 * which the caller must assign to a view.
 */
package ru.wb.go.core.utils.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.wb.go.core.utils.R

/**
 * Возвращает результат проверки переданного разрешения на доступ.
 *
 * @param [permission] проверяемое разрешение.
 */
fun Context.checkPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * True only when no permission in the array is denied, so an empty array yields true.
 */
fun Context.checkPermissions(permissions: Array<String>) =
    filterDeniedPermissions(permissions).isEmpty()

/**
 * Возвращает список разрешений, полученных из предоставленного массива, для которых в настоящий момент отсутствует доступ.
 *
 * @param [permissions] массив проверяемых разрешений.
 */
fun Context.filterDeniedPermissions(permissions: Array<String>): List<String> =
    mutableListOf<String>().apply {
        // Input order and duplicates carry into the result; for example, a denied CAMERA listed
        // twice gives two entries.
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(this@filterDeniedPermissions, permission)
                == PackageManager.PERMISSION_DENIED) {
                add(permission)
            }
        }
    }

fun Context.showToast(
    text: String,
    duration: Int = Toast.LENGTH_LONG
) {
    Toast.makeText(this, text, duration).show()
}

fun Context.setTextWithSpan(
    text: String,
    spanTexts: List<String>
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(text)

    for (subStr in spanTexts) {
        // Only the first occurrence of each substring is colored, and substrings not found are
        // skipped; for example, "a b a" with ["a"] colors only range 0..1.
        val firstIndex = text.indexOf(subStr)
        if (firstIndex == -1) continue
        // INCLUSIVE_INCLUSIVE means text inserted later at either edge of the range also takes the
        // secondary color.
        spannable.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.labelSecondary, null)),
            firstIndex,
            firstIndex + subStr.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    return spannable
}

fun Context.setTextWithSpanBold(
    text: String,
    spanText: String,
    isBold: Boolean = true
): Spannable {
    // A single space joins the parts, so the second range starts at text.length and includes that
    // space; for example, "Sum" and "10" give "Sum 10", with 0..3 secondary and 3..6 primary and
    // bold.
    val spannableString = SpannableStringBuilder("$text $spanText")

    spannableString.setSpan(
        ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.labelSecondary, null)),
        0,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.labelPrimary, null)),
        text.length,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // When isBold is false, a NORMAL style span is still added, which leaves the second part
    // unstyled.
    spannableString.setSpan(
        StyleSpan(if (isBold) Typeface.BOLD else Typeface.NORMAL),
        text.length,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
}


/**
 * Получение Drawable
 * @param res - id resource
 */
fun Context.getDrawableCompat(@DrawableRes res: Int): Drawable? {
    return ContextCompat.getDrawable(this, res)
}

@Suppress("DEPRECATION")
fun Context.hasDeviceFlashLight(): Boolean {
    return this.applicationContext.packageManager.hasSystemFeature(
        PackageManager.FEATURE_CAMERA_FLASH
    )
}
