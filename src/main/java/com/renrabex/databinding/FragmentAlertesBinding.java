/*
 * Binds the alerts screen layout: a LinearLayout root holding an alert list and an empty-state
 * container. inflate builds the views and hands the root to bind. bind requires both children and
 * throws a NullPointerException naming the first absent one.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrabex.R;

public final class FragmentAlertesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyAlerts;

  @NonNull
  public final RecyclerView rvAlerts;

  private FragmentAlertesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyAlerts, @NonNull RecyclerView rvAlerts) {
    this.rootView = rootView;
    this.emptyAlerts = emptyAlerts;
    this.rvAlerts = rvAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. Parent only supplies
    // layout params, and attaching, if asked, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alertes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // emptyAlerts is checked before rvAlerts, so if both are missing the message names
      // emptyAlerts.
      id = R.id.emptyAlerts;
      LinearLayout emptyAlerts = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlerts == null) {
        break missingId;
      }

      id = R.id.rvAlerts;
      RecyclerView rvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (rvAlerts == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAlertesBinding((LinearLayout) rootView, emptyAlerts, rvAlerts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
