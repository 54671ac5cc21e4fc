/*
 * Binds the fragment_historique layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind finds fifteen child views by id and passes them, with
 * the root cast to LinearLayout, to the private constructor. Because bind returns only after every
 * lookup succeeds, each public field is non-null for the life of the binding. Callers either
 * inflate a new tree or bind a tree they already have, and both paths end in the same checks and
 * the same exception when a view is absent.
 */
package com.renrabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.renrabex.R;

/**
 * Holds one reference per required view of the layout, fixed at construction. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentHistoriqueBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout appStatsContainer;

    @NonNull
    public final BarChart barChart;

    @NonNull
    public final MaterialButton btnPeriodDay;

    @NonNull
    public final MaterialButton btnPeriodMonth;

    @NonNull
    public final MaterialButton btnPeriodWeek;

    @NonNull
    public final LinearLayout childFilterContainer;

    @NonNull
    public final LinearLayout emptyHistory;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvEfficacy;

    @NonNull
    public final TextView tvNoAppStats;

    @NonNull
    public final TextView tvTotalDetections;

    @NonNull
    public final LinearLayout viewList;

    @NonNull
    public final ScrollView viewStats;

    /**
     * Only stores the references. bind has already checked each one for null, so no checks are
     * repeated here.
     */
    private FragmentHistoriqueBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout appStatsContainer, @NonNull BarChart barChart,
            @NonNull MaterialButton btnPeriodDay, @NonNull MaterialButton btnPeriodMonth,
            @NonNull MaterialButton btnPeriodWeek, @NonNull LinearLayout childFilterContainer,
            @NonNull LinearLayout emptyHistory, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvHistory, @NonNull TabLayout tabLayout,
            @NonNull TextView tvEfficacy, @NonNull TextView tvNoAppStats,
            @NonNull TextView tvTotalDetections, @NonNull LinearLayout viewList,
            @NonNull ScrollView viewStats) {
        this.rootView = rootView;
        this.appStatsContainer = appStatsContainer;
        this.barChart = barChart;
        this.btnPeriodDay = btnPeriodDay;
        this.btnPeriodMonth = btnPeriodMonth;
        this.btnPeriodWeek = btnPeriodWeek;
        this.childFilterContainer = childFilterContainer;
        this.emptyHistory = emptyHistory;
        this.progressBar = progressBar;
        this.rvHistory = rvHistory;
        this.tabLayout = tabLayout;
        this.tvEfficacy = tvEfficacy;
        this.tvNoAppStats = tvNoAppStats;
        this.tvTotalDetections = tvTotalDetections;
        this.viewList = viewList;
        this.viewStats = viewStats;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoriqueBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout attributes on the layout's root have no container to
        // build layout params from, so they are not applied until the caller adds the view
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoriqueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params suited to it. Attachment stays false
        // here and is done below, so the inflater returns the inflated root itself rather than
        // parent, and bind needs that root.
        View root = inflater.inflate(R.layout.fragment_historique, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same lookups as for an existing tree, so an inflated layout that lacks a
        // required view still fails here.
        return bind(root);
    }

    /**
     * Accepts any view tree, including one the caller inflated elsewhere. The tree must contain
     * all fifteen ids and have a LinearLayout root.
     */
    @NonNull
    public static FragmentHistoriqueBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        // Only the first missing view is reported. If both tabLayout and tvEfficacy are absent,
        // the block exits with id set to R.id.tabLayout, and tvEfficacy is never searched.
        missingId: {
            id = R.id.appStatsContainer;
            LinearLayout appStatsContainer = ViewBindings.findChildViewById(rootView, id);
            if (appStatsContainer == null) {
                break missingId;
            }

            id = R.id.barChart;
            BarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            id = R.id.btnPeriodDay;
            MaterialButton btnPeriodDay = ViewBindings.findChildViewById(rootView, id);
            if (btnPeriodDay == null) {
                break missingId;
            }

            id = R.id.btnPeriodMonth;
            MaterialButton btnPeriodMonth = ViewBindings.findChildViewById(rootView, id);
            if (btnPeriodMonth == null) {
                break missingId;
            }

            id = R.id.btnPeriodWeek;
            MaterialButton btnPeriodWeek = ViewBindings.findChildViewById(rootView, id);
            if (btnPeriodWeek == null) {
                break missingId;
            }

            id = R.id.childFilterContainer;
            LinearLayout childFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (childFilterContainer == null) {
                break missingId;
            }

            id = R.id.emptyHistory;
            LinearLayout emptyHistory = ViewBindings.findChildViewById(rootView, id);
            if (emptyHistory == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvHistory;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvEfficacy;
            TextView tvEfficacy = ViewBindings.findChildViewById(rootView, id);
            if (tvEfficacy == null) {
                break missingId;
            }

            id = R.id.tvNoAppStats;
            TextView tvNoAppStats = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAppStats == null) {
                break missingId;
            }

            id = R.id.tvTotalDetections;
            TextView tvTotalDetections = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDetections == null) {
                break missingId;
            }

            id = R.id.viewList;
            LinearLayout viewList = ViewBindings.findChildViewById(rootView, id);
            if (viewList == null) {
                break missingId;
            }

            id = R.id.viewStats;
            ScrollView viewStats = ViewBindings.findChildViewById(rootView, id);
            if (viewStats == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root cast is checked only here, so
            // a root that is not a LinearLayout fails with a ClassCastException, and only after
            // all views have been found.
            return new FragmentHistoriqueBinding((LinearLayout) rootView, appStatsContainer,
                    barChart, btnPeriodDay, btnPeriodMonth, btnPeriodWeek, childFilterContainer,
                    emptyHistory, progressBar, rvHistory, tabLayout, tvEfficacy, tvNoAppStats,
                    tvTotalDetections, viewList, viewStats);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view. For example, a layout without the chart yields "com.renrabex:id/barChart".
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by throwing a NullPointerException that carries the resource name,
        // not by returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
