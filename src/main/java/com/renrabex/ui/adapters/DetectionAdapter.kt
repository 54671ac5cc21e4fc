/*
 * Renders detections with a score bar and label colored by severity, and can show the extracted
 * text in a collapsible block. Each bind resets the text, the line limit and the hint. After
 * layout, it shows the hint only if the last line is ellipsized. One shared listener on the
 * container and on the hint switches between COLLAPSED_LINES and unlimited lines. update swaps the
 * list and rebinds every row.
 */
package com.renrabex.ui.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrabex.R
import com.renrabex.databinding.ItemDetectionBinding
import com.renrabex.network.DetectionItem
import com.renrabex.utils.DateUtils

class DetectionAdapter(
    private var items: List<DetectionItem>,
    /** Affiche le texte extrait dans un bloc repliable. */
    private val showSensitiveContent: Boolean = false
) : RecyclerView.Adapter<DetectionAdapter.VH>() {

    private companion object {
        /**
         * This is the collapsed line limit, and the toggle also compares maxLines against it to
         * tell whether the block is collapsed.
         */
        const val COLLAPSED_LINES = 4
    }

    inner class VH(val binding: ItemDetectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemDetectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvDetectionLabel.text = item.displayLabel
            tvDetectionApp.text = item.displayApp

            // For example, 0.876 becomes 87, and that value drives both the bar and the label.
            val pct = (item.nsfw_score * 100).toInt()
            progressScore.progress = pct
            tvScore.text = "$pct%"

            val ctx = root.context
            // A score of 80 or more uses the blocked color, 50 to 79 uses elevated, and anything
            // lower uses medium, so 65 gets elevated.
            val color = when {
                pct >= 80 -> ctx.getColor(R.color.status_blocked)
                pct >= 50 -> ctx.getColor(R.color.status_elevated)
                else      -> ctx.getColor(R.color.status_medium)
            }
            progressScore.setProgressTintList(ColorStateList.valueOf(color))
            tvScore.setTextColor(color)

            // Texte extrait, espaces normalisés ; replié sur COLLAPSED_LINES lignes,
            // l'utilisateur le déplie d'un geste.
            val text = item.extracted_text?.replace(Regex("\\s+"), " ")?.trim().orEmpty()
            if (showSensitiveContent && text.isNotEmpty()) {
                sensitiveContainer.visibility = View.VISIBLE
                tvExtractedText.text = text
                // This is reset on each bind because a recycled holder may have been left
                // expanded.
                tvExtractedText.maxLines = COLLAPSED_LINES
                tvExpandHint.text = "Voir plus"

                // La suite est-elle masquée par l'ellipse ? Sinon, inutile d'appeler
                // l'attention sur un contenu entièrement lisible.
                tvExtractedText.post {
                    val layout = tvExtractedText.layout
                    val clipped = layout != null && layout.getEllipsisCount(layout.lineCount - 1) > 0
                    tvExpandHint.visibility = if (clipped) View.VISIBLE else View.GONE
                }

                val toggleExpand = View.OnClickListener {
                    // A collapsed block expands to unlimited lines, and any other state returns to
                    // COLLAPSED_LINES.
                    val expand = tvExtractedText.maxLines == COLLAPSED_LINES
                    tvExtractedText.maxLines = if (expand) Integer.MAX_VALUE else COLLAPSED_LINES
                    tvExpandHint.text = if (expand) "Voir moins" else "Voir plus"
                }
                sensitiveContainer.setOnClickListener(toggleExpand)
                tvExpandHint.setOnClickListener(toggleExpand)
            } else {
                // The block is hidden when the option is off or the text is empty.
                sensitiveContainer.visibility = View.GONE
            }

            tvDetectionTime.text = DateUtils.formatTime(item.timestamp)
        }
    }

    fun update(newItems: List<DetectionItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
