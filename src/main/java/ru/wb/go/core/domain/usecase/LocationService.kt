/*
 * Android service that, after ACTION_START, polls the device's current location on a fixed period
 * and passes each successful fix to LocationUseCase. A java.util.Timer fires Task, which launches
 * a coroutine in serviceScope to request one high-accuracy fix. ACTION_STOP stops the service, and
 * onDestroy then cancels both the timer and the scope.
 */
package ru.wb.go.core.domain.usecase

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class LocationService : Service() {

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * One Timer and one Task live for the whole service, and a TimerTask can be scheduled only
     * once, so isScheduled guards against repeated ACTION_START intents.
     */
    private val timer = Timer()
    private val task = Task()
    private var isScheduled = false

    private val sharedWorker: SharedWorker by lazy {
        KoinPlatformTools.defaultContext().get().get<SharedWorker>()
    }
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val locationUseCase: LocationUseCase by lazy {
        KoinPlatformTools.defaultContext().get().get<LocationUseCase>()
    }

    override fun onCreate() {
        super.onCreate()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> start()
            ACTION_STOP -> stop()
        }
        // The system does not recreate the service after killing it unless a new start intent
        // arrives; a null or unknown action does nothing.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope keeps any later Task run from starting another location request.
        timer.cancel()
        serviceScope.cancel()
    }

    @SuppressLint("MissingPermission")
    internal fun getLocationRequest() {

        // Without either location permission, this cycle is silently skipped while the timer keeps
        // firing.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }

        // Requests a single fresh fix rather than continuous updates; the custom token never
        // reports cancellation.
        val locationResult =
            fusedLocationClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                object : CancellationToken() {
                    override fun onCanceledRequested(p0: OnTokenCanceledListener) =
                        CancellationTokenSource().token

                    override fun isCancellationRequested() = false
                })
        // Only success is handled; the result can be null, which the Location? parameter of
        // sendLocation accepts.
        locationResult.addOnSuccessListener { location ->
            locationUseCase.sendLocation(location)
        }
    }

    private fun start() {
        if (isScheduled) return
        isScheduled = true
        // The period is stored in seconds, so the default 30 becomes 30000 ms between polls, with
        // the first poll at once.
        val geoPeriod = sharedWorker.load("LOCATION_PERIOD", 30) * 1000L

        serviceScope.launch {
            timer.schedule(task, FIRST_CALL_DELAY, geoPeriod)
        }
    }

    private fun stop() {

        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    inner class Task : TimerTask() {

        /**
         * Runs on the Timer's own thread and hands the location work to a coroutine on
         * Dispatchers.IO.
         */
        override fun run() {
            serviceScope.launch(Dispatchers.IO) {
                getLocationRequest()
            }
        }
    }

    companion object {
        private const val FIRST_CALL_DELAY = 0L
    }
}
