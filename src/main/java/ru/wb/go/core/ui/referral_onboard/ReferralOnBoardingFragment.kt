/*
 * Referral programme intro screen built on BaseServiceFragment with its view binding; it takes its
 * view model from Koin and wires two buttons. The toolbar back button pops this screen, and the
 * confirm button navigates to referralContactsFragment through navigateSafe.
 */
package ru.wb.go.core.ui.referral_onboard

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.databinding.CourierBillingReferralFragmentBinding
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack

/**
 * Tells about the referral programme before the contacts to invite are chosen.
 */
class ReferralOnBoardingFragment :
    BaseServiceFragment<ReferralOnBoardingViewModel, CourierBillingReferralFragmentBinding>(
        CourierBillingReferralFragmentBinding::inflate
    ) {

    override val viewModel: ReferralOnBoardingViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.toolbarLayout.back.setOnClickListener { popBackStack() }
        ui.confirm.setOnClickListener { navigateSafe(R.id.referralContactsFragment) }
    }
}
