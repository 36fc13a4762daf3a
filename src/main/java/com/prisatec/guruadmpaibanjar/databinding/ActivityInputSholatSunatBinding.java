/*
 * Binds the activity_input_sholat_sunat layout: a LinearLayout root with a back image, a save
 * button, one list and two text views, each exposed as a final typed field. It shares btn_back,
 * btn_simpan, tv_tanggal and tv_title with the plain sholat binding and differs only in the list
 * id, rv_siswa_sholat_sunat. Every path ends in bind, whose ordered lookups give either a complete
 * holder or an exception.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Holds the views of activity_input_sholat_sunat. Every field is set once in the constructor and is
 * never null, because bind throws before constructing if any view is absent.
 */
public final class ActivityInputSholatSunatBinding implements ViewBinding {
  /**
   * Typed as LinearLayout here and in getRoot, and bind casts to it, so a change of the layout's
   * root element must be mirrored in this field, the constructor and getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final RecyclerView rvSiswaSholatSunat;

  @NonNull
  public final TextView tvTanggal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already found non-null; being private, no other caller can pass a
   * null through it.
   */
  private ActivityInputSholatSunatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSimpan, @NonNull RecyclerView rvSiswaSholatSunat,
      @NonNull TextView tvTanggal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimpan = btnSimpan;
    this.rvSiswaSholatSunat = rvSiswaSholatSunat;
    this.tvTanggal = tvTanggal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and carries no
   * parent layout params.
   */
  @NonNull
  public static ActivityInputSholatSunatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputSholatSunatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's own root comes back instead of the
    // parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_input_sholat_sunat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputSholatSunatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order decides which id is reported. If both btn_simpan and tv_title are absent,
    // the message names only btn_simpan.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_simpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.rv_siswa_sholat_sunat;
      // Only this lookup differs from the plain sholat binding; a layout that uses rv_siswa_sholat
      // instead makes bind fail here, with the message naming rv_siswa_sholat_sunat.
      RecyclerView rvSiswaSholatSunat = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswaSholatSunat == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      TextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the layout's root view
      // is not a LinearLayout.
      return new ActivityInputSholatSunatBinding((LinearLayout) rootView, btnBack, btnSimpan,
          rvSiswaSholatSunat, tvTanggal, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry, and that
    // replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id holds the first id whose lookup returned null, e.g.
    // R.id.tv_tanggal when the first three views exist but that one does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
