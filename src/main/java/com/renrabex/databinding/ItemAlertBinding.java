/*
 * Binds the item_alert layout, rooted in a MaterialCardView, to one button and four text views.
 * inflate creates the tree and passes its root to bind. bind finds the five children by id in
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renrabex.R;

/**
 * Each instance holds non-null references to one card's views, because only bind constructs it.
 */
public final class ItemAlertBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnUnlockAlert;

    @NonNull
    public final TextView tvAlertChild;

    @NonNull
    public final TextView tvAlertScore;

    @NonNull
    public final TextView tvAlertTime;

    @NonNull
    public final TextView tvAlertTitle;

    private ItemAlertBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton btnUnlockAlert, @NonNull TextView tvAlertChild,
            @NonNull TextView tvAlertScore, @NonNull TextView tvAlertTime,
            @NonNull TextView tvAlertTitle) {
        this.rootView = rootView;
        this.btnUnlockAlert = btnUnlockAlert;
        this.tvAlertChild = tvAlertChild;
        this.tvAlertScore = tvAlertScore;
        this.tvAlertTime = tvAlertTime;
        this.tvAlertTitle = tvAlertTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Returns a detached card; nothing is added to any parent.
     */
    @NonNull
    public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the card's layout params suit that parent
        // while inflate still returns the card itself, which bind requires. Attaching, when
        // requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlertBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        // If tvAlertScore and tvAlertTime are both absent, the block exits with id set to
        // R.id.tvAlertScore, and only that name is reported.
        missingId: {
            id = R.id.btnUnlockAlert;
            MaterialButton btnUnlockAlert = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlockAlert == null) {
                break missingId;
            }

            id = R.id.tvAlertChild;
            TextView tvAlertChild = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertChild == null) {
                break missingId;
            }

            id = R.id.tvAlertScore;
            TextView tvAlertScore = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertScore == null) {
                break missingId;
            }

            id = R.id.tvAlertTime;
            TextView tvAlertTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertTime == null) {
                break missingId;
            }

            id = R.id.tvAlertTitle;
            TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertTitle == null) {
                break missingId;
            }

            // The card cast is reached only once all five views are found. A root of another type
            // fails here with a ClassCastException.
            return new ItemAlertBinding((MaterialCardView) rootView, btnUnlockAlert, tvAlertChild,
                    tvAlertScore, tvAlertTime, tvAlertTitle);
        }
        // getResourceName turns the id left from the failed lookup into a readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
