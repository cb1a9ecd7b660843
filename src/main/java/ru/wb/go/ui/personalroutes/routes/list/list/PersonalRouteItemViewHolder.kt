/*
 * Binds one route row in a list: it fills the route's name, box count and average cost, picks the
 * office labels by destination kind, and sets the star icon from the deleted-mark flag. It then
 * chooses the row layout from the route's state and lays the loading look on top. The order of
 * calls in bind matters, because the later steps overwrite text, colors, visibility and enabled
 * state set by the earlier ones. Both click listeners are set again on each bind, so they act on
 * the model last bound.
 */
package ru.wb.go.ui.personalroutes.routes.list.list

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.wb.go.R
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.PersonalRouteType.Companion.isFavorite
import ru.wb.go.core.domain.entities.routes.data.BoxDestinationInfo
import ru.wb.go.core.domain.entities.routes.data.MsDestinationInfo
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.invisible
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.PersonalRouteListItemBinding
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

class PersonalRouteItemViewHolder(
    private val binding: PersonalRouteListItemBinding,
    private val onItemClick: (RouteModel) -> Unit,
    private val onStarClick: (RouteModel, Boolean) -> Unit
) : BaseViewHolder<RouteModel>(binding.root) {

    override fun bind(model: RouteModel) {
        binding.favoriteRouteText.text = model.routeInfo.name
        binding.favoriteRouteBoxCount.text = model.routeInfo.boxesCountStr
        binding.favoriteRouteAverageCost.text = model.routeInfo.averageCost

        // This is only the starting value: onRouteExists and the non-clickable busy branch of
        // onRouteBusy later set the card to disabled, whatever isClickable says.
        binding.favoriteRouteCard.isEnabled = model.routeInfo.isClickable

        handleDestinationInfo(model)
        handleMarkIcon(model)
        handleByState(model)

        binding.favoriteRouteStar.isVisible = model.type.isFavorite()
        binding.favoriteRouteStar.setDelayClickListener {
            // The listener passes isMarkDeleted as it was when this model was bound, not as the
            // star looks after any later change.
            onStarClick(model, model.routeInfo.isMarkDeleted)
        }
        binding.favoriteRouteCard.setDelayClickListener {
            onItemClick(model)
        }
    }

    /**
     * Route-exists is checked first, so a route that both exists and is busy gets the exists
     * layout. The loading step always runs last and can undo a state step. For example, with
     * isRouteExists and isLoading both true, onRouteExists hides the progress bar and
     * handleLoadingState shows it again.
     */
    private fun handleByState(model: RouteModel) {
        when {
            model.routeInfo.isRouteExists -> onRouteExists()
            model.routeInfo.isRouteBusy -> onRouteBusy(model)
            else -> onElse()
        }
        handleLoadingState(model)
    }

    /**
     * Only the queue button's text and color and the progress bar change here. The button's
     * visibility is left as the state step set it, so a hidden button stays hidden even while
     * loading.
     */
    private fun handleLoadingState(model: RouteModel) {
        if (model.routeInfo.isLoading) {
            binding.queueButton.text =
                ContextCompat.getString(viewContext, R.string.warehouse_reserve_cancel_queue)
            binding.queueButton.setTextColor(ContextCompat.getColor(viewContext, R.color.basicRed))
            binding.favoriteRouteProgressBar.show()
        } else {
            binding.queueButton.text = ContextCompat.getString(viewContext, R.string.warehouse_reserve_in_queue)
            binding.queueButton.setTextColor(ContextCompat.getColor(viewContext, R.color.basicPurple))
            binding.favoriteRouteProgressBar.hide()
        }
    }

    /**
     * The unfilled star is shown when the mark is deleted, and the filled star otherwise.
     */
    private fun handleMarkIcon(model: RouteModel) {
        if (model.routeInfo.isMarkDeleted) {
            binding.favoriteRouteStar.setImageDrawable(
                AppCompatResources.getDrawable(
                    viewContext,
                    R.drawable.ic_unfilled_star
                )
            )
        } else {
            binding.favoriteRouteStar.setImageDrawable(
                AppCompatResources.getDrawable(
                    viewContext,
                    R.drawable.ic_star
                )
            )
        }
    }

    /**
     * Replaces the average-cost text set in bind with a wrong-route message in secondary color. It
     * hides the queue button and the box-count title, and only makes the box count and cost title
     * invisible, so they still keep their place in the layout.
     */
    private fun onRouteExists() {
        binding.favoriteRouteCard.isEnabled = false
        binding.favoriteRouteAverageCost.text =
            ContextCompat.getString(viewContext, R.string.warehouse_favorite_routes_wrong_route_msg)
        binding.favoriteRouteAverageCost.setTextColor(ContextCompat.getColor(viewContext, R.color.labelSecondary))
        binding.favoriteRouteText.setTextColor(ContextCompat.getColor(viewContext, R.color.labelSecondary))
        binding.queueButton.hide()
        binding.favoriteRouteBoxCountTitle.hide()
        binding.favoriteRouteAverageCost.show()
        binding.favoriteRouteProgressBar.hide()
        binding.favoriteRouteBoxCount.invisible()
        binding.favoriteRouteAverageCostTitle.invisible()
    }

    /**
     * Both branches make the box count and the average-cost title invisible. A busy route that
     * can't be clicked gets a disabled card and a busy message, and its queue button's visibility
     * is not changed here. A clickable busy route shows the queue button and blanks the cost text.
     */
    private fun onRouteBusy(model: RouteModel) {
        if (!model.routeInfo.isBusyRouteClickable) {
            binding.favoriteRouteCard.isEnabled = false
            binding.favoriteRouteAverageCost.text =
                ContextCompat.getString(viewContext, R.string.warehouse_favorite_routes_busy_route_msg)
            binding.favoriteRouteAverageCost.setTextColor(
                ContextCompat.getColor(
                    viewContext,
                    R.color.labelSecondary
                )
            )
            binding.favoriteRouteText.setTextColor(ContextCompat.getColor(viewContext, R.color.labelSecondary))
            binding.favoriteRouteBoxCountTitle.show()
            binding.favoriteRouteAverageCost.show()
        } else {
            binding.favoriteRouteText.setTextColor(ContextCompat.getColor(viewContext, R.color.labelPrimary))
            binding.favoriteRouteAverageCost.setTextColor(ContextCompat.getColor(viewContext, R.color.labelPrimary))
            binding.queueButton.show()
            binding.favoriteRouteBoxCountTitle.hide()
            binding.favoriteRouteAverageCost.invisible()
        }
        binding.favoriteRouteBoxCount.invisible()
        binding.favoriteRouteAverageCostTitle.invisible()
    }

    /**
     * This is the normal layout. It restores primary colors and shows every field, so a view that
     * an earlier bind in the exists or busy state hid or recolored is reset.
     */
    private fun onElse() {
        binding.favoriteRouteText.setTextColor(ContextCompat.getColor(viewContext, R.color.labelPrimary))
        binding.favoriteRouteAverageCost.setTextColor(ContextCompat.getColor(viewContext, R.color.labelPrimary))

        binding.favoriteRouteBoxCountTitle.text = ContextCompat.getString(viewContext, R.string.inStockLabel)
        binding.favoriteRouteBoxCountTitle.setTextColor(ContextCompat.getColor(viewContext, R.color.labelSecondary))
        binding.queueButton.show()
        binding.favoriteRouteBoxCountTitle.show()
        binding.favoriteRouteBoxCount.show()
        binding.favoriteRouteAverageCost.show()
        binding.favoriteRouteAverageCostTitle.show()
        binding.favoriteRouteProgressBar.hide()
    }

    private fun handleDestinationInfo(model: RouteModel) {
        // This when has no else branch, so any other destination type leaves the three office
        // views as they were.
        when (val destinationInfo = model.routeInfo.destinationInfo) {
            is BoxDestinationInfo -> {
                binding.boxSrcOffice.text = destinationInfo.srcOfficeName
                binding.msSrcOffice.hide()
                binding.msDstOffice.hide()
                binding.boxSrcOffice.show()
            }

            is MsDestinationInfo -> {
                binding.msSrcOffice.text = destinationInfo.srcOfficeName
                binding.msDstOffice.text = destinationInfo.dstOfficeName
                binding.msSrcOffice.show()
                binding.msDstOffice.show()
                binding.boxSrcOffice.hide()
            }
        }
    }
}
