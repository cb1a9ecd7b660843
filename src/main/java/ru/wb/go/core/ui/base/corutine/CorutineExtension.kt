/*
 * Helpers that launch a coroutine body with error handling. launchJob runs on Dispatchers.Default
 * unless told otherwise and sends uncaught failures to catchBlock through
 * BaseCoroutineExceptionHandler. The tryInViewModelScope variants run in viewModelScope, catch
 * Exception themselves, log the stack trace and may pass the exception on.
 */
package ru.wb.go.core.ui.base.corutine

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchJob(
    catchBlock: (Throwable) -> Unit = {},
    finallyBlock: (() -> Unit)? = null,
    context: CoroutineContext = Dispatchers.Default,
    tryBlock: suspend CoroutineScope.() -> Unit
): Job =
    launch(context + BaseCoroutineExceptionHandler(catchBlock)) {
        try {
            tryBlock()
        } finally {
            // Runs when tryBlock finishes, throws or is cancelled, and runs before any failure
            // reaches catchBlock.
            finallyBlock?.invoke()
        }
    }

/**
 * Расширение для сокращения запускания корутин безопасных для try-catch в viewModelScope
 */
fun ViewModel.tryInViewModelScope(
    tryBlock: suspend () -> Unit,
    catchBlock: (Exception) -> Unit
) =
    viewModelScope.launch {
        try {
            tryBlock()
        } catch (e: Exception) {
            // Here this is the launched coroutine's scope, so the log tag is that object's class
            // name, not the ViewModel's.
            Log.e(this::class.java.simpleName, e.stackTraceToString())
            catchBlock(e)
        }
    }

fun ViewModel.tryInViewModelScope(
    tryBlock: suspend () -> Unit
) =
    viewModelScope.launch {
        try {
            tryBlock()
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, e.stackTraceToString())
        }
    }
