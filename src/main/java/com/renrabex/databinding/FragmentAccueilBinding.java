/*
 * Binds the home screen layout to typed fields. inflate builds the views from the layout resource
 * and passes the root to bind. bind finds each required child by id, stops at the first one that
 * is absent, and only then runs the private constructor. The result exposes buttons, two lists,
 * their empty-state containers, status and name texts and three plain View markers, each final and
 * non-null. The root must be a ScrollView for the final cast to succeed.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renrabex.R;

public final class FragmentAccueilBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddChild;

  /**
   * btnNotifications and btnProfile are declared FrameLayout, so the views under these ids must be
   * FrameLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout btnNotifications;

  @NonNull
  public final FrameLayout btnProfile;

  @NonNull
  public final LinearLayout emptyChildren;

  @NonNull
  public final LinearLayout emptyDetections;

  /**
   * These three fields are typed only as View, so bind accepts any view class under their ids.
   */
  @NonNull
  public final View notificationDot;

  @NonNull
  public final View protectionPulse;

  @NonNull
  public final View protectionPulse2;

  @NonNull
  public final RecyclerView rvChildren;

  @NonNull
  public final RecyclerView rvRecentDetections;

  @NonNull
  public final TextView tvGlobalStatus;

  @NonNull
  public final TextView tvParentName;

  /**
   * Private; bind is the only caller and supplies all twelve children after checking each one.
   */
  private FragmentAccueilBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddChild, @NonNull FrameLayout btnNotifications,
      @NonNull FrameLayout btnProfile, @NonNull LinearLayout emptyChildren,
      @NonNull LinearLayout emptyDetections, @NonNull View notificationDot,
      @NonNull View protectionPulse, @NonNull View protectionPulse2,
      @NonNull RecyclerView rvChildren, @NonNull RecyclerView rvRecentDetections,
      @NonNull TextView tvGlobalStatus, @NonNull TextView tvParentName) {
    this.rootView = rootView;
    this.btnAddChild = btnAddChild;
    this.btnNotifications = btnNotifications;
    this.btnProfile = btnProfile;
    this.emptyChildren = emptyChildren;
    this.emptyDetections = emptyDetections;
    this.notificationDot = notificationDot;
    this.protectionPulse = protectionPulse;
    this.protectionPulse2 = protectionPulse2;
    this.rvChildren = rvChildren;
    this.rvRecentDetections = rvRecentDetections;
    this.tvGlobalStatus = tvGlobalStatus;
    this.tvParentName = tvParentName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentAccueilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccueilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the new root itself, which bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_accueil, parent, false);
    // parent must be non-null here, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccueilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so on a break id still holds the failing one.
    // With rvChildren and tvParentName both missing, the message names rvChildren.
    missingId: {
      id = R.id.btnAddChild;
      // The lookup searches only rootView's descendants, so a root that is not a ViewGroup fails
      // on this first id.
      MaterialButton btnAddChild = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChild == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      FrameLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      FrameLayout btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.emptyChildren;
      LinearLayout emptyChildren = ViewBindings.findChildViewById(rootView, id);
      if (emptyChildren == null) {
        break missingId;
      }

      id = R.id.emptyDetections;
      LinearLayout emptyDetections = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetections == null) {
        break missingId;
      }

      id = R.id.notificationDot;
      View notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.protectionPulse;
      View protectionPulse = ViewBindings.findChildViewById(rootView, id);
      if (protectionPulse == null) {
        break missingId;
      }

      id = R.id.protectionPulse2;
      View protectionPulse2 = ViewBindings.findChildViewById(rootView, id);
      if (protectionPulse2 == null) {
        break missingId;
      }

      id = R.id.rvChildren;
      RecyclerView rvChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvChildren == null) {
        break missingId;
      }

      id = R.id.rvRecentDetections;
      RecyclerView rvRecentDetections = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentDetections == null) {
        break missingId;
      }

      id = R.id.tvGlobalStatus;
      TextView tvGlobalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalStatus == null) {
        break missingId;
      }

      id = R.id.tvParentName;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      // All twelve lookups have passed at this point. A root of any class other than ScrollView
      // throws ClassCastException at this cast.
      return new FragmentAccueilBinding((ScrollView) rootView, btnAddChild, btnNotifications,
          btnProfile, emptyChildren, emptyDetections, notificationDot, protectionPulse,
          protectionPulse2, rvChildren, rvRecentDetections, tvGlobalStatus, tvParentName);
    }
    // The resource name, in package:id/entry form, makes the message readable where the raw
    // integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
