/*
 * A singleton function object with the three-argument inflate signature, so code that expects an
 * inflater lambda can produce a GoodsIntransitFragmentBinding.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.wb.go.databinding.GoodsIntransitFragmentBinding

private object InflateGoodsIntransitFragmentBinding : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> GoodsIntransitFragmentBinding {
    /**
     * The parent may be null, and the parent and the attach flag are passed to the generated
     * inflate unchanged.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): GoodsIntransitFragmentBinding =
        GoodsIntransitFragmentBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
