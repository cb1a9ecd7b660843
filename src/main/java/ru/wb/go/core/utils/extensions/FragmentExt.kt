/*
 * Fragment and Bundle helpers for reading drawables, restarting the host activity and reading
 * arguments across the API 33 switch to typed Bundle getters. The NotNull readers throw
 * IllegalStateException when the key is absent. getArgument maps a KClass to the matching Bundle
 * getter and returns null when the fragment has no arguments. argument and argumentNotNull pass
 * the key and the reified KClass to the delegate classes.
 */
package ru.wb.go.core.utils.extensions

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass
import ru.wb.go.core.utils.delegates.fragmentarguments.ArgumentDelegate
import ru.wb.go.core.utils.delegates.fragmentarguments.RequireArgumentDelegate

/**
 * Получение Drawable ресурса
 * @param res - id ресурса
 */
fun Fragment.getDrawableCompat(@DrawableRes res: Int): Drawable? {
    return requireContext().getDrawableCompat(res)
}

fun Fragment.restartActivity() {
    // makeRestartActivityTask builds an intent that clears the task and starts the current
    // activity's component as its new root.
    startActivity(Intent.makeRestartActivityTask(requireActivity().intent.component))
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompatNotNull(key: String): T {
    // API 33 adds a getter that takes the expected class, while older releases only offer the
    // deprecated untyped one.
    val parcelable: T? = if (Build.VERSION.SDK_INT >= 33) {
        this.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelable(key)
    }

    return if (parcelable != null) {
        parcelable
    } else {
        throw IllegalStateException("Argument with $key key is required")
    }
}

inline fun <reified T : Serializable> Bundle.getSerializableCompatNotNull(key: String): T {
    val serializable: T? = if (Build.VERSION.SDK_INT >= 33) {
        this.getSerializable(key, T::class.java)
    } else {
        // as? T turns a value of another type into null, which then leads to the exception below.
        @Suppress("DEPRECATION")
        this.getSerializable(key) as? T
    }

    return if (serializable != null) {
        serializable
    } else {
        throw IllegalStateException("Argument with $key key is required")
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Fragment.getArgument(key: String, type: KClass<T>): T? {
    // arguments is checked first, so the requireArguments calls below cannot throw for a missing
    // bundle.
    return when {
        (arguments == null)         -> null
        // For primitive types a missing key yields the Bundle default (false, 0 or the zero char)
        // rather than null.
        type == Boolean::class       -> { requireArguments().getBoolean(key) }
        type == Long::class          -> { requireArguments().getLong(key) }
        type == Int::class           -> { requireArguments().getInt(key) }
        type == Short::class         -> { requireArguments().getShort(key) }
        type == Byte::class          -> { requireArguments().getByte(key) }
        type == ByteArray::class     -> { requireArguments().getByteArray(key) }
        type == Char::class          -> { requireArguments().getChar(key) }
        type == Float::class         -> { requireArguments().getFloat(key) }
        type == CharSequence::class  -> { requireArguments().getCharSequence(key) }
        type == CharArray::class     -> { requireArguments().getCharArray(key) }
        type == String::class        -> { requireArguments().getString(key) }
        // The class must be exactly Parcelable::class, so a concrete Parcelable subclass falls
        // through to the else branch and throws.
        type == Parcelable::class    -> {
            val bundle = requireArguments()
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(key)
            }
        }
        // The same exact-match rule applies here: a specific Serializable class is rejected by the
        // else branch.
        type == Serializable::class  -> {
            val bundle = requireArguments()
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(key) as? Serializable
            }
        }
        else -> throw IllegalArgumentException("Class with $type type is not supported")
    } as T?
}

/**
 * Reified T supplies T::class at the call site, so callers write argument<String>(key) without
 * passing a class.
 */
inline fun <reified T : Any> argument(key: String) = ArgumentDelegate<T>(key, T::class)

inline fun <reified T : Any> argumentNotNull(key: String) = RequireArgumentDelegate<T>(key, T::class)

/**
 * The Nothing return type lets callers use it in elvis expressions, as in value ?:
 * noArgumentException(key).
 */
fun Fragment.noArgumentException(key: String): Nothing =
    throw IllegalArgumentException("Fragment $this does not have argument with $key key.")
