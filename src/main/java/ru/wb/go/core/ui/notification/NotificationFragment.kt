/*
 * Shows the view model's notifications in a RecyclerView, or an empty-state title when there are
 * none. Visible item positions are reported to listVisibleRange after each list update and on
 * every scroll. The screen locks the host's nav drawer, hides its toolbar back button and pops the
 * navigation stack from its own back view.
 */
package ru.wb.go.core.ui.notification

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.NotificationFragmentLayoutBinding

internal class NotificationFragment :
    BaseServiceFragment<NotificationViewModel, NotificationFragmentLayoutBinding>(
        NotificationFragmentLayoutBinding::inflate
    ) {

    override val viewModel: NotificationViewModel by viewModel()

    private val adapter by lazy {
        NotificationListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()

        // Size of the last applied list, captured by the callback below and kept across emissions
        // for as long as this view exists.
        var listSize = 0
        viewModel.notifications.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { list ->
            ui.notificationsEmptyListTitle.isVisible = list.isEmpty()
            ui.notificationsList.isVisible = list.isNotEmpty()

            // This callback runs after the diff is applied, so going from 5 to 5 items (for
            // example, one marked read) keeps the scroll position, while going from 5 to 6 jumps
            // to the top.
            adapter.submitList(list) {
                // Scroll back to the top whenever the list size changes
                if (listSize != list.size) {
                    ui.notificationsList.layoutManager?.scrollToPosition(0)
                    // Passes 0 as the first position because scrollToPosition only takes effect on
                    // the next layout pass, so the layout manager may still report the old first
                    // visible item.
                    setRange(0)
                }
                listSize = list.size
            }
        }

        ui.back.setOnClickListener {
            findNavController().popBackStack()
        }

        ui.notificationsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                setRange()
            }
        })

        initView()
    }

    /**
     * Both casts throw if the host activity does not implement NavDrawerListener and
     * NavToolbarListener.
     */
    private fun initView() {
        (activity as NavDrawerListener).lockNavDrawer()
        (activity as NavToolbarListener).hideBackButton()
    }

    private fun setRange(firstId: Int? = null) {
        (ui.notificationsList.layoutManager as? LinearLayoutManager)?.apply {
            val first = firstId ?: findFirstVisibleItemPosition()
            viewModel.listVisibleRange(first..findLastVisibleItemPosition())
        }
    }

    private fun initRecycler() {
        with(ui.notificationsList) {
            adapter = this@NotificationFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
