/*
 * Wraps the PIN-setting dialog layout. inflate creates the views from the layout resource and
 * passes the root to bind. bind looks up the three input fields, their three TextInputLayout
 * wrappers and the intro text, then calls the private constructor. Every public field is final and
 * non-null once built. A missing child aborts with a NullPointerException naming its id, and a
 * root that is not a LinearLayout fails the final cast.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrabex.R;

public final class DialogSetPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etCurrentPin;

  @NonNull
  public final TextInputEditText etPin;

  @NonNull
  public final TextInputEditText etPinConfirm;

  @NonNull
  public final TextInputLayout tilCurrentPin;

  @NonNull
  public final TextInputLayout tilPin;

  @NonNull
  public final TextInputLayout tilPinConfirm;

  @NonNull
  public final TextView tvPinIntro;

  /**
   * Only bind calls this, after every view was found.
   */
  private DialogSetPinBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etCurrentPin, @NonNull TextInputEditText etPin,
      @NonNull TextInputEditText etPinConfirm, @NonNull TextInputLayout tilCurrentPin,
      @NonNull TextInputLayout tilPin, @NonNull TextInputLayout tilPinConfirm,
      @NonNull TextView tvPinIntro) {
    this.rootView = rootView;
    this.etCurrentPin = etCurrentPin;
    this.etPin = etPin;
    this.etPinConfirm = etPinConfirm;
    this.tilCurrentPin = tilCurrentPin;
    this.tilPin = tilPin;
    this.tilPinConfirm = tilPinConfirm;
    this.tvPinIntro = tvPinIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, because attaching inside the inflater would
    // make it return the parent, and bind would then search from the wrong view. Parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.dialog_set_pin, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks follow this order, edit fields first and their wrappers after, so if etPin and tilPin
    // are both missing the message names etPin.
    missingId: {
      id = R.id.etCurrentPin;
      // A view found under this id but of another class fails the assignment with
      // ClassCastException instead of reaching the missing-id path.
      TextInputEditText etCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPin == null) {
        break missingId;
      }

      id = R.id.etPin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.etPinConfirm;
      TextInputEditText etPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPinConfirm == null) {
        break missingId;
      }

      id = R.id.tilCurrentPin;
      TextInputLayout tilCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPin == null) {
        break missingId;
      }

      id = R.id.tilPin;
      TextInputLayout tilPin = ViewBindings.findChildViewById(rootView, id);
      if (tilPin == null) {
        break missingId;
      }

      id = R.id.tilPinConfirm;
      TextInputLayout tilPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilPinConfirm == null) {
        break missingId;
      }

      id = R.id.tvPinIntro;
      TextView tvPinIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPinIntro == null) {
        break missingId;
      }

      return new DialogSetPinBinding((LinearLayout) rootView, etCurrentPin, etPin, etPinConfirm,
          tilCurrentPin, tilPin, tilPinConfirm, tvPinIntro);
    }
    // getResourceName turns the id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
