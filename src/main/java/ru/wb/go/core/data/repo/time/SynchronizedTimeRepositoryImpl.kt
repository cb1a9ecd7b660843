/*
 * Keeps an estimate of server time by storing, in DataStore preferences, a server timestamp and
 * the device uptime (elapsedRealtime) at which it was saved. syncServerTime fetches and parses the
 * server time and stores both values. getRealTime adds the uptime passed since then to the stored
 * timestamp, or returns LocaleTime when no timestamp is stored. syncCalculatedTimeBeforeShutDown
 * rolls the stored timestamp forward to the current estimate and resets the stored uptime to zero.
 * Both sync methods launch in externalScope and return before their writes finish.
 */
package ru.wb.go.core.data.repo.time

import android.os.Build
import android.os.SystemClock

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

import java.time.DateTimeException
import java.util.NoSuchElementException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

import ru.wb.go.core.domain.models.apptime.AppTime
import ru.wb.go.core.domain.models.apptime.CalculatedWorldTime
import ru.wb.go.core.domain.models.apptime.LocaleTime
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.network.api.app.AppApi
import ru.wb.go.core.utils.time.TimeFormatter

class SynchronizedTimeRepositoryImpl(
    private val api: AppApi,
    private val dataStore: DataStore<Preferences>,
    private val timeFormatter: TimeFormatter,
    private val externalScope: CoroutineScope = GlobalScope,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SynchronizedTimeRepository {

    override fun syncServerTime() {
        externalScope.launch {
            // Only the network call is moved to ioDispatcher; parsing and saving run on
            // externalScope's own dispatcher.
            val remoteTimeDto = withContext(ioDispatcher) { api.serverTime() }
            val utcTime = timeFormatter.dateTimeLongFromString(remoteTimeDto.value)

            // Passing true also stores the current uptime, which is the base that getRealTime
            // later subtracts.
            saveServerTime(
                utcTime,
                true
            )
        }
    }

    override fun syncCalculatedTimeBeforeShutDown() {
        externalScope.launch {
            val lastSavedServerTime = try {
                getSavedServerTime()
            } catch (e: NoSuchElementException) {
                // With no saved server time there is nothing to roll forward, so nothing is
                // written.
                return@launch
            }

            // Example: a timestamp of 1_000_000 saved at uptime 5_000, read at uptime 65_000,
            // gives 1_060_000.
            val newCalculatedServerTime =
                lastSavedServerTime - getLastElapsedTime() + SystemClock.elapsedRealtime()

            saveServerTime(
                newCalculatedServerTime,
                false
            )
            // With the base at zero, the next getRealTime adds the entire current elapsedRealtime
            // to the rolled-forward timestamp.
            saveElapsedTime(0)
        }
    }

    override suspend fun getRealTime(): AppTime {
        val serverTime = try {
            getSavedServerTime()
        } catch (e: NoSuchElementException) {
            return LocaleTime()
        }

        // The comparison is strict, so a stored base equal to the current uptime takes the else
        // branch.
        return if (getLastElapsedTime() < SystemClock.elapsedRealtime()) {
            CalculatedWorldTime(serverTime - getLastElapsedTime() + SystemClock.elapsedRealtime())
        } else {
            CalculatedWorldTime(serverTime + SystemClock.elapsedRealtime())
        }
    }

    override suspend fun getLastElapsedTime(): Long {
        val dataStoreKey = longPreferencesKey(ELAPSED_TIME_KEY)
        val preferences = dataStore.data.firstOrNull()
        // Returns 0 both when the key is absent and when the data flow emits nothing.
        return preferences?.get(dataStoreKey) ?: 0
    }

    private suspend fun getSavedServerTime(): Long {
        val dataStoreKey = longPreferencesKey(SERVER_TIME_KEY)
        val preferences = dataStore.data.firstOrNull()
        // A missing timestamp is signalled by NoSuchElementException, which both callers catch.
        return preferences?.get(dataStoreKey) ?: throw NoSuchElementException()
    }

    private suspend fun saveElapsedTime(elapsedTime: Long) {
        dataStore.edit { data ->
            val dataStoreKey = longPreferencesKey(ELAPSED_TIME_KEY)
            data[dataStoreKey] = elapsedTime
        }
    }

    private suspend fun saveServerTime(serverTimeInMillis: Long, needToSaveElapsedTime: Boolean) {
        // The timestamp and the uptime are written in two separate edits, so a read between them
        // can pair the new timestamp with the old base.
        dataStore.edit { data ->
            val dataStoreKey = longPreferencesKey(SERVER_TIME_KEY)
            data[dataStoreKey] = serverTimeInMillis
        }

        if (needToSaveElapsedTime) {
            val elapsedTime = SystemClock.elapsedRealtime()
            saveElapsedTime(elapsedTime)
        }
    }

    private fun getTimeByAndroidApi(): Long? {
        return try {
            SystemClock.currentGnssTimeClock().instant().toEpochMilli()
        } catch (dateTimeException: DateTimeException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    SystemClock.currentNetworkTimeClock().instant().toEpochMilli()
                } catch (dateTimeException: DateTimeException) {
                    null
                }
            } else {
                null
            }
        }
    }

    companion object {
        private const val SERVER_TIME_KEY = "server_time_key"
        private const val ELAPSED_TIME_KEY = "elapsed_time_key"
    }
}
