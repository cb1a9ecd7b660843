/*
 * Feeds route models to a list of rows, each created with the item and star click callbacks given
 * to the adapter. Updates are diffed by PersonalRoutesDiffCallback, which matches rows by routeId.
 * Each position is reported as its own view type.
 */
package ru.wb.go.ui.personalroutes.routes.list.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.PersonalRouteListItemBinding
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

class RoutesAdapter(
    private val onItemClick: (RouteModel) -> Unit,
    private val onStarClick: (RouteModel, Boolean) -> Unit
) : ListAdapter<RouteModel, BaseViewHolder<RouteModel>>(PersonalRoutesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RouteModel> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PersonalRouteListItemBinding.inflate(inflater, parent, false)
        return PersonalRouteItemViewHolder(binding, onItemClick, onStarClick)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RouteModel>, position: Int) {
        (holder as PersonalRouteItemViewHolder).bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
