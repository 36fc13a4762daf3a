/*
 * Binds one inflated item_jadwal_home layout: a CardView root plus a LinearLayout and five
 * TextViews, kept as final fields so callers can fill them without repeated lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves every view once and either
 * returns a complete instance or throws. The constructor is private, so bind is the only way to
 * get an instance.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemJadwalHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Always the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this id.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout containerWaktu;

  @NonNull
  public final TextView tvJamKe;

  @NonNull
  public final TextView tvJamMulai;

  @NonNull
  public final TextView tvJamSelesai;

  @NonNull
  public final TextView tvKelas;

  @NonNull
  public final TextView tvStatus;

  private ItemJadwalHomeBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull LinearLayout containerWaktu, @NonNull TextView tvJamKe,
      @NonNull TextView tvJamMulai, @NonNull TextView tvJamSelesai, @NonNull TextView tvKelas,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.containerWaktu = containerWaktu;
    this.tvJamKe = tvJamKe;
    this.tvJamMulai = tvJamMulai;
    this.tvJamSelesai = tvJamSelesai;
    this.tvKelas = tvKelas;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJadwalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJadwalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so a non-null parent only supplies layout params for the root.
    // Attaching happens explicitly below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_jadwal_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJadwalHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast rather than looked up, because ViewBindings.findChildViewById searches only below the
      // root, so a root-level id would never be found. A root that is not a CardView throws
      // ClassCastException here.
      CardView cardContainer = (CardView) rootView;

      // id is reassigned before each lookup, so when a break leaves the block it still holds the
      // id that was not found.
      id = R.id.container_waktu;
      LinearLayout containerWaktu = ViewBindings.findChildViewById(rootView, id);
      if (containerWaktu == null) {
        break missingId;
      }

      id = R.id.tv_jam_ke;
      TextView tvJamKe = ViewBindings.findChildViewById(rootView, id);
      if (tvJamKe == null) {
        break missingId;
      }

      id = R.id.tv_jam_mulai;
      TextView tvJamMulai = ViewBindings.findChildViewById(rootView, id);
      if (tvJamMulai == null) {
        break missingId;
      }

      id = R.id.tv_jam_selesai;
      TextView tvJamSelesai = ViewBindings.findChildViewById(rootView, id);
      if (tvJamSelesai == null) {
        break missingId;
      }

      id = R.id.tv_kelas;
      TextView tvKelas = ViewBindings.findChildViewById(rootView, id);
      if (tvKelas == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemJadwalHomeBinding((CardView) rootView, cardContainer, containerWaktu, tvJamKe,
          tvJamMulai, tvJamSelesai, tvKelas, tvStatus);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name, for example one ending in "id/tv_status" when that view was the first
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
