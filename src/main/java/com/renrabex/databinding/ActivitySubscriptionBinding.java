/*
 * Builds a typed holder for the subscription screen's layout. inflate turns the layout resource
 * into views and hands the root to bind. bind finds every required child by id and only then calls
 * the private constructor. Callers reach the screen through the public final fields and getRoot,
 * so each field is set once and is non-null in any built instance. A missing child stops binding
 * with a NullPointerException naming that id. The six feature rows are held as nested
 * ItemFeatureBinding objects rather than as bare views.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renrabex.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot with its concrete
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final CardView cardAnnual;

  @NonNull
  public final CardView cardMonthly;

  @NonNull
  public final CardView cardStatus;

  /**
   * The six feat fields hold bindings of included rows, so a row's inner views are reached through
   * that binding's own fields rather than by a lookup here.
   */
  @NonNull
  public final ItemFeatureBinding feat1;

  @NonNull
  public final ItemFeatureBinding feat2;

  @NonNull
  public final ItemFeatureBinding feat3;

  @NonNull
  public final ItemFeatureBinding feat4;

  @NonNull
  public final ItemFeatureBinding feat5;

  @NonNull
  public final ItemFeatureBinding feat6;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbAnnual;

  @NonNull
  public final RadioButton rbMonthly;

  @NonNull
  public final TextView tvAnnualOldPrice;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStatusDetail;

  @NonNull
  public final TextView tvStatusIcon;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Private so that bind is the only way to build an instance, which means every argument was
   * checked for null first.
   */
  private ActivitySubscriptionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubscribe, @NonNull CardView cardAnnual,
      @NonNull CardView cardMonthly, @NonNull CardView cardStatus,
      @NonNull ItemFeatureBinding feat1, @NonNull ItemFeatureBinding feat2,
      @NonNull ItemFeatureBinding feat3, @NonNull ItemFeatureBinding feat4,
      @NonNull ItemFeatureBinding feat5, @NonNull ItemFeatureBinding feat6,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbAnnual,
      @NonNull RadioButton rbMonthly, @NonNull TextView tvAnnualOldPrice,
      @NonNull TextView tvMessage, @NonNull TextView tvStatusDetail, @NonNull TextView tvStatusIcon,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.cardAnnual = cardAnnual;
    this.cardMonthly = cardMonthly;
    this.cardStatus = cardStatus;
    this.feat1 = feat1;
    this.feat2 = feat2;
    this.feat3 = feat3;
    this.feat4 = feat4;
    this.feat5 = feat5;
    this.feat6 = feat6;
    this.progressBar = progressBar;
    this.rbAnnual = rbAnnual;
    this.rbMonthly = rbMonthly;
    this.tvAnnualOldPrice = tvAnnualOldPrice;
    this.tvMessage = tvMessage;
    this.tvStatusDetail = tvStatusDetail;
    this.tvStatusIcon = tvStatusIcon;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the returned view is detached.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it without a check.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. With true the inflater would return parent instead of the new
    // view, and bind would then search and cast the wrong view. Parent still supplies layout
    // params, and attaching is done in the next step.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup runs in a fixed order and overwrites id first, so a break reports only the first
    // missing view. If cardAnnual and tvMessage were both absent, the error names cardAnnual.
    missingId: {
      id = R.id.btnSubscribe;
      // findChildViewById searches only rootView's descendants, so the root's own id never
      // matches, and a non-ViewGroup root fails on this first id. A view of another class under
      // this id throws ClassCastException at the assignment instead of taking the missing-id path.
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cardAnnual;
      CardView cardAnnual = ViewBindings.findChildViewById(rootView, id);
      if (cardAnnual == null) {
        break missingId;
      }

      id = R.id.cardMonthly;
      CardView cardMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthly == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.feat1;
      View feat1 = ViewBindings.findChildViewById(rootView, id);
      if (feat1 == null) {
        break missingId;
      }
      // The row binding is built as soon as its view is found. If ItemFeatureBinding.bind throws,
      // that error surfaces before any later id is checked.
      ItemFeatureBinding binding_feat1 = ItemFeatureBinding.bind(feat1);

      id = R.id.feat2;
      View feat2 = ViewBindings.findChildViewById(rootView, id);
      if (feat2 == null) {
        break missingId;
      }
      ItemFeatureBinding binding_feat2 = ItemFeatureBinding.bind(feat2);

      id = R.id.feat3;
      View feat3 = ViewBindings.findChildViewById(rootView, id);
      if (feat3 == null) {
        break missingId;
      }
      ItemFeatureBinding binding_feat3 = ItemFeatureBinding.bind(feat3);

      id = R.id.feat4;
      View feat4 = ViewBindings.findChildViewById(rootView, id);
      if (feat4 == null) {
        break missingId;
      }
      ItemFeatureBinding binding_feat4 = ItemFeatureBinding.bind(feat4);

      id = R.id.feat5;
      View feat5 = ViewBindings.findChildViewById(rootView, id);
      if (feat5 == null) {
        break missingId;
      }
      ItemFeatureBinding binding_feat5 = ItemFeatureBinding.bind(feat5);

      id = R.id.feat6;
      View feat6 = ViewBindings.findChildViewById(rootView, id);
      if (feat6 == null) {
        break missingId;
      }
      ItemFeatureBinding binding_feat6 = ItemFeatureBinding.bind(feat6);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbAnnual;
      RadioButton rbAnnual = ViewBindings.findChildViewById(rootView, id);
      if (rbAnnual == null) {
        break missingId;
      }

      id = R.id.rbMonthly;
      RadioButton rbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthly == null) {
        break missingId;
      }

      id = R.id.tvAnnualOldPrice;
      TextView tvAnnualOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualOldPrice == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatusDetail;
      TextView tvStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDetail == null) {
        break missingId;
      }

      id = R.id.tvStatusIcon;
      TextView tvStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root must be a ScrollView, or this cast
      // throws ClassCastException even though all children were found.
      return new ActivitySubscriptionBinding((ScrollView) rootView, btnSubscribe, cardAnnual,
          cardMonthly, cardStatus, binding_feat1, binding_feat2, binding_feat3, binding_feat4,
          binding_feat5, binding_feat6, progressBar, rbAnnual, rbMonthly, tvAnnualOldPrice,
          tvMessage, tvStatusDetail, tvStatusIcon, tvStatusTitle);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message names the
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a caller gets either a fully populated instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
