/*
 * Gives typed access to the activity_siswa_all layout: a back button, a progress bar, a
 * RecyclerView and three TextViews for totals. inflate inflates the layout and passes its root to
 * bind. bind looks up each child in a fixed order and returns a binding only when all six lookups
 * succeed, throwing with the first missing id otherwise. There are seven public fields because
 * main is not looked up: it is the root itself.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

// Class ini dibuat otomatis oleh View Binding
public final class ActivitySiswaAllBinding implements ViewBinding {
    
    private final LinearLayout rootView; // Root view dari layout
    public final ImageView btnBack; // Button untuk kembali
    /**
     * The same object as rootView. bind sets it by casting the root, so it has no lookup and can
     * never be reported missing.
     */
    public final LinearLayout main; // Layout utama
    public final ProgressBar progressBar; // Loading indicator
    public final RecyclerView rvSiswaAll; // RecyclerView untuk daftar siswa
    public final TextView tvTotalL; // Total siswa laki-laki
    public final TextView tvTotalP; // Total siswa perempuan
    public final TextView tvTotalSemua; // Total semua siswa

    /**
     * Private; bind calls it only once every lookup has returned a non-null view.
     */
    private ActivitySiswaAllBinding(LinearLayout rootView,
                                   ImageView btnBack,
                                   LinearLayout main,
                                   ProgressBar progressBar,
                                   RecyclerView rvSiswaAll,
                                   TextView tvTotalL,
                                   TextView tvTotalP,
                                   TextView tvTotalSemua) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.main = main;
        this.progressBar = progressBar;
        this.rvSiswaAll = rvSiswaAll;
        this.tvTotalL = tvTotalL;
        this.tvTotalP = tvTotalP;
        this.tvTotalSemua = tvTotalSemua;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Method untuk membuat binding dari layout inflater
    public static ActivitySiswaAllBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    // Method untuk membuat binding dengan root view
    public static ActivitySiswaAllBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root. With attachToParent true the
        // root is added by hand, so parent must be non-null.
        View root = inflater.inflate(R.layout.activity_siswa_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Method untuk bind view yang sudah di-inflate
    public static ActivitySiswaAllBinding bind(View rootView) {
        // Set before each lookup, so a failure leaves it at that view's id. For example, if
        // rv_siswa_all is found but tv_total_l is missing, the message names R.id.tv_total_l.
        int id;
        
        // Bind btn_back
        id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        // Once btn_back is found, main is cast from the root without changing id. A root that is
        // not a LinearLayout therefore throws ClassCastException here, before any further lookup.
        if (btnBack != null) {
            // Bind main layout
            LinearLayout main = (LinearLayout) rootView;
            
            // Bind ProgressBar
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                // Bind RecyclerView
                id = R.id.rv_siswa_all;
                RecyclerView rvSiswaAll = ViewBindings.findChildViewById(rootView, id);
                if (rvSiswaAll != null) {
                    // Bind TextView tv_total_l
                    id = R.id.tv_total_l;
                    TextView tvTotalL = ViewBindings.findChildViewById(rootView, id);
                    if (tvTotalL != null) {
                        // Bind TextView tv_total_p
                        id = R.id.tv_total_p;
                        TextView tvTotalP = ViewBindings.findChildViewById(rootView, id);
                        if (tvTotalP != null) {
                            // Bind TextView tv_total_semua
                            id = R.id.tv_total_semua;
                            TextView tvTotalSemua = ViewBindings.findChildViewById(rootView, id);
                            if (tvTotalSemua != null) {
                                // rootView and main are passed as the same view, so getRoot() and
                                // main refer to one LinearLayout.
                                return new ActivitySiswaAllBinding((LinearLayout) rootView,
                                        btnBack,
                                        main,
                                        progressBar,
                                        rvSiswaAll,
                                        tvTotalL,
                                        tvTotalP,
                                        tvTotalSemua);
                            }
                        }
                    }
                }
            }
        }
        
        // Kalau ada view yang tidak ditemukan, throw error
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only from a failed lookup, never because of main; getResourceName gives the full
        // name of the id left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
