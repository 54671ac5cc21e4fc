/*
 * Binds the item_detection layout, rooted in a MaterialCardView, to nine child views: a progress
 * bar, a linear layout and seven text views. inflate builds the tree from that layout and hands
 * the root to bind. bind finds each child by id in declaration order and calls the private
 * constructor only when all nine are present; otherwise it throws a NullPointerException naming
 * the first absent id. Callers then read the fixed, non-null references through the public fields,
 * and the root through getRoot.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renrabex.R;

/**
 * Immutable once built, and every reference was checked by bind before construction.
 */
public final class ItemDetectionBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as a MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ProgressBar progressScore;

    @NonNull
    public final LinearLayout sensitiveContainer;

    @NonNull
    public final TextView tvDetectionApp;

    @NonNull
    public final TextView tvDetectionBadge;

    @NonNull
    public final TextView tvDetectionLabel;

    @NonNull
    public final TextView tvDetectionTime;

    @NonNull
    public final TextView tvExpandHint;

    @NonNull
    public final TextView tvExtractedText;

    @NonNull
    public final TextView tvScore;

    /**
     * Stores the checked references with no further validation.
     */
    private ItemDetectionBinding(@NonNull MaterialCardView rootView,
            @NonNull ProgressBar progressScore, @NonNull LinearLayout sensitiveContainer,
            @NonNull TextView tvDetectionApp, @NonNull TextView tvDetectionBadge,
            @NonNull TextView tvDetectionLabel, @NonNull TextView tvDetectionTime,
            @NonNull TextView tvExpandHint, @NonNull TextView tvExtractedText,
            @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.progressScore = progressScore;
        this.sensitiveContainer = sensitiveContainer;
        this.tvDetectionApp = tvDetectionApp;
        this.tvDetectionBadge = tvDetectionBadge;
        this.tvDetectionLabel = tvDetectionLabel;
        this.tvDetectionTime = tvDetectionTime;
        this.tvExpandHint = tvExpandHint;
        this.tvExtractedText = tvExtractedText;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached card, and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout params match that container. attach stays false so
        // that inflate returns the card itself for bind. A true attachToParent needs a non-null
        // parent, because addView is called on it next.
        View root = inflater.inflate(R.layout.item_detection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetectionBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        // If tvExpandHint, tvExtractedText and tvScore are all absent, the block exits at
        // tvExpandHint, so the exception names only that view.
        missingId: {
            id = R.id.progressScore;
            ProgressBar progressScore = ViewBindings.findChildViewById(rootView, id);
            if (progressScore == null) {
                break missingId;
            }

            id = R.id.sensitiveContainer;
            LinearLayout sensitiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (sensitiveContainer == null) {
                break missingId;
            }

            id = R.id.tvDetectionApp;
            TextView tvDetectionApp = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionApp == null) {
                break missingId;
            }

            id = R.id.tvDetectionBadge;
            TextView tvDetectionBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionBadge == null) {
                break missingId;
            }

            id = R.id.tvDetectionLabel;
            TextView tvDetectionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionLabel == null) {
                break missingId;
            }

            id = R.id.tvDetectionTime;
            TextView tvDetectionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionTime == null) {
                break missingId;
            }

            id = R.id.tvExpandHint;
            TextView tvExpandHint = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandHint == null) {
                break missingId;
            }

            id = R.id.tvExtractedText;
            TextView tvExtractedText = ViewBindings.findChildViewById(rootView, id);
            if (tvExtractedText == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // Reached only after nine successful lookups. The cast to MaterialCardView is checked
            // here and fails with a ClassCastException for any other root type.
            return new ItemDetectionBinding((MaterialCardView) rootView, progressScore,
                    sensitiveContainer, tvDetectionApp, tvDetectionBadge, tvDetectionLabel,
                    tvDetectionTime, tvExpandHint, tvExtractedText, tvScore);
        }
        // getResourceName converts the id from the failed lookup into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly bound object escapes: the method either returns a full binding or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
