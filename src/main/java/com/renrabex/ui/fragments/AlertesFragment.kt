/*
 * Shows alert rows for the child selected in preferences. onViewCreated reads the child id, looks
 * up that child's lock state in the children list, fetches detections and keeps only those scoring
 * above 0.8 before handing them to AlertAdapter. The adapter's callback calls unlockChild, which
 * asks the server to unlock the child and removes the row only after that call succeeds. The view
 * binding exists only between onCreateView and onDestroyView, so coroutine code checks _binding
 * before touching views.
 */
package com.renrabex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrabex.databinding.FragmentAlertesBinding
import com.renrabex.network.ParentApiClient
import com.renrabex.ui.adapters.AlertAdapter
import com.renrabex.utils.ParentPreferencesManager

import kotlinx.coroutines.launch

class AlertesFragment : Fragment() {

    private var _binding: FragmentAlertesBinding? = null
    /**
     * Throws when _binding is null, so code that can run after the view is destroyed checks
     * _binding first.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // takeIf turns a blank id into null, so a blank id is handled the same as a missing one.
        val childId = ParentPreferencesManager(requireContext()).selectedChildId
            .takeIf { it.isNotBlank() }

        // With no child selected, the empty state is shown and no request is made.
        if (childId == null) {
            binding.emptyAlerts.visibility = View.VISIBLE
            binding.rvAlerts.visibility = View.GONE
            return
        }

        // Récupérer l'état verrouillé puis les détections
        viewLifecycleOwner.lifecycleScope.launch {
            // A failure in either request goes to the catch block, which skips the list setup.
            try {
                // État du verrouillage de l'enfant sélectionné
                val isLocked = ParentApiClient.service.getChildren()
                    .children.firstOrNull { it.id == childId }?.is_locked == true

                val response = ParentApiClient.service.getDetections(childId, 1, 100)
                // Only scores strictly above 0.8 are kept: 0.8 is dropped and 0.81 is kept.
                val detections = response.detections
                    .filter { it.nsfw_score > 0.8f }
                    .toMutableList()

                // The view may be destroyed while the requests were suspended; returning here
                // keeps binding from throwing.
                if (_binding == null) return@launch

                if (detections.isEmpty()) {
                    binding.emptyAlerts.visibility = View.VISIBLE
                    binding.rvAlerts.visibility = View.GONE
                } else {
                    binding.emptyAlerts.visibility = View.GONE
                    binding.rvAlerts.visibility = View.VISIBLE
                    binding.rvAlerts.layoutManager = LinearLayoutManager(requireContext())

                    // lateinit lets the callback refer to the adapter before the constructor that
                    // receives the callback has returned.
                    lateinit var adapter: AlertAdapter
                    adapter = AlertAdapter(detections, isLocked) { position ->
                        // Débloquer sur le serveur puis retirer visuellement
                        unlockChild(childId) {
                            // Runs only after the server unlock succeeds, and removes the row at
                            // the position the adapter reported.
                            adapter.removeAt(position)
                        }
                    }
                    binding.rvAlerts.adapter = adapter
                }
            } catch (e: Exception) {
                if (_binding != null) binding.emptyAlerts.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
     */
    private fun unlockChild(childId: String, onSuccess: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                ParentApiClient.service.unlockChild(childId)
                // requireContext throws when the fragment is detached, hence the isAdded check;
                // onSuccess still runs either way.
                if (isAdded) {
                    Toast.makeText(requireContext(),
                        "Appareil débloqué avec succès", Toast.LENGTH_SHORT).show()
                }
                onSuccess()
            } catch (e: Exception) {
                if (isAdded) {
                    Toast.makeText(requireContext(),
                        "Erreur : vérifiez la connexion au serveur", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
