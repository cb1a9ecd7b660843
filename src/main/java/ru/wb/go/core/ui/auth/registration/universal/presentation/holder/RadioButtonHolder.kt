/*
 * Binds a two-option radio group in the registration form. The keys "SE" and "IP" map to the two
 * buttons' view ids in both directions. A stored preValue checks its button, and each later check
 * reports the button's key to onValueChanged with the model id. The first option's label is a
 * resource string that spanText shows in two sizes.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem.RadioButtonItem
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.RadioButtonItemLayoutBinding

class RadioButtonHolder(
    private val binding: RadioButtonItemLayoutBinding,
    val onValueChanged: (key: String, value: String) -> Unit,
) : BaseViewHolder<RadioButtonItem>(binding.root) {

    /**
     * Built lazily because the ids come from the bound views; preValue must be one of these keys,
     * because any other value makes the !! lookup throw.
     */
    private val radioButtonMapId: Map<String, Int> by lazy {
        mapOf(
            "SE" to binding.radioOption1.id,
            "IP" to binding.radioOption2.id
        )
    }

    private val radioButtonMapIndex: Map<Int, String> by lazy {
        mapOf(
            binding.radioOption1.id to "SE",
            binding.radioOption2.id to "IP"
        )
    }

    override fun bind(model: RadioButtonItem) {
        binding.radioOption1.setText(spanText(viewContext.resources.getString(model.hint.first)),
            TextView.BufferType.SPANNABLE)

        binding.radioOption2.setText(model.hint.second)

        model.preValue?.let { preValue ->
            binding.radioGroup.check(radioButtonMapId[preValue]!!)
        }

        binding.radioGroup.setOnCheckedChangeListener { _, int ->
            onValueChanged(model.id, radioButtonMapIndex[int].toString())
        }
    }

    /**
     * text needs at least one line break or words[1] throws; "A\nB\nC" becomes "A", then "B" at
     * 80% size, and "C" is dropped.
     */
    private fun spanText(text : String): SpannableStringBuilder {
        val words = text.split("\n")
        val allText = SpannableStringBuilder()
        allText.append(words[0])
            .append("\n");
        val spanText = SpannableString(words[1])
        spanText.setSpan(
            RelativeSizeSpan(0.8f),
            0,
            spanText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        allText.append(spanText)
        return allText
    }
}
