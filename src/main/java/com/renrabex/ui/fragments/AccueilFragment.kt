/*
 * Builds the parent's home screen: a greeting, the list of paired children, a few recent
 * detections for one selected child, and two looping pulse rings. Data comes from ParentApiClient
 * in loadData, which runs on every onResume and again after a delete. The selected child id in
 * ParentPreferencesManager is shared state: the child list can set it or clear it, and loadData
 * repairs it before it fetches detections. View work runs in the view lifecycle scope, and
 * onDestroyView cancels the animators and drops the binding.
 */
package com.renrabex.ui.fragments

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrabex.R
import com.renrabex.databinding.FragmentAccueilBinding
import com.renrabex.network.ChildResponse
import com.renrabex.network.ParentApiClient
import com.renrabex.ui.ChildDetailActivity
import com.renrabex.ui.MainActivity
import com.renrabex.ui.adapters.ChildAdapter
import com.renrabex.ui.adapters.DetectionAdapter
import com.renrabex.ui.pairing.PairingActivity
import com.renrabex.utils.ParentPreferencesManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class AccueilFragment : Fragment() {

    private var _binding: FragmentAccueilBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the non-null assertion.
     */
    private val binding get() = _binding!!

    private lateinit var childAdapter: ChildAdapter
    private lateinit var detectionAdapter: DetectionAdapter
    /**
     * Keeps every started animator set so onDestroyView can cancel them.
     */
    private val pulseAnims = mutableListOf<AnimatorSet>()
    lateinit var prefs: ParentPreferencesManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccueilBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = ParentPreferencesManager(requireContext())

        // Salutation
        val rawName = prefs.name
        val name = if (rawName.isBlank()) {
            prefs.email.substringBefore("@").replace(".", " ").ifBlank { "Administrateur" }
        } else rawName
        binding.tvParentName.text = name

        setupRecyclers()

        // Actions
        binding.btnAddChild.setOnClickListener {
            startActivity(Intent(requireContext(), PairingActivity::class.java))
        }

        binding.btnNotifications.setOnClickListener {
            (activity as? MainActivity)?.navigateToTab(R.id.nav_alertes)
        }

        binding.btnProfile.setOnClickListener {
            (activity as? MainActivity)?.navigateToTab(R.id.nav_reglages)
        }

        startProtectionPulse()
    }

    private fun startProtectionPulse() {
        pulse(binding.protectionPulse, 0L)
        // The 900 ms delay is half the 1800 ms cycle, so the two rings expand in alternation.
        pulse(binding.protectionPulse2, 900L)
    }

    private fun pulse(v: View, startDelay: Long) {
        val sx = ObjectAnimator.ofFloat(v, "scaleX", 0.8f, 2.4f)
        val sy = ObjectAnimator.ofFloat(v, "scaleY", 0.8f, 2.4f)
        val alpha = ObjectAnimator.ofFloat(v, "alpha", 0.9f, 0f)
        listOf(sx, sy, alpha).forEach {
            // Four repeats mean five runs of 1.8 s each, so a ring stops after about 9 s plus its
            // start delay.
            it.repeatCount = 4
            it.repeatMode = ObjectAnimator.RESTART
        }
        val set = AnimatorSet().apply {
            duration = 1800L
            this.startDelay = startDelay
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(sx, sy, alpha)
        }
        set.start()
        pulseAnims.add(set)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the lists after returning from pairing or child detail.
        loadData()
    }

    private fun setupRecyclers() {
        childAdapter = ChildAdapter(
            emptyList(),
            { child ->
                prefs.selectedChildId = child.id
                startActivity(
                    Intent(requireContext(), ChildDetailActivity::class.java)
                        .putExtra(ChildDetailActivity.EXTRA_CHILD_ID, child.id)
                )
            },
            { child -> confirmDeleteChild(child) },
        )
        binding.rvChildren.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChildren.adapter = childAdapter

        detectionAdapter = DetectionAdapter(emptyList())
        binding.rvRecentDetections.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecentDetections.adapter = detectionAdapter
    }

    fun loadData() {
        // This scope is cancelled when the view is destroyed, so code after each network call runs
        // only while the binding is still set.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val children = ParentApiClient.service.getChildren().children
                childAdapter.update(children)
                binding.emptyChildren.visibility =
                    if (children.isEmpty()) View.VISIBLE else View.GONE

                // With no children, the detection fetch is skipped and the detection list is
                // cleared, so a deleted child's detections do not stay on screen.
                if (children.isEmpty()) {
                    detectionAdapter.update(emptyList())
                    binding.notificationDot.visibility = View.GONE
                    return@launch
                }

                // Si aucun enfant sélectionné ou si l'enfant sélectionné n'est plus dans la liste, on prend le premier
                val currentSelected = prefs.selectedChildId
                // Repairs a stale selection. If the stored id is "c9" but the server returns only
                // "c1" and "c2", "c1" is selected.
                if (currentSelected.isBlank() || children.none { it.id == currentSelected }) {
                    prefs.selectedChildId = children.first().id
                }

                val recentDetections = ParentApiClient.service.getDetections(
                    prefs.selectedChildId, 1, 5
                )
                detectionAdapter.update(recentDetections.detections)
                binding.emptyDetections.visibility =
                    if (recentDetections.detections.isEmpty()) View.VISIBLE else View.GONE

                // Pastille sur la cloche si au moins une détection récente en alerte (score > seuil).
                val hasAlerts = recentDetections.detections.any { it.nsfw_score > 0.80f }
                binding.notificationDot.visibility = if (hasAlerts) View.VISIBLE else View.GONE
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation is not reported as an unreachable server.
                throw e
            } catch (e: Exception) {
                // Cancellation on view destruction is rethrown above. The placeholder shows only
                // when no children are listed, and a toast tells of the failure.
                if (_binding != null) {
                    // When the call fails, any children already listed stay visible. The
                    // placeholder appears only if the adapter is empty.
                    if (childAdapter.itemCount == 0) binding.emptyChildren.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), "Serveur injoignable", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun confirmDeleteChild(child: ChildResponse) {
        AlertDialog.Builder(requireContext())
            .setTitle("Supprimer ${child.name} ?")
            .setMessage(
                "L'appareil sera dissocié et tout son historique de détections sera " +
                    "définitivement supprimé."
            )
            .setPositiveButton("Supprimer") { _, _ -> deleteChild(child) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun deleteChild(child: ChildResponse) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                ParentApiClient.service.deleteChild(child.id)
                // Clearing the id makes the next loadData select the first remaining child.
                if (prefs.selectedChildId == child.id) prefs.selectedChildId = ""
                // This starts its own coroutine, so its failures are reported there and not by
                // this catch.
                loadData()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (_binding != null) {
                    Toast.makeText(requireContext(),
                        "Échec de la suppression : ${e.message}",
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animators are cancelled before the binding is dropped so they stop driving views of
        // a destroyed layout. Clearing the list keeps a recreated view from cancelling old sets
        // twice.
        pulseAnims.forEach { it.cancel() }
        pulseAnims.clear()
        _binding = null
    }
}
