/*
 * Sets a fragment's arguments Bundle and returns the same fragment for chaining. The vararg
 * variants build the Bundle with bundleOf, and one of them drops pairs with null values first.
 */
package ru.wb.go.core.utils.fragment

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun <F : Fragment> F.withArguments(bundleInitialization: () -> Bundle): F = apply {
    arguments = bundleInitialization()
}

/**
 * A null value leaves its key out of the Bundle instead of storing null.
 */
fun <F : Fragment> F.withArgumentsNullable(vararg pairs: Pair<String, Any?>) = withArguments {
    notNullBundleOf(*pairs)
}

fun <F : Fragment> F.withArguments(vararg pairs: Pair<String, Any?>) = withArguments {
    bundleOf(*pairs)
}

fun notNullBundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // requireNotNull here only narrows the type, because nulls were already filtered out.
    val nonNullPairs: List<Pair<String, Any>> =
        pairs.filter { it.second != null }.map { it.first to requireNotNull(it.second) }

    return bundleOf(*nonNullPairs.toTypedArray())
}
