/*
 * Shows a bottom-sheet dialog whose confirm button has to be held down while a horizontal progress
 * bar runs for five seconds; letting go before the bar reaches 100 resets it, and letting go after
 * that calls the confirm listener. Callers build the dialog with defaultInstance, which puts the
 * texts and the icon id into the arguments, and then set the listener fields before calling show.
 * The view setup reads those arguments and applies them, then runs the onViewCreated hook last.
 * The three Fragment extensions at the end show at most one such dialog per child fragment
 * manager, and they choose between plain, error or radio-option content.
 */
package ru.wb.go.core.ui.base

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.customview.ProgressBarAnimation
import ru.wb.go.core.ui.base.customview.ProgressBarWithListener
import ru.wb.go.core.ui.databinding.BaseDialogCheckboxBinding
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show

class BaseDefaultDialogBottomCheckBox: BottomSheetDialogFragment(R.layout.base_dialog_checkbox) {

	companion object {
		/**
		 * The extensions look up this tag in childFragmentManager, so a second dialog is not
		 * stacked over one that is already showing.
		 */
		val TAG: String = BaseDefaultDialogBottomCheckBox::class.java.name + ".TAG"

		private const val TITLE_TEXT_ARG = "title_text_arg"
		private const val REJECT_BUTTON_TEXT_ARG = "reject_button_text"
		private const val CONFIRM_BUTTON_TEXT_ARG = "confirm_button_text"
		private const val IS_SINGLE_BUTTON = "is_single_button"
		private const val CONTENT_TEXT_ARG = "content_text_arg"
		private const val ICON_ARG = "icon_arg"

		/**
		 * IS_SINGLE_BUTTON is always written as false here, so the reject button stays visible; an
		 * icon of 0 makes initView hide the icon view.
		 */
		fun defaultInstance(
			icon: Int = 0,
			title: String,
			confirmButton: String,
			rejectButton: String,
			content: String = ""
		): BaseDefaultDialogBottomCheckBox {

			val args = bundleOf(
				TITLE_TEXT_ARG to title,
				CONFIRM_BUTTON_TEXT_ARG to confirmButton,
				REJECT_BUTTON_TEXT_ARG to rejectButton,
				IS_SINGLE_BUTTON to false,
				CONTENT_TEXT_ARG to content,
				ICON_ARG to icon
			)
			return BaseDefaultDialogBottomCheckBox().apply {
				arguments = args
			}
		}

	}

	private val ui by viewBinding(BaseDialogCheckboxBinding::bind)

	/**
	 * These read the arguments only on first use, which happens in initView; requireArguments
	 * throws if the fragment was created without defaultInstance.
	 */
	private val isSingleButton by lazy { requireArguments().getBoolean(IS_SINGLE_BUTTON) }
	private val titleText by lazy { requireArguments().getString(TITLE_TEXT_ARG) }
	private val confirmButtonText by lazy { requireArguments().getString(CONFIRM_BUTTON_TEXT_ARG) }
	private val rejectButtonText by lazy { requireArguments().getString(REJECT_BUTTON_TEXT_ARG) }
	private val iconSrc by lazy { requireArguments().getInt(ICON_ARG) }

	/**
	 * These are plain fields and are not saved in the arguments, so callers must set them before
	 * show; the confirm listener receives whichever status is selected when the button is
	 * released.
	 */
	var onConfirmButtonListener: ((ClientStatus) -> Unit)? = null
	var onRejectButtonListener: (() -> Unit)? = null
	var onViewCreated: (() -> Unit)? = null

	/**
	 * When true, the hold button is tinted with the danger colours (pressed danger, then red)
	 * instead of the basic ones (pressed basic, then purple).
	 */
	var isRejectButtonClicked = false

	/**
	 * Starts as NeedReqDesc, so a confirm made without touching either radio option passes
	 * NeedReqDesc.
	 */
	private var defectiveVariants: ClientStatus = ClientStatus.NeedReqDesc

	override fun getTheme(): Int = R.style.BaseDefaultDialogBottom

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The system recreates the dialog without the caller's listeners, so its buttons could not
		// close it; such a copy closes at once.
		if (onConfirmButtonListener == null) {
			dismiss()
			return
		}
		// initView runs before the hook, so showErrorContent or showCheckBoxContent can hide the
		// icon and title that initView has just made visible.
		initView()
		holdButtonHandler()
		onViewCreated?.invoke()
	}

	private fun initView() {
		ui.checkboxNoButton.visibility = if (!isSingleButton) View.VISIBLE else View.GONE
		ui.dialogIcon.visibility = if(iconSrc>0) View.VISIBLE else View.GONE
		if (iconSrc > 0) ui.dialogIcon.setImageDrawable(
			ContextCompat.getDrawable(requireContext(), iconSrc)
		)
		ui.checkboxNoButton.text = rejectButtonText
		ui.checkboxYesButton.text = confirmButtonText
		ui.title.text = titleText
		ui.checkboxNoButton.setOnClickListener {
			onRejectButtonListener?.invoke()
		}
		// Applies the labelPrimary colour to the subtitle string where it appears inside the title
		// string.
		ui.hintAbout5Seconds.setText(
			setTextWithSpan(
				getString(R.string.dialog_confirm_button_title),
				getString(R.string.dialog_confirm_button_subtitle)
			), TextView.BufferType.SPANNABLE)
		// The two radio buttons form a manual exclusive pair: each click stores its own status and
		// unchecks the other button.
		ui.rBIsDefective.setDelayClickListener {
			defectiveVariants = ClientStatus.NeedReqDesc
			ui.rBIsDefective.isChecked = true
			ui.rBPresentationIsDamaged.isChecked = false
		}
		ui.rBPresentationIsDamaged.setDelayClickListener {
			defectiveVariants = ClientStatus.Reject()
			ui.rBPresentationIsDamaged.isChecked = true
			ui.rBIsDefective.isChecked = false
		}
	}

	/**
	 * Switches the hold button to the danger background and shows the error views in place of the
	 * icon and title; the touch handler then tints this new background.
	 */
	fun showErrorContent() {
		ui.checkboxYesButton.background = ContextCompat.getDrawable(
			requireContext(),
			ru.wb.go.core.ui.R.drawable.button_app_round_corner_danger
		)
		ui.errorIcon.show()
		ui.errorTitle.show()
		ui.errorDescription.show()
		ui.dialogIcon.hide()
		ui.title.hide()
	}

	/**
	 * Uses the same danger background as the error content, and shows the two radio options in
	 * place of the icon and title.
	 */
	fun showCheckBoxContent() {
		ui.checkboxYesButton.background = ContextCompat.getDrawable(
			requireContext(),
			ru.wb.go.core.ui.R.drawable.button_app_round_corner_danger
		)
		ui.checkBoxContainer.show()
		ui.dialogIcon.hide()
		ui.title.hide()
	}

	/**
	 * The animation drives the bar from 0 to 100 over 5,000 ms. The bar's listener marks
	 * completion when progress reaches 100, and the confirm itself happens only when the finger is
	 * lifted.
	 */
	private fun holdButtonHandler() {
		val progressBarAnimation = ProgressBarAnimation(ui.pbHorizontal, 0F, 100F)
		progressBarAnimation.duration = 5_000
		ui.pbHorizontal.progress = 0

		// This local flag is shared by the progress listener and the touch handler; once it is set
		// to true, nothing here sets it back to false.
		var isInvoked = false

		ui.pbHorizontal.setOnMyProgressBarChangeListener(
			object : ProgressBarWithListener.OnMyProgressBarChangeListener{
				override fun onProgressChanged(myProgressBar: ProgressBarWithListener) {
					if (ui.pbHorizontal.progress == 100 && isInvoked.not()) {
						isInvoked = true
					}
				}
			}
		)

		// Every touch event is consumed, because each branch returns true; performClick is called
		// on release so that the click is still reported.
		ui.checkboxYesButton.setOnTouchListener { view, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					val color = if (isRejectButtonClicked) {
						ResourcesCompat.getColor(resources, R.color.colorButtonDangerPressed, null)
					} else {
						ResourcesCompat.getColor(resources, R.color.colorButtonBasicPressed, null)
					}
					ui.checkboxYesButton.background.setTint(
						color
					)
					// Each press starts the fill again from 0, because the animation is defined as
					// 0F to 100F.
					ui.pbHorizontal.startAnimation(progressBarAnimation)
					// starting ProgressBar
					true
				}
				MotionEvent.ACTION_UP -> {
					val color = if (isRejectButtonClicked) {
						ResourcesCompat.getColor(resources, R.color.basicRed, null)
					} else {
						ResourcesCompat.getColor(resources, R.color.basicPurple, null)
					}
					ui.checkboxYesButton.background.setTint(
						color
					)
					// stopping ProgressBar
					if (isInvoked) {
						// The dialog stays open here unless the listener dismisses it, as the
						// extensions below do.
						onConfirmButtonListener?.invoke(defectiveVariants)
					} else {
						// On an early release the animation is stopped and the bar is emptied, so
						// the next press has to hold for the full five seconds.
						progressBarAnimation.cancel()
						ui.pbHorizontal.progress = 0
					}
					view.performClick()
					true
				}
				else -> {true}
			}
		}
	}

	/**
	 * spanText must occur in text, and only its first occurrence is coloured. For example, with
	 * text "Hold 5 seconds" and spanText "5 seconds", index is 5 and end is 5 + 9 = 14.
	 */
	private fun setTextWithSpan(text: String, spanText: String): SpannableStringBuilder {
		val color =
			ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.labelPrimary, null))
		val spannableText = SpannableStringBuilder(text)
		val index = text.indexOf(spanText)
		val start = index
		val end = start + spanText.length
		spannableText.setSpan(color, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
		return spannableText
	}
}

/**
 * Does nothing if a dialog with this tag is already attached; on confirm the dialog is dismissed
 * first and then the callback runs, and the selected status is ignored.
 */
fun Fragment.show5secDialog(onConfirmCallback: () -> Unit, title: String) {
    val fragmentTag = BaseDefaultDialogBottomCheckBox.TAG
    if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
        BaseDefaultDialogBottomCheckBox.defaultInstance(
            icon = R.drawable.ic_loading_problems,
            title = title,
            rejectButton = getString(R.string.reject_button_no),
            confirmButton = getString(R.string.confirm_button_yes),
            content = ""
        ).apply {
            // The dialog cannot be closed by back press or an outside tap, so it ends only through
            // one of its two buttons, or at once when the system recreates it.
            isCancelable = false
            onRejectButtonListener = {
                dismiss()
            }
            onConfirmButtonListener = {
                dismiss()
                onConfirmCallback()
            }
        }.show(childFragmentManager, fragmentTag)
    }
}

/**
 * Uses the danger tints and the error content; the status passed to the confirm listener is
 * dropped, because the callback takes no argument.
 */
fun Fragment.showReject5secDialogDefective(
    onConfirmCallback: () -> Unit,
    title: String,
) {
    val fragmentTag = BaseDefaultDialogBottomCheckBox.TAG
    if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
        BaseDefaultDialogBottomCheckBox.defaultInstance(
            icon = R.drawable.ic_loading_problems,
            title = title,
            rejectButton = getString(R.string.dialog_button_cancel),
            confirmButton = getString(R.string.dialog_button_confirm),
            content = ""
        ).apply {
            isCancelable = false
            // Switches the hold button to the red tint set.
            isRejectButtonClicked = true
            onRejectButtonListener = {
                dismiss()
            }
            onConfirmButtonListener = {
                dismiss()
                onConfirmCallback()
            }
            onViewCreated = {
                showErrorContent()
            }
        }.show(childFragmentManager, fragmentTag)
    }
}

/**
 * Shows the two radio options and passes the status the user selected, NeedReqDesc by default, on
 * to the callback.
 */
fun Fragment.showReject5secDialogNoDefective(
    onConfirmCallback: (status: ClientStatus) -> Unit,
    title: String,
) {
    val fragmentTag = BaseDefaultDialogBottomCheckBox.TAG
    if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
        BaseDefaultDialogBottomCheckBox.defaultInstance(
            icon = R.drawable.ic_loading_problems,
            title = title,
            rejectButton = getString(R.string.dialog_button_cancel),
            confirmButton = getString(R.string.dialog_button_confirm),
            content = ""
        ).apply {
            isCancelable = false
            isRejectButtonClicked = true
            onRejectButtonListener = {
                dismiss()
            }
            // The dialog is dismissed before the callback receives the status.
            onConfirmButtonListener = {
                dismiss()
                onConfirmCallback(it)
            }
            onViewCreated = {
                showCheckBoxContent()
            }
        }.show(childFragmentManager, fragmentTag)
    }
}
