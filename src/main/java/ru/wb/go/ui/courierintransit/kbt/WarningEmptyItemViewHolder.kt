/*
 * Wraps a row view for RecyclerView and adds no fields or binding.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WarningEmptyItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
