/*
 * Binds activity_daftar_hadir: an ImageView, a Button, a ProgressBar, a RecyclerView and two
 * TextViews under a LinearLayout root. inflate turns the layout into views and bind looks up each
 * id, so callers get checked, typed fields and need no null checks of their own.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Immutable holder: the six views and the root are fixed when bind builds it and cannot be swapped
 * later.
 */
public final class ActivityDaftarHadirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSimpanAbsen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSiswa;

  @NonNull
  public final TextView tvTanggal;

  @NonNull
  public final TextView tvTitle;

  private ActivityDaftarHadirBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnSimpanAbsen, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSiswa, @NonNull TextView tvTanggal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimpanAbsen = btnSimpanAbsen;
    this.progressBar = progressBar;
    this.rvSiswa = rvSiswa;
    this.tvTanggal = tvTanggal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDaftarHadirBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaftarHadirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that attaching happens at most once, through addView
    // below. The parent, if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_daftar_hadir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaftarHadirBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id is exactly the view that was not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_simpan_absen;
      Button btnSimpanAbsen = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanAbsen == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_siswa;
      RecyclerView rvSiswa = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswa == null) {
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

      // Reached only when all six views exist; the LinearLayout cast throws ClassCastException if
      // the layout root has another type.
      return new ActivityDaftarHadirBinding((LinearLayout) rootView, btnBack, btnSimpanAbsen,
          progressBar, rvSiswa, tvTanggal, tvTitle);
    }
    // For example, a layout without tv_tanggal but with the four views checked before it throws
    // naming that id, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
