/*
 * Fragment extensions that act through the fragment's NavController. The navigateSafe variants
 * catch any Throwable thrown while navigating and log its stack trace at debug level, while the
 * popBackStack helpers let errors reach the caller.
 */
package ru.wb.go.core.utils.extensions

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/*
Extension для NavigationComponent: ошибки перехода не роняют приложение,
а пишутся в лог
 */
fun Fragment.navigateSafe(
    @IdRes actionID: Int,
    bundle: Bundle? = null,
    options: NavOptions? = null
) {
    try {
        findNavController().navigate(actionID, bundle, options)
    } catch (throwable: Throwable) {
        Log.d(tag, throwable.stackTraceToString())
    }
}

fun Fragment.navigateSafe(actionID: NavDirections) {
    try {
        findNavController().navigate(actionID)
    } catch (throwable: Throwable) {
        Log.d(tag, throwable.stackTraceToString())
    }
}

/**
 * These calls are not wrapped, so a fragment without a NavController throws to the caller.
 */
fun Fragment.popBackStack() {
    findNavController().popBackStack()
}

fun Fragment.popBackStack(
    destinationId: Int,
    inclusive: Boolean = false
) {
    findNavController().popBackStack(destinationId, inclusive)
}

/**
 * Pops the back stack down to and including popUpInclusive without saving its state, then opens
 * nextScreen; a failure is only logged, through navigateSafe.
 */
fun Fragment.navigateSafeClearBackStack(
    nextScreen: Int,
    popUpInclusive: Int
) = navigateSafe(
    nextScreen,
    options = NavOptions.Builder().setPopUpTo(
        popUpInclusive,
        inclusive = true,
        saveState = false
    ).build()
)
