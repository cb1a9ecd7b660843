/*
 * Base RecyclerView holder for models of type M: subclasses must implement bind, while payload
 * binding and unbind do nothing unless overridden.
 */
package ru.wb.go.core.ui.base.recyclerview

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in M : Any>(view: View) : RecyclerView.ViewHolder(view) {
    val viewContext: Context = view.context

    abstract fun bind(model: M)

    open fun bind(model: M, payload: List<Any>) {}

    open fun unbind() {}
}
