/*
 * Supplies ViewPager2 pages, one PersonalRouteListFragment per route type, all built up front in
 * the constructor from the same whId and routeId. The page count equals the number of types, and
 * each position maps to the prebuilt fragment at that index.
 */
package ru.wb.go.ui.personalroutes.routes.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.ui.personalroutes.routes.list.PersonalRouteListFragment

class CourierRoutesPageAdapter(
    fragment: Fragment,
    whId: Int,
    routeId: Long,
    val types: List<PersonalRouteType>,
) : FragmentStateAdapter(fragment) {
    //Adapter нужно явно передавать whId и RouteId
    private val fragments: List<PersonalRouteListFragment> = types.map { type ->
        PersonalRouteListFragment.newInstance(whId, routeId, type)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance rather than a new one; a position outside the list throws.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
