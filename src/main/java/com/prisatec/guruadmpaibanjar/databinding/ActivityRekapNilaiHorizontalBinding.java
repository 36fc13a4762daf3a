/*
 * Gives typed access to the four views of the activity_rekap_nilai_horizontal layout, a
 * LinearLayout root holding a TableLayout rather than a list. inflate inflates the layout and
 * hands its root to bind. bind looks up the back button, the class picker, the table and the empty
 * text in that order. It returns a binding only when all four exist, and otherwise throws naming
 * the first missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

// Class ini dibuat otomatis oleh View Binding
public final class ActivityRekapNilaiHorizontalBinding implements ViewBinding {
    
    private final LinearLayout rootView; // Root view dari layout
    public final ImageView btnBack; // Button untuk kembali
    public final AutoCompleteTextView spinnerKelasRekap; // Spinner untuk pilih kelas
    public final TableLayout tableLayoutNilai; // TableLayout untuk tampilkan data horizontal
    public final TextView tvEmpty; // Text untuk show empty state

    /**
     * Private; its only caller is bind, after every lookup has succeeded, so no field is ever
     * null.
     */
    private ActivityRekapNilaiHorizontalBinding(LinearLayout rootView,
                                               ImageView btnBack,
                                               AutoCompleteTextView spinnerKelasRekap,
                                               TableLayout tableLayoutNilai,
                                               TextView tvEmpty) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.spinnerKelasRekap = spinnerKelasRekap;
        this.tableLayoutNilai = tableLayoutNilai;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Method untuk membuat binding dari layout inflater
    public static ActivityRekapNilaiHorizontalBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and stays detached, so the
        // caller must attach it itself.
        return inflate(inflater, null, false);
    }

    // Method untuk membuat binding dengan root view
    public static ActivityRekapNilaiHorizontalBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflated unattached so that the returned View is this layout's root. Adding it to parent
        // afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_rekap_nilai_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Method untuk bind view yang sudah di-inflate
    public static ActivityRekapNilaiHorizontalBinding bind(View rootView) {
        // Updated before each lookup so that, when one fails, it still holds that lookup's id for
        // the exception below.
        int id;
        
        // Bind btn_back
        id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            // Bind spinnerKelasRekap
            id = R.id.spinnerKelasRekap;
            AutoCompleteTextView spinnerKelasRekap = ViewBindings.findChildViewById(rootView, id);
            if (spinnerKelasRekap != null) {
                // Bind TableLayout
                id = R.id.tableLayoutNilai;
                TableLayout tableLayoutNilai = ViewBindings.findChildViewById(rootView, id);
                if (tableLayoutNilai != null) {
                    // Bind TextView
                    id = R.id.tv_empty;
                    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                    if (tvEmpty != null) {
                        // A root that is not a LinearLayout fails here with ClassCastException.
                        return new ActivityRekapNilaiHorizontalBinding((LinearLayout) rootView,
                                btnBack,
                                spinnerKelasRekap,
                                tableLayoutNilai,
                                tvEmpty);
                    }
                }
            }
        }
        
        // Kalau ada view yang tidak ditemukan, throw error
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
