package ru.wb.go.core.ui.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // One flag is shared by all wrappers, so with several observers only the first to run
        // receives each value.
        super.observe(owner) { tValue ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(tValue)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before dispatch so the wrapper sees a pending value; a new observer finds it cleared
        // and skips the replayed value.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value.
     */
    @MainThread
    fun call() {
        value = null
    }
}
