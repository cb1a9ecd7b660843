/*
 * Holder for an empty-warning row; it only keeps the given view.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class WarningEmptyItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
