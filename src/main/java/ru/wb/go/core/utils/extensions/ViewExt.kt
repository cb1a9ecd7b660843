/*
 * View, EditText, ImageView and TextView extensions for visibility, binding inflation, keyboard
 * insets, Glide image loading, guarded click listeners, link detection, snackbars and drawable
 * tinting. Both setDelayClickListener overloads build their listener through the private
 * getDelayClickListener factory. Each listener it returns keeps its own last-click time, so every
 * call starts a fresh throttle window. The other helpers are independent and change only the
 * receiver they are called on.
 */
package ru.wb.go.core.utils.extensions

import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar

import ru.wb.go.core.utils.R

/**
 * Default minimum gap in milliseconds between accepted clicks for the delay click listeners.
 */
const val DEFAULT_TIME_OUT = 350L

/**
 * Attributes are resolved through the view's context theme, and the caller owns the returned
 * TypedArray and must recycle it.
 */
fun View.obtainStyledAttributes(
    set: AttributeSet?,
    attrs: IntArray,
    @AttrRes defStyleAttr: Int,
    @StyleRes defStyleRes: Int
): TypedArray = context.theme.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)

fun <S : ViewBinding> ViewGroup.inflateWith(
    binding: (
        LayoutInflater,
        ViewGroup,
        Boolean,
    ) -> S
): S {
    val inflater = LayoutInflater.from(context)
    // attachToParent is false, so the binding gets this group's layout params but is not added to
    // it, and the caller must add the root view itself.
    return binding.invoke(inflater, this, false)
}

val EditText.value: String
    get() = text.toString()

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * A null receiver installs nothing and returns null.
 */
fun View?.fitSystemWindowsAndAdjustResize() =
    this?.let {
        ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
            it.fitsSystemWindows = true
            // Only the keyboard's bottom inset is kept and passed on as a system-bars bottom inset
            // with zeros elsewhere, so a 300 px keyboard becomes (0, 0, 0, 300) and status and
            // navigation bar insets are dropped.
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val compat = WindowInsetsCompat.Builder()
                .setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    androidx.core.graphics.Insets.of(
                        0,
                        0,
                        0,
                        bottom
                    )
                )
                .build()
            ViewCompat.onApplyWindowInsets(view, compat)
            // The rebuilt insets are returned as the listener's result in place of the incoming
            // ones.
            compat
        }
    }

fun ImageView.loadImage(
    uri: Uri?,
    listener: RequestListener<Drawable>,
    transformations: List<Transformation<Bitmap>> = emptyList(),
    @DrawableRes placeholderRef: Int = -1,
    @DrawableRes errorRef: Int = -1
) {
    // Transformations are applied in list order through a single RequestOptions, and the listener
    // is told of load success or failure.
    Glide
        .with(this)
        .load(uri)
        .placeholder(placeholderRef)
        .listener(listener)
        .error(errorRef)
        .apply(RequestOptions().transform(*transformations.toTypedArray()))
        .into(this)
}

fun ImageView.setImage(filename: String? = null, @DrawableRes image: Int? = null) {
    // A file name takes precedence over the resource ID, and both caches are skipped, so a file
    // rewritten under the same name is read again on every call.
    Glide.with(this).load(filename ?: image)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .into(this)
}

/** Устанавливает одноразовый обработчик нажатий, после первого нажатия кнопка становится недоступной */
fun View.setOneTimeClickListener(action: ((view: View) -> Unit)?) {
    // The view is disabled after the action runs, so later clicks are ignored until it is enabled
    // again, and passing null removes the listener but does not re-enable the view.
    if (action != null) {
        setOnClickListener {
            action(it)
            isEnabled = false
        }
    } else {
        setOnClickListener(null)
    }
}

/** Устанавливает задержку между нажатиями,
 * позволяет предотвратить многократное быстрое нажатие на кнопку
 */
fun View.setDelayClickListener(delayMs: Long = DEFAULT_TIME_OUT, action: (() -> Unit)?) {
    if (action != null) {
        setOnClickListener(getDelayClickListener(delayMs = delayMs, action = action))
        // Clickability follows whether an action is set, and null clears both the listener and
        // isClickable.
        isClickable = true
    } else {
        setOnClickListener(null)
        isClickable = false
    }
}

/**
 * Same as the other overload, with delayMs fixed at DEFAULT_TIME_OUT.
 */
fun View.setDelayClickListener(action: (() -> Unit)?) {
    if (action != null) {
        setOnClickListener(getDelayClickListener(action = action))
        isClickable = true
    } else {
        setOnClickListener(null)
        isClickable = false
    }
}

/** Создает задержку между нажатиями,
 * позволяет предотвратить многократное быстрое нажатие на кнопку
 */
private fun getDelayClickListener(delayMs: Long = DEFAULT_TIME_OUT, action: () -> Unit): View.OnClickListener {
    return object : View.OnClickListener {
        /**
         * Zero means no click yet, so the first click always passes.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = SystemClock.uptimeMillis()
            // With the 350 ms default, clicks at uptime 1000 and 1200 run the action once, and a
            // click at 1400 runs it again because 1400 - 1000 = 400 > 350. A rejected click does
            // not move lastClickTime. Uptime is not affected by wall-clock changes.
            if (lastClickTime == 0L || currentTime - lastClickTime > delayMs) {
                lastClickTime = currentTime
                action()
            }
        }
    }
}

fun TextView.setTextAndDefineLinks(
    content: String,
    masks: Int = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
) {
    text = content
    // Links are added after the text is set because Linkify spans the current text, and the
    // default mask detects web URLs, e-mail addresses and phone numbers.
    Linkify.addLinks(this, masks)
}

/**
 * получить SnackBar для view
 */
fun View.makeSnackbar(
    text: String,
    bottomMargin: Int = 0,
): Snackbar =
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT).apply {
        // Only a positive bottomMargin changes the layout, and zero or a negative value leaves the
        // snackbar view as created.
        if (bottomMargin > 0) {
            val view = getView()
            // Throws ClassCastException if the snackbar view's layout params are not
            // margin layout params. The extra margin is added to the existing one.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + bottomMargin)
            view.layoutParams = params
        }
    }

fun AppCompatImageButton.setChatIconColor(isOfflineMode: Boolean) {
    // Offline mode shows ic_nav_support, otherwise the online variant, loaded without a theme.
    val drawable = if (isOfflineMode) R.drawable.ic_nav_support else R.drawable.ic_nav_support_online
    setImageDrawable(ResourcesCompat.getDrawable(this.resources, drawable, null))
}

fun TextView.setLeftDrawableColor(@ColorInt color: Int) {
    // A missing left drawable makes the chain throw, and runCatching swallows that and every other
    // failure, leaving the view unchanged.
    runCatching {
        val leftDrawable = compoundDrawables.first()
        val wrapDrawable = DrawableCompat.wrap(leftDrawable).mutate()
        DrawableCompat.setTint(wrapDrawable, color)
        // The tinted drawable takes the left slot, and the top, right and bottom drawables are set
        // to null.
        setCompoundDrawables(wrapDrawable, null, null, null)
    }
}
