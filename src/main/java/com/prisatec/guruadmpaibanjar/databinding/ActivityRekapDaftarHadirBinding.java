/*
 * Binds the activity_rekap_daftar_hadir layout, whose CoordinatorLayout root holds two ImageViews,
 * a FloatingActionButton, a RecyclerView, an AutoCompleteTextView and a TextView. Calling inflate
 * creates the tree and passes it to bind. bind resolves the six children by id in a fixed order
 * and throws at the first absent one. The resulting instance exposes the children as final public
 * fields and the root through getRoot.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityRekapDaftarHadirBinding implements ViewBinding {
  /**
   * Private. getRoot returns it typed as CoordinatorLayout, so callers can use it without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRekapExcel;

  @NonNull
  public final FloatingActionButton fabTambahAbsen;

  @NonNull
  public final RecyclerView rvTanggal;

  @NonNull
  public final AutoCompleteTextView spinnerKelasRekap;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances exist only through bind, with every view already checked for null.
   */
  private ActivityRekapDaftarHadirBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnRekapExcel,
      @NonNull FloatingActionButton fabTambahAbsen, @NonNull RecyclerView rvTanggal,
      @NonNull AutoCompleteTextView spinnerKelasRekap, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRekapExcel = btnRekapExcel;
    this.fabTambahAbsen = fabTambahAbsen;
    this.rvTanggal = rvTanggal;
    this.spinnerKelasRekap = spinnerKelasRekap;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRekapDaftarHadirBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRekapDaftarHadirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only affects layout parameters. Attaching happens in the next step, and with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_rekap_daftar_hadir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRekapDaftarHadirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id set to the view being searched for, so
    // the shared code below can name it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Two views share the ImageView type, so each one is told apart only by its id. Swapping
      // these ids would bind the wrong image without any error.
      id = R.id.btn_rekap_excel;
      ImageView btnRekapExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnRekapExcel == null) {
        break missingId;
      }

      id = R.id.fab_tambah_absen;
      // The generic lookup is assigned to FloatingActionButton. A view of another class under
      // fab_tambah_absen throws ClassCastException here.
      FloatingActionButton fabTambahAbsen = ViewBindings.findChildViewById(rootView, id);
      if (fabTambahAbsen == null) {
        break missingId;
      }

      id = R.id.rv_tanggal;
      RecyclerView rvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (rvTanggal == null) {
        break missingId;
      }

      id = R.id.spinnerKelasRekap;
      AutoCompleteTextView spinnerKelasRekap = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelasRekap == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all six views were found. A root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new ActivityRekapDaftarHadirBinding((CoordinatorLayout) rootView, btnBack,
          btnRekapExcel, fabTambahAbsen, rvTanggal, spinnerKelasRekap, tvEmpty);
    }
    // Example: if rv_tanggal is absent, btn_back, btn_rekap_excel and fab_tambah_absen were
    // already found. id then equals R.id.rv_tanggal, and the message ends with :id/rv_tanggal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
