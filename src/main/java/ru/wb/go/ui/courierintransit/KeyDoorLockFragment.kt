/*
 * Shows a non-cancelable bottom sheet with a five-character door code and either an out or an in
 * layout. newInstance packs the code, office id and direction into a parcelable argument.
 * onViewCreated reads that argument back, wires the buttons, fills the code digits and shows the
 * matching layout. The host reacts through the two listener properties it sets on the instance.
 * The confirm button only calls its listener, while the cancel button dismisses the sheet first.
 * onStart collapses the sheet, and once the argument is read the sheet cannot be dragged away.
 */
package ru.wb.go.ui.courierintransit

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.CustomLayoutDoorLockDialogBinding

class KeyDoorLockFragment : BottomSheetDialogFragment() {

    /**
     * Written and read field by field in the same order: code, officeId, then isOut stored as 1 or
     * 0.
     */
    class DoorLockInfo(val code: String, val officeId: Int, val isOut: Boolean) : Parcelable {

        companion object CREATOR : Parcelable.Creator<DoorLockInfo> {

            override fun createFromParcel(parcel: Parcel): DoorLockInfo {
                return DoorLockInfo(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DoorLockInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeInt(officeId)
            parcel.writeInt(if (isOut) 1 else 0)
        }
    }

    companion object {
        /**
         * Key under which newInstance stores the DoorLockInfo and onViewCreated looks it up.
         */
        private const val DOOR_LOCK_KEY = "OLD_NUMBER_KEY"
        val TAG: String = KeyDoorLockFragment::class.java.name + ".TAG"

        fun newInstance(code: String, officeId: Int, isOut: Boolean): KeyDoorLockFragment {
            val bundle = Bundle()
            bundle.putParcelable(DOOR_LOCK_KEY, DoorLockInfo(code, officeId, isOut))

            return KeyDoorLockFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * These listeners are not in the arguments bundle, so a recreated fragment starts with both of
     * them null until the caller sets them again.
     */
    var onConfirmButtonListener: (() -> Unit)? = null

    var onRejectButtonListener: (() -> Unit)? = null

    private val behavior: BottomSheetBehavior<FrameLayout>
        get() {
            val d = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            return BottomSheetBehavior.from(d as FrameLayout)
        }

    lateinit var binding: CustomLayoutDoorLockDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CustomLayoutDoorLockDialogBinding.bind(
            inflater.inflate(
                R.layout.custom_layout_door_lock_dialog,
                container
            )
        )
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the argument is missing, nothing below runs: no listeners, no code and no layout
        // are set up, and only the cancelable flag is still changed.
        requireArguments().getParcelable<DoorLockInfo>(DOOR_LOCK_KEY)?.also { loc ->
            initListeners()
            updateCode(loc)
            if (loc.isOut) {
                binding.outLayout.visibility = View.VISIBLE
            } else if (!loc.isOut) {
                binding.inLayout.visibility = View.VISIBLE
            }

            val bottomSheet: View =
                dialog!!.window!!.decorView.findViewById(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet).isHideable = false
        }

        // With cancel turned off, a back press or a tap outside does not close the sheet, which
        // leaves the buttons as the way out.
        dialog?.setCancelable(false)
    }

    private fun initListeners() {
        binding.agreeButton.setDelayClickListener {
            onConfirmButtonListener?.invoke()
        }

        binding.cancelButton.setDelayClickListener {
            dismiss()
            onRejectButtonListener?.invoke()
        }
    }

    /**
     * Shows the first five characters, one per view. A code shorter than five throws on indexing,
     * and any extra characters are dropped.
     */
    private fun updateCode(doorLockInfo: DoorLockInfo) {
        binding.code1.text = doorLockInfo.code[0].toString()
        binding.code2.text = doorLockInfo.code[1].toString()
        binding.code3.text = doorLockInfo.code[2].toString()
        binding.code4.text = doorLockInfo.code[3].toString()
        binding.code5.text = doorLockInfo.code[4].toString()
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
