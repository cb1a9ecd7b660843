/*
 * Always returns the same fragment, so it can serve as the ownerProducer of
 * CameraViewModelProducer.
 */
package ru.wb.go.ui.camera.camera2

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
