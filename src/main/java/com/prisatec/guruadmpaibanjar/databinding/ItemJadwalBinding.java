/*
 * Gives typed, non-null access to the item_jadwal layout: a CardView root, the ImageButtons
 * btnDelete and btnEdit, and the TextViews tvHari, tvJamMulai, tvJamSelesai and tvKelas. Both
 * inflate overloads build the layout from R.layout.item_jadwal and always end in bind. bind can
 * also wrap a view that was inflated elsewhere. bind looks each child up once and either returns a
 * binding with all six found or throws, so callers never need to null-check the public fields.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Views of item_jadwal, one timetable row with its edit and delete buttons.
 */
public final class ItemJadwalBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView, so getRoot can return the narrower type instead of View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final TextView tvHari;

  @NonNull
  public final TextView tvJamMulai;

  @NonNull
  public final TextView tvJamSelesai;

  @NonNull
  public final TextView tvKelas;

  private ItemJadwalBinding(@NonNull CardView rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnEdit, @NonNull TextView tvHari, @NonNull TextView tvJamMulai,
      @NonNull TextView tvJamSelesai, @NonNull TextView tvKelas) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvHari = tvHari;
    this.tvJamMulai = tvJamMulai;
    this.tvJamSelesai = tvJamSelesai;
    this.tvKelas = tvKelas;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJadwalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_ attributes have nothing to resolve against and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJadwalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item's own root, which bind needs, while a
    // given parent still supplies LayoutParams. Attaching inside inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_jadwal, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJadwalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, in the order btn_delete, btn_edit, tv_hari,
    // tv_jam_mulai, tv_jam_selesai, tv_kelas. Breaking out of this block therefore leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tv_hari;
      TextView tvHari = ViewBindings.findChildViewById(rootView, id);
      if (tvHari == null) {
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

      return new ItemJadwalBinding((CardView) rootView, btnDelete, btnEdit, tvHari, tvJamMulai,
          tvJamSelesai, tvKelas);
    }
    // getResourceName turns the bare int into its full resource name, so a row missing btn_edit
    // gets a message ending in id/btn_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
