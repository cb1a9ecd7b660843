/*
 * A RecyclerView adapter with a single view type: every row's view comes from one factory and is
 * filled by a callback that also receives the row's position.
 */
package ru.wb.go.ui.camera.camera2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a fixed list whose item views come from [itemViewFactory] and are filled by
 * [onBind].
 */
class GenericListAdapter<T>(
    private val dataset: List<T>,
    private val itemViewFactory: (ViewGroup) -> View,
    private val onBind: (view: View, data: T, position: Int) -> Unit,
) : RecyclerView.Adapter<GenericListAdapter.GenericListViewHolder>() {

    /**
     * The holder only keeps the view so it can be passed to the bind callback.
     */
    class GenericListViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * viewType is ignored, so every row uses the same factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GenericListViewHolder(itemViewFactory(parent))

    override fun onBindViewHolder(holder: GenericListViewHolder, position: Int) {
        onBind(holder.view, dataset[position], position)
    }

    override fun getItemCount() = dataset.size
}
