/*
 * Gives typed access to the eight child views of the activity_rekap_remidi layout, whose root is a
 * ConstraintLayout. They include a header, a class picker with its TextInputLayout, and a
 * RecyclerView. inflate inflates the layout and passes the root to bind, the only path to the
 * private constructor. bind checks the eight ids one after another, each inside the success branch
 * of the previous one. It returns a binding only when every id resolves, and otherwise throws with
 * the name of the first id not found.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

// Class ini dibuat otomatis oleh View Binding
public final class ActivityRekapRemidiBinding implements ViewBinding {
    
    /**
     * Typed as ConstraintLayout, unlike the LinearLayout roots of the other rekap bindings, so
     * getRoot returns that type and bind casts to it.
     */
    private final ConstraintLayout rootView; // Root view dari layout
    public final ImageView btnBack; // Button untuk kembali
    public final ImageView btnRekapExcel; // Button untuk rekap ke Excel
    public final FloatingActionButton fabTambahRemidi; // FAB untuk tambah remidi
    public final RelativeLayout headerLayout; // Layout header
    public final RecyclerView rvMateriRemidi; // RecyclerView untuk daftar materi remidi
    public final AutoCompleteTextView spinnerKelasRekap; // Spinner untuk pilih kelas
    /**
     * Bound under its own id, til_kelas_rekap, separately from spinnerKelasRekap; a layout lacking
     * either id fails bind.
     */
    public final TextInputLayout tilKelasRekap; // Layout untuk spinner kelas
    public final TextView tvEmpty; // Text empty state

    /**
     * Private; bind calls it only after all eight lookups have returned non-null views, so every
     * public field is non-null.
     */
    private ActivityRekapRemidiBinding(ConstraintLayout rootView,
                                      ImageView btnBack,
                                      ImageView btnRekapExcel,
                                      FloatingActionButton fabTambahRemidi,
                                      RelativeLayout headerLayout,
                                      RecyclerView rvMateriRemidi,
                                      AutoCompleteTextView spinnerKelasRekap,
                                      TextInputLayout tilKelasRekap,
                                      TextView tvEmpty) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRekapExcel = btnRekapExcel;
        this.fabTambahRemidi = fabTambahRemidi;
        this.headerLayout = headerLayout;
        this.rvMateriRemidi = rvMateriRemidi;
        this.spinnerKelasRekap = spinnerKelasRekap;
        this.tilKelasRekap = tilKelasRekap;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Method untuk membuat binding dari layout inflater
    public static ActivityRekapRemidiBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given parent layout params;
        // the caller adds it where it is needed.
        return inflate(inflater, null, false);
    }

    // Method untuk membuat binding dengan root view
    public static ActivityRekapRemidiBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root itself. When attachToParent
        // is true the root is added by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_rekap_remidi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Method untuk bind view yang sudah di-inflate
    public static ActivityRekapRemidiBinding bind(View rootView) {
        // Reassigned before every lookup, so after a failed lookup it names that view. For
        // example, if btn_back, btn_rekap_excel and fab_tambah_remidi are found but header_layout
        // is absent, the nesting stops with id equal to R.id.header_layout.
        int id;
        
        // Bind btn_back
        id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btn_rekap_excel;
            ImageView btnRekapExcel = ViewBindings.findChildViewById(rootView, id);
            if (btnRekapExcel != null) {
                // Bind FAB
                id = R.id.fab_tambah_remidi;
                FloatingActionButton fabTambahRemidi = ViewBindings.findChildViewById(rootView, id);
                if (fabTambahRemidi != null) {
                    // Bind Header Layout
                    id = R.id.header_layout;
                    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        // Bind RecyclerView
                        id = R.id.rv_materi_remidi;
                        RecyclerView rvMateriRemidi = ViewBindings.findChildViewById(rootView, id);
                        if (rvMateriRemidi != null) {
                            // Bind Spinner
                            id = R.id.spinnerKelasRekap;
                            AutoCompleteTextView spinnerKelasRekap = ViewBindings.findChildViewById(rootView, id);
                            if (spinnerKelasRekap != null) {
                                // Bind TextInputLayout
                                id = R.id.til_kelas_rekap;
                                TextInputLayout tilKelasRekap = ViewBindings.findChildViewById(rootView, id);
                                if (tilKelasRekap != null) {
                                    // Bind Text Empty
                                    id = R.id.tv_empty;
                                    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                                    if (tvEmpty != null) {
                                        // The cast requires a ConstraintLayout root; any other
                                        // root type throws ClassCastException.
                                        return new ActivityRekapRemidiBinding((ConstraintLayout) rootView,
                                                btnBack,
                                                btnRekapExcel,
                                                fabTambahRemidi,
                                                headerLayout,
                                                rvMateriRemidi,
                                                spinnerKelasRekap,
                                                tilKelasRekap,
                                                tvEmpty);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Kalau ada view yang tidak ditemukan, throw error
        String missingId = rootView.getResources().getResourceName(id);
        // Only reached after a null lookup. getResourceName converts the stored id into its full
        // resource name, so the message points at the layout entry that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
