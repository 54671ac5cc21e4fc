/*
 * Binds the item_child layout, rooted in a MaterialCardView, to seven child views: three image
 * views, a plain View and three text views. Both inflate methods create the tree from that layout
 * and defer to bind. bind resolves each id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find. After construction the
 * references never change, and none is null.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renrabex.R;

/**
 * Only bind constructs it, so holding an instance proves all seven views were found.
 */
public final class ItemChildBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView btnDeleteChild;

    @NonNull
    public final ImageView ivChildAvatar;

    @NonNull
    public final ImageView ivChildIcon;

    /**
     * Typed as View, so a view of any class under this id satisfies the lookup, and callers get
     * only View methods unless they cast.
     */
    @NonNull
    public final View statusDot;

    @NonNull
    public final TextView tvChildName;

    @NonNull
    public final TextView tvChildStatus;

    @NonNull
    public final TextView tvDetectionCount;

    private ItemChildBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView btnDeleteChild, @NonNull ImageView ivChildAvatar,
            @NonNull ImageView ivChildIcon, @NonNull View statusDot, @NonNull TextView tvChildName,
            @NonNull TextView tvChildStatus, @NonNull TextView tvDetectionCount) {
        this.rootView = rootView;
        this.btnDeleteChild = btnDeleteChild;
        this.ivChildAvatar = ivChildAvatar;
        this.ivChildIcon = ivChildIcon;
        this.statusDot = statusDot;
        this.tvChildName = tvChildName;
        this.tvChildStatus = tvChildStatus;
        this.tvDetectionCount = tvDetectionCount;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached card with no container supplying its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; attachment is done by hand below, so the value
        // handed to bind is always the card root and not parent. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChildBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        // If ivChildIcon and statusDot are both absent, id is R.id.ivChildIcon when the block
        // exits, so statusDot is not reported.
        missingId: {
            id = R.id.btnDeleteChild;
            ImageView btnDeleteChild = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteChild == null) {
                break missingId;
            }

            id = R.id.ivChildAvatar;
            ImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivChildAvatar == null) {
                break missingId;
            }

            id = R.id.ivChildIcon;
            ImageView ivChildIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChildIcon == null) {
                break missingId;
            }

            id = R.id.statusDot;
            View statusDot = ViewBindings.findChildViewById(rootView, id);
            if (statusDot == null) {
                break missingId;
            }

            id = R.id.tvChildName;
            TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
            if (tvChildName == null) {
                break missingId;
            }

            id = R.id.tvChildStatus;
            TextView tvChildStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvChildStatus == null) {
                break missingId;
            }

            id = R.id.tvDetectionCount;
            TextView tvDetectionCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionCount == null) {
                break missingId;
            }

            // The cast to MaterialCardView is checked only after all seven lookups pass.
            return new ItemChildBinding((MaterialCardView) rootView, btnDeleteChild, ivChildAvatar,
                    ivChildIcon, statusDot, tvChildName, tvChildStatus, tvDetectionCount);
        }
        // Using the name of the id left by the failed lookup makes the message point at a layout
        // entry instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
