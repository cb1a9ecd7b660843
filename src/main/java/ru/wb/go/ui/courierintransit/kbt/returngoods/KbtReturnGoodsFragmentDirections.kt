/*
 * Builds the NavDirections for the two actions that leave the return-goods screen. One goes to the
 * in-transit screen with no arguments. The other carries a CompleteKbtDeliveryParameters to the
 * finish-sell screen. Callers use only the companion factories, since the private constructor
 * prevents instances. The argument-carrying action packs its parameter into a Bundle only when
 * arguments is read, choosing the Parcelable path before the Serializable one.
 */
package ru.wb.go.ui.courierintransit.kbt.returngoods

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.ui.kbt.finish.CompleteKbtDeliveryParameters

class KbtReturnGoodsFragmentDirections private constructor() {

    private data class ActionKbtReturnGoodsFragmentToKbtFinishSellFragment(
        val CompleteKbtDeliveryParameters: CompleteKbtDeliveryParameters
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_kbtReturnGoodsFragment_to_kbtFinishSellFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks the runtime class of the value
                if (Parcelable::class.java.isAssignableFrom(this.CompleteKbtDeliveryParameters::class.java)
                ) {
                    result.putParcelable("CompleteKbtDeliveryParameters",
                        this.CompleteKbtDeliveryParameters as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(this.CompleteKbtDeliveryParameters::class.java)
                ) {
                    result.putSerializable("CompleteKbtDeliveryParameters",
                        this.CompleteKbtDeliveryParameters as Serializable
                    )
                } else {
                    // A type that implements neither interface fails only here, when arguments is
                    // read, not when the direction object is created.
                    throw UnsupportedOperationException(this.CompleteKbtDeliveryParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {

        fun actionKbtReturnGoodsFragmentToKbtIntransitFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_kbtReturnGoodsFragment_to_kbtIntransitFragment)


        fun actionKbtReturnGoodsFragmentToKbtFinishSellFragment(CompleteKbtDeliveryParameters: CompleteKbtDeliveryParameters):
            NavDirections = ActionKbtReturnGoodsFragmentToKbtFinishSellFragment(CompleteKbtDeliveryParameters)
    }
}
