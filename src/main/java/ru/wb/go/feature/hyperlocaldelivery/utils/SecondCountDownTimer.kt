/*
 * Wraps CountDownTimer with a one-second interval and passes a decreasing whole-second count to
 * subclasses through onSecondTick.
 */
package ru.wb.go.feature.hyperlocaldelivery.utils

import android.os.CountDownTimer

import java.util.concurrent.TimeUnit

abstract class SecondCountDownTimer(private val seconds: Long) : CountDownTimer(TimeUnit.SECONDS.toMillis(seconds), TimeUnit.SECONDS.toMillis(1)) {
    private var showableSeconds: Long = seconds

    override fun onTick(millisUntilFinished: Long) {
        showableSeconds--
        onSecondTick(showableSeconds)
    }
    override fun onFinish() {
        // Resetting the count lets a restarted timer count down from seconds again.
        showableSeconds = seconds
    }
    abstract fun onSecondTick(secondsUntilFinished: Long)
}
