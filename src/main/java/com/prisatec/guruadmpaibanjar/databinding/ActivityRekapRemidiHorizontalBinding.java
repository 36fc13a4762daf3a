/*
 * Gives typed access to the four views of the activity_rekap_remidi_horizontal layout, a
 * LinearLayout root holding a TableLayout. inflate inflates the layout and passes its root to
 * bind, which is the only caller of the private constructor. bind checks the back button, the
 * class picker, the table and the empty text in order. It returns a binding only when all four are
 * found.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityRekapRemidiHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final AutoCompleteTextView spinnerKelasRekap;

    @NonNull
    public final TableLayout tableLayoutRemidi;

    @NonNull
    public final TextView tvEmpty;

    private ActivityRekapRemidiHorizontalBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack, @NonNull AutoCompleteTextView spinnerKelasRekap,
            @NonNull TableLayout tableLayoutRemidi, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.spinnerKelasRekap = spinnerKelasRekap;
        this.tableLayoutRemidi = tableLayoutRemidi;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRekapRemidiHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRekapRemidiHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the root itself is returned. attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_rekap_remidi_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRekapRemidiHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still set to that lookup and skips
        // the return. For example, a missing tableLayoutRemidi leaves id as R.id.tableLayoutRemidi
        // for the exception below. The block ends in a return, so only a break reaches the throw.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.spinnerKelasRekap;
            AutoCompleteTextView spinnerKelasRekap = ViewBindings.findChildViewById(rootView, id);
            if (spinnerKelasRekap == null) {
                break missingId;
            }

            id = R.id.tableLayoutRemidi;
            TableLayout tableLayoutRemidi = ViewBindings.findChildViewById(rootView, id);
            if (tableLayoutRemidi == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityRekapRemidiHorizontalBinding((LinearLayout) rootView, btnBack,
                    spinnerKelasRekap, tableLayoutRemidi, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
