/*
 * Binds the dialog_checklist_hafalan layout, whose root is a LinearLayout, to typed references for
 * a Button, a RecyclerView and a TextView. The inflate overloads create the tree and hand it to
 * bind, which checks the three children in a fixed order and only then calls the private
 * constructor. Callers therefore get either a binding with every view filled in or a
 * NullPointerException. No state is shared between instances.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class DialogChecklistHafalanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSimpanHafalan;

  @NonNull
  public final RecyclerView rvDoaChecklist;

  @NonNull
  public final TextView tvNamaSiswaBs;

  private DialogChecklistHafalanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSimpanHafalan, @NonNull RecyclerView rvDoaChecklist,
      @NonNull TextView tvNamaSiswaBs) {
    this.rootView = rootView;
    this.btnSimpanHafalan = btnSimpanHafalan;
    this.rvDoaChecklist = rvDoaChecklist;
    this.tvNamaSiswaBs = tvNamaSiswaBs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChecklistHafalanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChecklistHafalanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout root itself and bind
    // can cast it.
    View root = inflater.inflate(R.layout.dialog_checklist_hafalan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChecklistHafalanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_simpan_hafalan;
      Button btnSimpanHafalan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanHafalan == null) {
        break missingId;
      }

      id = R.id.rv_doa_checklist;
      RecyclerView rvDoaChecklist = ViewBindings.findChildViewById(rootView, id);
      if (rvDoaChecklist == null) {
        break missingId;
      }

      // The id tv_nama_siswa_bs is also used by dialog_input_infaq. The search is limited to the
      // views under this rootView, so the two layouts do not clash.
      id = R.id.tv_nama_siswa_bs;
      TextView tvNamaSiswaBs = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaSiswaBs == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of any other type throws
      // ClassCastException here, not the missing-view error.
      return new DialogChecklistHafalanBinding((LinearLayout) rootView, btnSimpanHafalan,
          rvDoaChecklist, tvNamaSiswaBs);
    }
    // getResourceName gives a name of the form package:id/entry. For example, a missing
    // rv_doa_checklist is reported by its full resource name, and tv_nama_siswa_bs is then never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
