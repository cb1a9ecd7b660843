/*
 * Assembles the five instruction lines shown as bullets, read from string resources in the order
 * they appear.
 */
package ru.wb.go.ui.driverexamination.medical.instruction

import android.content.Context
import ru.wb.go.R
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.utils.extensions.wrapByCornerQuotes

class MedicalExaminationResourceProvider(
    private val context: Context,
) : BaseServicesResourceProvider(context) {

    /**
     * This is a getter, so the strings are read from the context again on every access.
     */
    val instructions: List<String>
        get() {
            val third = context.getString(R.string.driver_medical_examination_instruction_list_first_item_text)
            val fourth = context.getString(R.string.driver_medical_examination_instruction_list_second_item_text)
            val fifth = context.getString(R.string.driver_medical_examination_instruction_list_third_item_text)
            val sixth = context.getString(R.string.driver_medical_examination_instruction_list_fourth_item_text)
            // The complete button text is passed through wrapByCornerQuotes and inserted as the
            // format argument of the fifth item's string, so that line names the button the user
            // must press.
            val seventh = context.getString(R.string.driver_medical_examination_instruction_complete_button_text)
                .wrapByCornerQuotes().let {
                    context.getString(R.string.driver_medical_examination_instruction_list_fifth_item_text, it)
                }

            return listOf(third, fourth, fifth, sixth, seventh)
        }
}
