/*
 * Binds the fragment_reglages layout, whose root is a ScrollView, to typed fields for twelve child
 * views. Both inflate methods build the tree from that layout and pass its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all twelve are
 * present; otherwise it throws a NullPointerException naming the first absent id. The result is an
 * immutable set of non-null references, reached through the public fields, with the root available
 * through getRoot.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrabex.R;

/**
 * Instances exist only through bind, so every field below was found in the tree and is non-null.
 */
public final class FragmentReglagesBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FrameLayout avatarProfile;

    @NonNull
    public final MaterialButton btnLogout;

    @NonNull
    public final LinearLayout itemChangePin;

    @NonNull
    public final LinearLayout itemProfile;

    @NonNull
    public final LinearLayout itemSubscription;

    @NonNull
    public final ImageView ivProfileAvatar;

    @NonNull
    public final SwitchMaterial switchNotifDetection;

    @NonNull
    public final SwitchMaterial switchNotifSummary;

    @NonNull
    public final TextView tvAvatarLetter;

    @NonNull
    public final TextView tvProfileEmail;

    @NonNull
    public final TextView tvProfileName;

    @NonNull
    public final TextView tvSubscriptionStatus;

    /**
     * Stores what bind found, without checking the references again.
     */
    private FragmentReglagesBinding(@NonNull ScrollView rootView,
            @NonNull FrameLayout avatarProfile, @NonNull MaterialButton btnLogout,
            @NonNull LinearLayout itemChangePin, @NonNull LinearLayout itemProfile,
            @NonNull LinearLayout itemSubscription, @NonNull ImageView ivProfileAvatar,
            @NonNull SwitchMaterial switchNotifDetection, @NonNull SwitchMaterial switchNotifSummary,
            @NonNull TextView tvAvatarLetter, @NonNull TextView tvProfileEmail,
            @NonNull TextView tvProfileName, @NonNull TextView tvSubscriptionStatus) {
        this.rootView = rootView;
        this.avatarProfile = avatarProfile;
        this.btnLogout = btnLogout;
        this.itemChangePin = itemChangePin;
        this.itemProfile = itemProfile;
        this.itemSubscription = itemSubscription;
        this.ivProfileAvatar = ivProfileAvatar;
        this.switchNotifDetection = switchNotifDetection;
        this.switchNotifSummary = switchNotifSummary;
        this.tvAvatarLetter = tvAvatarLetter;
        this.tvProfileEmail = tvProfileEmail;
        this.tvProfileName = tvProfileName;
        this.tvSubscriptionStatus = tvSubscriptionStatus;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReglagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is detached and the
        // caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReglagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false even when the caller asked to attach.
        // Attaching there would make inflate return parent instead of the layout root, and bind
        // needs the root.
        View root = inflater.inflate(R.layout.fragment_reglages, parent, false);
        // A true flag with a null parent fails on this call, so attachToParent requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // An inflated layout that lacks one of the twelve ids still fails in bind, so inflation
        // alone does not guarantee a binding.
        return bind(root);
    }

    /**
     * Can also bind a tree the caller inflated itself. That tree must contain all twelve ids and
     * have a ScrollView root.
     */
    @NonNull
    public static FragmentReglagesBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        // Lookups run in field order. If both btnLogout and tvProfileName are absent, id holds
        // R.id.btnLogout when the block exits, and tvProfileName is never searched.
        missingId: {
            id = R.id.avatarProfile;
            FrameLayout avatarProfile = ViewBindings.findChildViewById(rootView, id);
            if (avatarProfile == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.itemChangePin;
            LinearLayout itemChangePin = ViewBindings.findChildViewById(rootView, id);
            if (itemChangePin == null) {
                break missingId;
            }

            id = R.id.itemProfile;
            LinearLayout itemProfile = ViewBindings.findChildViewById(rootView, id);
            if (itemProfile == null) {
                break missingId;
            }

            id = R.id.itemSubscription;
            LinearLayout itemSubscription = ViewBindings.findChildViewById(rootView, id);
            if (itemSubscription == null) {
                break missingId;
            }

            id = R.id.ivProfileAvatar;
            ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileAvatar == null) {
                break missingId;
            }

            id = R.id.switchNotifDetection;
            SwitchMaterial switchNotifDetection = ViewBindings.findChildViewById(rootView, id);
            if (switchNotifDetection == null) {
                break missingId;
            }

            id = R.id.switchNotifSummary;
            SwitchMaterial switchNotifSummary = ViewBindings.findChildViewById(rootView, id);
            if (switchNotifSummary == null) {
                break missingId;
            }

            id = R.id.tvAvatarLetter;
            TextView tvAvatarLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarLetter == null) {
                break missingId;
            }

            id = R.id.tvProfileEmail;
            TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileEmail == null) {
                break missingId;
            }

            id = R.id.tvProfileName;
            TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileName == null) {
                break missingId;
            }

            id = R.id.tvSubscriptionStatus;
            TextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionStatus == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The ScrollView cast is checked only
            // here, so a wrong root type shows up as a ClassCastException, and only after the
            // missing-view checks pass.
            return new FragmentReglagesBinding((ScrollView) rootView, avatarProfile, btnLogout,
                    itemChangePin, itemProfile, itemSubscription, ivProfileAvatar,
                    switchNotifDetection, switchNotifSummary, tvAvatarLetter, tvProfileEmail,
                    tvProfileName, tvSubscriptionStatus);
        }
        // Turns the id left by the failed lookup into its resource name, ending in id/btnLogout in
        // the case above. The message then names the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
