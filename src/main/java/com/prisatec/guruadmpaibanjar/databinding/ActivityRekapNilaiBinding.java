/*
 * Gives typed access to the six views of the activity_rekap_nilai layout, whose root is a
 * LinearLayout. Instances come only from inflate, which inflates the layout and passes its root to
 * bind, or from bind called on a view that is already inflated. bind looks up each required child
 * in a fixed order. It returns a binding with every field set, or throws naming the first id it
 * could not find.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Class ini dibuat otomatis oleh View Binding
public final class ActivityRekapNilaiBinding implements ViewBinding {
    
    private final LinearLayout rootView; // Root view dari layout
    public final ImageView btnBack; // Button untuk kembali
    public final ImageView btnRekapExcel; // Button untuk rekap ke Excel
    public final FloatingActionButton fabTambahNilai; // FAB untuk tambah nilai
    public final RecyclerView rvMateri; // RecyclerView untuk daftar materi
    public final AutoCompleteTextView spinnerKelasRekap; // Spinner untuk pilih kelas
    public final TextView tvEmpty; // Text empty state

    /**
     * Private, so each instance comes from bind, which reaches this call only after all six
     * lookups have returned non-null views.
     */
    private ActivityRekapNilaiBinding(LinearLayout rootView,
                                     ImageView btnBack,
                                     ImageView btnRekapExcel,
                                     FloatingActionButton fabTambahNilai,
                                     RecyclerView rvMateri,
                                     AutoCompleteTextView spinnerKelasRekap,
                                     TextView tvEmpty) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRekapExcel = btnRekapExcel;
        this.fabTambahNilai = fabTambahNilai;
        this.rvMateri = rvMateri;
        this.spinnerKelasRekap = spinnerKelasRekap;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Method untuk membuat binding dari layout inflater
    public static ActivityRekapNilaiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Method untuk membuat binding dengan root view
    public static ActivityRekapNilaiBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root rather than the parent, while
        // a non-null parent still supplies layout params. attachToParent true needs a non-null
        // parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_rekap_nilai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Method untuk bind view yang sudah di-inflate
    public static ActivityRekapNilaiBinding bind(View rootView) {
        // Holds the id of the latest lookup, so on failure it names the missing view. For example,
        // if btn_back is found but btn_rekap_excel is not, id stays R.id.btn_rekap_excel for the
        // message below.
        int id;
        
        // Bind btn_back
        id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btn_rekap_excel;
            ImageView btnRekapExcel = ViewBindings.findChildViewById(rootView, id);
            if (btnRekapExcel != null) {
                // Bind FAB
                id = R.id.fab_tambah_nilai;
                FloatingActionButton fabTambahNilai = ViewBindings.findChildViewById(rootView, id);
                if (fabTambahNilai != null) {
                    // Bind RecyclerView
                    id = R.id.rv_materi;
                    RecyclerView rvMateri = ViewBindings.findChildViewById(rootView, id);
                    if (rvMateri != null) {
                        // Bind Spinner
                        id = R.id.spinnerKelasRekap;
                        AutoCompleteTextView spinnerKelasRekap = ViewBindings.findChildViewById(rootView, id);
                        if (spinnerKelasRekap != null) {
                            // Bind Text Empty
                            id = R.id.tv_empty;
                            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                            if (tvEmpty != null) {
                                // Assumes the layout root is a LinearLayout; any other root type
                                // throws ClassCastException here.
                                return new ActivityRekapNilaiBinding((LinearLayout) rootView,
                                        btnBack,
                                        btnRekapExcel,
                                        fabTambahNilai,
                                        rvMateri,
                                        spinnerKelasRekap,
                                        tvEmpty);
                            }
                        }
                    }
                }
            }
        }
        
        // Kalau ada view yang tidak ditemukan, throw error
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a lookup returned null. getResourceName turns the numeric id into a
        // readable package:type/name form for the message, so a layout and binding that are out of
        // step fail at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
