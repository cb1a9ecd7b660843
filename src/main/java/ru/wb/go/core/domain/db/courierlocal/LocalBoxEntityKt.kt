/*
 * Declares a compile-time string constant of six asterisks, compiled into the JVM class
 * LocalBoxEntityKt.
 */
@file:JvmName("LocalBoxEntityKt")

package ru.wb.go.core.domain.db.courierlocal

const val HIDDEN_SIGNS = "******"
