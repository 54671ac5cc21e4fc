/*
 * Lists children as rows showing an avatar or fallback icon, the name with an optional age, a
 * pairing or protection status, and a detection count. A tap on a row or on its delete button
 * passes the bound ChildResponse to the matching callback. update swaps the whole list and rebinds
 * every row.
 */
package com.renrabex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrabex.R
import com.renrabex.databinding.ItemChildBinding
import com.renrabex.network.ChildResponse
import com.renrabex.utils.PhotoStorage

class ChildAdapter(
    private var items: List<ChildResponse>,
    private val onClick: (ChildResponse) -> Unit,
    private val onDelete: (ChildResponse) -> Unit = {}
) : RecyclerView.Adapter<ChildAdapter.VH>() {

    inner class VH(val binding: ItemChildBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemChildBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val child = items[position]
        with(holder.binding) {
            // Photo de profil de l'enfant, si elle existe ; sinon l'icône par défaut.
            val avatar = PhotoStorage.loadInto(ivChildAvatar, PhotoStorage.childFile(root.context, child.id))
            ivChildAvatar.visibility = if (avatar) View.VISIBLE else View.GONE
            ivChildIcon.visibility = if (avatar) View.GONE else View.VISIBLE
            // A null age shows the name alone, while an age of 7 gives "Name, 7 ans".
            tvChildName.text = child.age?.let { "${child.name}, $it ans" } ?: child.name

            val ctx = root.context
            // The order of the branches matters: an unpaired child shows "Non appairé" even if
            // protection_active is true.
            when {
                !child.is_active -> {
                    tvChildStatus.text = "Non appairé"
                    tvChildStatus.setTextColor(ctx.getColor(R.color.text_secondary))
                    statusDot.setBackgroundResource(R.drawable.bg_status_dot_inactive)
                }
                child.protection_active -> {
                    tvChildStatus.text = "Protégé"
                    tvChildStatus.setTextColor(ctx.getColor(R.color.teal))
                    statusDot.setBackgroundResource(R.drawable.bg_active_badge)
                }
                else -> {
                    tvChildStatus.text = "Protection inactive"
                    tvChildStatus.setTextColor(ctx.getColor(R.color.accent_red))
                    statusDot.setBackgroundResource(R.drawable.bg_status_dot_alert)
                }
            }

            // A count of zero or less hides the label. The GONE branch clears a count left on a
            // recycled holder.
            if (child.detections_count > 0) {
                tvDetectionCount.visibility = View.VISIBLE
                tvDetectionCount.text = "${child.detections_count} détections"
            } else {
                tvDetectionCount.visibility = View.GONE
            }

            // The listeners are replaced on every bind, so a recycled holder reports the child it
            // now shows.
            root.setOnClickListener { onClick(child) }
            btnDeleteChild.setOnClickListener { onDelete(child) }
        }
    }

    fun update(newItems: List<ChildResponse>) {
        // Every row is rebound, with no per-item change animations.
        items = newItems
        notifyDataSetChanged()
    }
}
