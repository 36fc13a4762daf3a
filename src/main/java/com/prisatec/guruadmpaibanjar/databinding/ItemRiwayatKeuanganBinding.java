/*
 * Binds the item_riwayat_keuangan layout, a CardView root with three TextViews. inflate produces
 * the layout and routes its root through bind. bind looks up the three children in order and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException carrying
 * the first missing resource name.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemRiwayatKeuanganBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvJumlah;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvTanggal;

  private ItemRiwayatKeuanganBinding(@NonNull CardView rootView, @NonNull TextView tvJumlah,
      @NonNull TextView tvNama, @NonNull TextView tvTanggal) {
    this.rootView = rootView;
    this.tvJumlah = tvJumlah;
    this.tvNama = tvNama;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiwayatKeuanganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiwayatKeuanganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation. Attaching is left to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_riwayat_keuangan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiwayatKeuanganBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out at the first null skips the remaining lookups. If tv_jumlah and tv_tanggal are
    // both absent, only tv_jumlah is reported.
    missingId: {
      id = R.id.tv_jumlah;
      TextView tvJumlah = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlah == null) {
        break missingId;
      }

      id = R.id.tv_nama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      TextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Built only after all three lookups succeeded, so a returned instance never has a null
      // field.
      return new ItemRiwayatKeuanganBinding((CardView) rootView, tvJumlah, tvNama, tvTanggal);
    }
    // Runs only after a break. getResourceName resolves the numeric id to its full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
