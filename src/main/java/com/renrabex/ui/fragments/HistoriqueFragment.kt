/*
 * Shows a selected child's detection history and statistics in two tabs, a list and a stats view.
 * The binding exists only between onCreateView and onDestroyView, so coroutines that finish later
 * check _binding before touching views. onViewCreated reads the child id from preferences, wires
 * the tabs and the period buttons, then loads the list once. The stats are refetched each time the
 * stats tab is selected or a period button is tapped. Each stats fetch rebuilds the total, the
 * efficacy, the bar chart and the per-app rows, and a newer request cancels the older one.
 */
package com.renrabex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.tabs.TabLayout
import com.renrabex.R
import com.renrabex.databinding.FragmentHistoriqueBinding
import com.renrabex.network.ParentApiClient
import com.renrabex.ui.adapters.DetectionAdapter
import com.renrabex.utils.ParentPreferencesManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoriqueFragment : Fragment() {

    private var _binding: FragmentHistoriqueBinding? = null
    /**
     * Throws once _binding is null, which is why async code checks _binding first.
     */
    private val binding get() = _binding!!
    private lateinit var prefs: ParentPreferencesManager
    private var childId: String? = null
    /**
     * Sent as-is to getStats; the period buttons overwrite it before reloading.
     */
    private var currentPeriod = "week"
    /** The running stats request; a newer one cancels it so an older answer cannot overwrite it. */
    private var statsJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHistoriqueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = ParentPreferencesManager(requireContext())
        // A blank stored id becomes null, so neither loader makes a request. The list shows its
        // empty state and the stats stay as they are.
        childId = prefs.selectedChildId.ifBlank { null }
        setupTabs()
        setupPeriodButtons()
        loadHistory()
    }

    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the list and any other position is the stats. A null tab also
                // falls to the stats branch, because null == 0 is false.
                if (tab?.position == 0) {
                    binding.viewList.visibility = View.VISIBLE
                    binding.viewStats.visibility = View.GONE
                } else {
                    binding.viewList.visibility = View.GONE
                    binding.viewStats.visibility = View.VISIBLE
                    // Runs on every selection, so the stats are refetched whenever the user
                    // returns to this tab.
                    loadStats()
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupPeriodButtons() {
        // The period is set before loadStats runs, so the request reads the new value.
        binding.btnPeriodDay.setOnClickListener   { currentPeriod = "day";   loadStats() }
        binding.btnPeriodWeek.setOnClickListener  { currentPeriod = "week";  loadStats() }
        binding.btnPeriodMonth.setOnClickListener { currentPeriod = "month"; loadStats() }
    }

    private fun loadHistory() {
        // With no child selected, the empty view is shown and no request is made.
        val id = childId ?: run {
            binding.emptyHistory.visibility = View.VISIBLE
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val res = ParentApiClient.service.getDetections(id, 1, 50)
                binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
                binding.rvHistory.adapter = DetectionAdapter(res.detections, true)
                binding.emptyHistory.visibility = if (res.detections.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                // The request can end after the view is destroyed, so the binding is checked
                // first.
                if (_binding != null) binding.emptyHistory.visibility = View.VISIBLE
            }
        }
    }

    private fun loadStats() {
        val id = childId ?: return
        // For example, tapping Day then Month quickly cancels the Day request, so only the Month
        // result is drawn.
        statsJob?.cancel()
        statsJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val stats = ParentApiClient.service.getStats(id, currentPeriod)
                // The view may have been destroyed while the request was suspended.
                if (_binding == null) return@launch

                binding.tvTotalDetections.text = stats.total.toString()
                // The value is truncated, not rounded: 87.9 displays as "87%".
                binding.tvEfficacy.text = "${stats.efficacy_pct.toInt()}%"

                // The x value is the day's position in by_day, not a date. Three days give bars at
                // 0, 1 and 2.
                val entries = stats.by_day.mapIndexed { i, day ->
                    BarEntry(i.toFloat(), day.count.toFloat())
                }
                val dataSet = BarDataSet(entries, "Détections").apply {
                    color = requireContext().getColor(R.color.teal)
                    setDrawValues(false)
                }
                binding.barChart.apply {
                    data = BarData(dataSet)
                    description.isEnabled = false
                    legend.isEnabled = false
                    // Forces the chart to redraw with the new data.
                    invalidate()
                }

                // Clears the previous rows so that switching periods does not stack old and new
                // rows.
                binding.appStatsContainer.removeAllViews()
                val inflater = LayoutInflater.from(requireContext())
                stats.by_app.forEach { appStat ->
                    val item = inflater.inflate(
                        android.R.layout.simple_list_item_2, binding.appStatsContainer, false
                    )
                    item.findViewById<TextView>(android.R.id.text1).text = appStat.app_name
                    // The percentage is truncated the same way as the efficacy.
                    item.findViewById<TextView>(android.R.id.text2).text =
                        "${appStat.count} détections — ${appStat.percentage.toInt()}%"
                    binding.appStatsContainer.addView(item)
                }

                binding.tvNoAppStats.visibility = if (stats.by_app.isEmpty()) View.VISIBLE else View.GONE

            } catch (e: CancellationException) {
                // The exception is rethrown so a cancelled request stops quietly instead of
                // reaching the toast below.
                throw e
            } catch (e: Exception) {
                // A failed request leaves the previously shown stats in place, and a toast says so.
                if (_binding != null) Toast.makeText(requireContext(), "Serveur injoignable — statistiques non mises à jour", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. Coroutines still running see null and skip their UI updates.
        _binding = null
    }
}
