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
import com.google.android.material.card.MaterialCardView;
import com.renrabex.R;

/**
 * Holds the views of R.layout.activity_child_detail that ChildDetailActivity reads, each non-null
 * after bind, which throws on the first one missing.
 */
public final class ActivityChildDetailBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final FrameLayout avatarChild;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvAvatar;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvAge;
    @NonNull public final TextView tvOnlineStatus;
    @NonNull public final View statusDot;
    @NonNull public final TextView tvProtectionLevel;
    @NonNull public final TextView tvProtectionDetail;
    @NonNull public final MaterialButton btnUnlock;
    @NonNull public final TextView tvDetectionCount;
    @NonNull public final TextView tvLastActivity;
    @NonNull public final TextView tvDevice;
    @NonNull public final TextView tvPairedAt;
    @NonNull public final TextView tvWarningsState;
    @NonNull public final MaterialButton btnWarningLimit;
    @NonNull public final MaterialButton btnResetWarnings;
    @NonNull public final TextView tvAgeSetting;
    @NonNull public final TextView tvIntensitySetting;
    @NonNull public final TextView tvKeywordsSetting;
    @NonNull public final LinearLayout itemAge;
    @NonNull public final LinearLayout itemIntensity;
    @NonNull public final LinearLayout itemKeywords;
    @NonNull public final MaterialCardView cardPairing;
    @NonNull public final TextView tvPairingCode;
    @NonNull public final TextView tvPairingExpiry;
    @NonNull public final MaterialButton btnRegenerateCode;
    @NonNull public final MaterialButton btnDisconnect;
    @NonNull public final MaterialButton btnDelete;

    private ActivityChildDetailBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        avatarChild = find(rootView, R.id.avatarChild);
        ivAvatar = find(rootView, R.id.ivAvatar);
        tvAvatar = find(rootView, R.id.tvAvatar);
        tvName = find(rootView, R.id.tvName);
        tvAge = find(rootView, R.id.tvAge);
        tvOnlineStatus = find(rootView, R.id.tvOnlineStatus);
        statusDot = find(rootView, R.id.statusDot);
        tvProtectionLevel = find(rootView, R.id.tvProtectionLevel);
        tvProtectionDetail = find(rootView, R.id.tvProtectionDetail);
        btnUnlock = find(rootView, R.id.btnUnlock);
        tvDetectionCount = find(rootView, R.id.tvDetectionCount);
        tvLastActivity = find(rootView, R.id.tvLastActivity);
        tvDevice = find(rootView, R.id.tvDevice);
        tvPairedAt = find(rootView, R.id.tvPairedAt);
        tvWarningsState = find(rootView, R.id.tvWarningsState);
        btnWarningLimit = find(rootView, R.id.btnWarningLimit);
        btnResetWarnings = find(rootView, R.id.btnResetWarnings);
        tvAgeSetting = find(rootView, R.id.tvAgeSetting);
        tvIntensitySetting = find(rootView, R.id.tvIntensitySetting);
        tvKeywordsSetting = find(rootView, R.id.tvKeywordsSetting);
        itemAge = find(rootView, R.id.itemAge);
        itemIntensity = find(rootView, R.id.itemIntensity);
        itemKeywords = find(rootView, R.id.itemKeywords);
        cardPairing = find(rootView, R.id.cardPairing);
        tvPairingCode = find(rootView, R.id.tvPairingCode);
        tvPairingExpiry = find(rootView, R.id.tvPairingExpiry);
        btnRegenerateCode = find(rootView, R.id.btnRegenerateCode);
        btnDisconnect = find(rootView, R.id.btnDisconnect);
        btnDelete = find(rootView, R.id.btnDelete);
    }

    @NonNull @Override public ScrollView getRoot() { return rootView; }

    @NonNull
    public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_child_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityChildDetailBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a ScrollView.
        return new ActivityChildDetailBinding((ScrollView) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
