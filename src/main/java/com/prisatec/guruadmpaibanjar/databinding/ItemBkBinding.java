/*
 * Holds typed references into the item_bk layout, a CardView with edit and delete ImageButtons and
 * five text views. Views come from inflate, which always routes through bind. bind looks up the
 * seven children in a fixed order, stops at the first absent one and throws a NullPointerException
 * that names it, so a constructed instance never has a null field.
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

public final class ItemBkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final TextView tvBidang;

  @NonNull
  public final TextView tvKelas;

  @NonNull
  public final TextView tvKeluhan;

  @NonNull
  public final TextView tvNamaSiswa;

  @NonNull
  public final TextView tvTanggal;

  /**
   * Stores the views as found; it is private so that no caller can supply a partial set.
   */
  private ItemBkBinding(@NonNull CardView rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnEdit, @NonNull TextView tvBidang, @NonNull TextView tvKelas,
      @NonNull TextView tvKeluhan, @NonNull TextView tvNamaSiswa, @NonNull TextView tvTanggal) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvBidang = tvBidang;
    this.tvKelas = tvKelas;
    this.tvKeluhan = tvKeluhan;
    this.tvNamaSiswa = tvNamaSiswa;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout is not added twice; attachment, when asked for, is the
    // addView on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnDelete, btnEdit, tvBidang, tvKelas, tvKeluhan, tvNamaSiswa, tvTanggal; with
    // both tvKelas and tvTanggal absent, the break happens at tvKelas and only that id is
    // reported.
    missingId: {
      id = R.id.btnDelete;
      // A view found under btnDelete that is not an ImageButton throws ClassCastException at this
      // assignment rather than the missing-view error.
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tvBidang;
      TextView tvBidang = ViewBindings.findChildViewById(rootView, id);
      if (tvBidang == null) {
        break missingId;
      }

      id = R.id.tvKelas;
      TextView tvKelas = ViewBindings.findChildViewById(rootView, id);
      if (tvKelas == null) {
        break missingId;
      }

      id = R.id.tvKeluhan;
      TextView tvKeluhan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeluhan == null) {
        break missingId;
      }

      id = R.id.tvNamaSiswa;
      TextView tvNamaSiswa = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaSiswa == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      TextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemBkBinding((CardView) rootView, btnDelete, btnEdit, tvBidang, tvKelas,
          tvKeluhan, tvNamaSiswa, tvTanggal);
    }
    // getResourceName turns the int id back into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
