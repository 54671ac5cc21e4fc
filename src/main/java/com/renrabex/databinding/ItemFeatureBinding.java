/*
 * Binds the item_feature layout to typed fields: a LinearLayout root and two TextViews. Both
 * inflate overloads end in bind, which looks up each child by id and fails at once if either is
 * absent.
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

import com.renrabex.R;

public final class ItemFeatureBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvFeatureIcon;
    @NonNull public final TextView tvFeatureText;

    private ItemFeatureBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView tvFeatureIcon,
                                @NonNull TextView tvFeatureText) {
        this.rootView = rootView;
        this.tvFeatureIcon = tvFeatureIcon;
        this.tvFeatureText = tvFeatureText;
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // The view has no parent and is not attached, so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflation never attaches, and the view is added by hand only on request, so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.item_feature, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFeatureBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvFeatureIcon;
        TextView tvFeatureIcon = ViewBindings.findChildViewById(rootView, id);
        // A layout missing this id fails here with its resource name, rather than later at first
        // use.
        if (tvFeatureIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tvFeatureText;
        TextView tvFeatureText = ViewBindings.findChildViewById(rootView, id);
        if (tvFeatureText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ItemFeatureBinding((LinearLayout) rootView, tvFeatureIcon, tvFeatureText);
    }
}
