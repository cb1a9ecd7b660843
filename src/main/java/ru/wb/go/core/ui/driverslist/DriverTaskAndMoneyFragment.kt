/*
 * Shows a driver's screen with two tabbed pages, built from a DriverTaskData argument.
 * onViewCreated wires the back button to pop the navigation stack and reads the argument under the
 * key DriverTaskAndMoneyFragmentArgs writes. It then sets the title and hands the driver's
 * wbUserID to the pager adapter, whose pages a TabLayoutMediator links to the tabs.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.databinding.DriverTaskAndMoneyFragmentBinding
import ru.wb.go.core.ui.driverslist.adapter.DriverTaskAndMoneyViewPagerAdapter
import ru.wb.go.core.ui.driverslist.drivertasks.DriverTaskData

class DriverTaskAndMoneyFragment :
    BaseServiceFragment<DriverTaskAndMoneyViewModel, DriverTaskAndMoneyFragmentBinding>(
        DriverTaskAndMoneyFragmentBinding::inflate,
    ) {

    override val viewModel: DriverTaskAndMoneyViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.back.setOnClickListener {
            findNavController().popBackStack()
        }

        val driverTaskData = requireArguments().getParcelable<DriverTaskData>("DriverTaskData")
        // With no argument nothing below runs, so the title, pager and tabs stay empty and only
        // the back button works.
        if (driverTaskData != null) {
            ui.toolbarTitle.text = driverTaskData.name
            val driverUserID = driverTaskData.wbUserID
            val adapter = DriverTaskAndMoneyViewPagerAdapter(driverUserID, childFragmentManager, viewLifecycleOwner.lifecycle)
            ui.viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            ui.viewpager.adapter = adapter
            ui.viewpager.setPageTransformer(MarginPageTransformer(1500))
            // Swiping is off, so pages change only when a tab is selected through the mediator.
            ui.viewpager.isUserInputEnabled = false
            val tabIds = listOf("Задачи","Движение ДС")
            // Each tab takes its title from tabIds by position, so the list needs an entry for
            // every adapter page.
            TabLayoutMediator(ui.tabs, ui.viewpager) { tab, position ->
                    tab.text = tabIds[position]
            }.attach()
        }
    }

}
