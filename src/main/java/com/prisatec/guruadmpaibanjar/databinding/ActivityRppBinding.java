/*
 * Gives typed access to the eight views of the activity_rpp layout under a LinearLayout root.
 * These are a title, a warning panel with its message text, a progress bar, a SwipeRefreshLayout,
 * a RecyclerView and empty-state text. inflate inflates the layout and passes its root to bind,
 * the only caller of the private constructor. bind checks the eight ids in order and returns a
 * binding only when all are found; otherwise it throws naming the first missing id.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityRppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout layoutPeringatan;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvRpp;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvPesanPeringatan;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; reached only from bind after every lookup has succeeded, so all fields are
     * non-null.
     */
    private ActivityRppBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout layoutPeringatan, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvRpp, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvEmpty, @NonNull TextView tvPesanPeringatan,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutPeringatan = layoutPeringatan;
        this.progressBar = progressBar;
        this.rvRpp = rvRpp;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
        this.tvPesanPeringatan = tvPesanPeringatan;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRppBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is returned detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout root. attachToParent true
        // calls addView and so needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_rpp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRppBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id left at that lookup's value, so the
        // exception names it; for example, if swipeRefresh is missing, id is R.id.swipeRefresh.
        // The ids here are camelCase, such as R.id.btnBack, and are distinct names from the
        // btn_back and tv_empty used by the rekap layouts.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.layoutPeringatan;
            LinearLayout layoutPeringatan = ViewBindings.findChildViewById(rootView, id);
            if (layoutPeringatan == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvRpp;
            RecyclerView rvRpp = ViewBindings.findChildViewById(rootView, id);
            if (rvRpp == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvPesanPeringatan;
            TextView tvPesanPeringatan = ViewBindings.findChildViewById(rootView, id);
            if (tvPesanPeringatan == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityRppBinding((LinearLayout) rootView, btnBack, layoutPeringatan,
                    progressBar, rvRpp, swipeRefresh, tvEmpty, tvPesanPeringatan, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName maps the int id to its full resource name, so the failure points at the
        // layout entry that is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
