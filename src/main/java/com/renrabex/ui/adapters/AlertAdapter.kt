/*
 * Shows detection alerts as RecyclerView rows with label, app, score percentage and formatted
 * time. It works on the caller's mutable list directly, so removeAt changes that same list. The
 * optional unlock button reports the row's current position, which the caller can hand back to
 * removeAt.
 */
package com.renrabex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrabex.databinding.ItemAlertBinding
import com.renrabex.network.DetectionItem
import com.renrabex.utils.DateUtils

class AlertAdapter(
    private val items: MutableList<DetectionItem>,
    private val showUnlock: Boolean = false,
    private val onUnlock: (position: Int) -> Unit = {}
) : RecyclerView.Adapter<AlertAdapter.VH>() {

    inner class VH(val binding: ItemAlertBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvAlertTitle.text = item.displayLabel
            tvAlertChild.text = item.displayApp
            // The score is scaled and truncated, so 0.876 shows as 87%.
            tvAlertScore.text = "${(item.nsfw_score * 100).toInt()}%"
            tvAlertTime.text = DateUtils.formatDateTime(item.timestamp)
            btnUnlockAlert.visibility = if (showUnlock) View.VISIBLE else View.GONE
            btnUnlockAlert.setOnClickListener {
                // The position is read when the button is clicked, not when the row is bound, so
                // it stays correct after earlier rows are removed.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onUnlock(pos)
            }
        }
    }

    fun removeAt(position: Int) {
        // A position outside the list is ignored.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
