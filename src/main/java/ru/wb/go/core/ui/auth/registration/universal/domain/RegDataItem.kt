/*
 * Models the rows of a registration form as one closed hierarchy: a title, an offer row, text
 * fields, radio buttons, phone inputs and a tax popup. The input rows also implement IdValueItem,
 * so code can read their id, prefilled value and span size without knowing the concrete type. Most
 * input rows override equals and hashCode to compare only a few properties. As a result, rows that
 * differ only in hint, mask or validation lambda count as the same item.
 */
package ru.wb.go.core.ui.auth.registration.universal.domain

import android.annotation.SuppressLint
import android.text.InputType
import androidx.annotation.StringRes
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase.ValidationState

/**
 * The class is sealed, so a when over RegDataItem can cover every row type without an else branch.
 */
sealed class RegDataItem {

    data class Title(
        @StringRes val text: Int
    ) : RegDataItem()

    data class Offer(
        val preValue: Boolean = false
    ) : RegDataItem()

    /**
     * Field, RadioButtonItem, Phone and PopUpWindowNds implement this interface, while Title and
     * Offer do not.
     */
    interface IdValueItem {
        val id: String
        val preValue: String?
        val spanSize: Int?
    }

    @SuppressLint("SupportAnnotationUsage")
    data class Field(
        override val id: String,
        override val preValue: String? = null,
        override val spanSize: Int? = null,
        val error: ValidationState = ValidationState.Empty,
        @StringRes val hint: Int,
        val mask: String? = null,
        val isItNecessaryFormatByMask: Boolean = true,
        val maxSymbolsAmount: Int? = null,
        val validationPredicate: ((String, Boolean, Boolean) -> ValidationState)? = null,
        val inputType: Int = InputType.TYPE_CLASS_TEXT,
        val isTextAllCaps: Boolean = false,
        val isFieldBlocked: Boolean = false,
        val isDeleteMask: Boolean = false
    ) : RegDataItem(), IdValueItem {

        /**
         * Equality uses only id, preValue and error. For example, two Fields with id "name", value
         * "A" and the same error are equal even if their masks or hints differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Field

            if (id != other.id) return false
            if (preValue != other.preValue) return false
            if (error != other.error) return false

            return true
        }

        /**
         * The hash uses the same three properties as equals, so equal Fields hash equally, and a
         * null preValue adds 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (preValue?.hashCode() ?: 0)
            result = 31 * result + error.hashCode()
            return result
        }
    }

    data class RadioButtonItem(
        override val id: String,
        override val preValue: String? = null,
        override val spanSize: Int? = null,
        val hint: Pair<Int, Int>,
        ) : RegDataItem(), IdValueItem {

        /**
         * Unlike the other input rows, this compares every constructor property, including
         * spanSize and the hint pair.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RadioButtonItem) return false

            if (id != other.id) return false
            if (preValue != other.preValue) return false
            if (spanSize != other.spanSize) return false
            if (hint != other.hint) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (preValue?.hashCode() ?: 0)
            result = 31 * result + (spanSize?.hashCode() ?: 0)
            result = 31 * result + hint.hashCode()
            return result
        }
    }

    data class Phone(
        override val id: String,
        override val preValue: String? = null,
        override val spanSize: Int? = null,
        val error: ValidationState = ValidationState.Empty,
        val mask: String,
        val prefix: String,
        val validationPredicate: (String, Boolean, Boolean) -> ValidationState,
        val isFieldBlocked: Boolean = false,
            ) : RegDataItem(), IdValueItem {

        /**
         * Only id and error decide equality here, so two Phones that differ only in preValue, mask
         * or prefix are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Phone

            if (id != other.id) return false
            if (error != other.error) return false

            return true
        }

        /**
         * The hash is built from just id and error, which keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + error.hashCode()
            return result
        }
    }

    data class PopUpWindowNds(
        override val id: String,
        override val preValue: String? = null,
        override val spanSize: Int? = null,
        val error: Boolean = false,
        val taxes: List<Int?>
    ) : RegDataItem(), IdValueItem {

        /**
         * The taxes list and preValue are left out of equality, so only id and the error flag tell
         * two popups apart.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PopUpWindowNds

            if (id != other.id) return false
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + error.hashCode()
            return result
        }
    }

}
