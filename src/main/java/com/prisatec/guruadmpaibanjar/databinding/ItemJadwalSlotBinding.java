/*
 * Holds the views of the item_jadwal_slot layout: a CardView root, a FrameLayout, a LinearLayout
 * and three TextViews. inflate creates the layout and hands its root to bind. bind looks up the
 * five children in a fixed order and builds the instance only when all of them exist. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemJadwalSlotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout containerIsi;

  @NonNull
  public final LinearLayout layoutTambah;

  @NonNull
  public final TextView tvJamKe;

  @NonNull
  public final TextView tvNamaKelas;

  @NonNull
  public final TextView tvWaktu;

  private ItemJadwalSlotBinding(@NonNull CardView rootView, @NonNull FrameLayout containerIsi,
      @NonNull LinearLayout layoutTambah, @NonNull TextView tvJamKe,
      @NonNull TextView tvNamaKelas, @NonNull TextView tvWaktu) {
    this.rootView = rootView;
    this.containerIsi = containerIsi;
    this.layoutTambah = layoutTambah;
    this.tvJamKe = tvJamKe;
    this.tvNamaKelas = tvNamaKelas;
    this.tvWaktu = tvWaktu;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJadwalSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJadwalSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload parent is null, so the root's own layout_ attributes have no
    // parent to resolve against. Passing the eventual container as parent, with attachToParent
    // false, keeps those attributes while leaving the adding to the caller.
    View root = inflater.inflate(R.layout.item_jadwal_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJadwalSlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break. The
    // block can never end normally, because its last statement returns.
    missingId: {
      id = R.id.containerIsi;
      FrameLayout containerIsi = ViewBindings.findChildViewById(rootView, id);
      if (containerIsi == null) {
        break missingId;
      }

      id = R.id.layoutTambah;
      LinearLayout layoutTambah = ViewBindings.findChildViewById(rootView, id);
      if (layoutTambah == null) {
        break missingId;
      }

      id = R.id.tvJamKe;
      TextView tvJamKe = ViewBindings.findChildViewById(rootView, id);
      if (tvJamKe == null) {
        break missingId;
      }

      id = R.id.tvNamaKelas;
      TextView tvNamaKelas = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaKelas == null) {
        break missingId;
      }

      id = R.id.tvWaktu;
      TextView tvWaktu = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktu == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose root is not a CardView throws
      // ClassCastException even after all five children were found.
      return new ItemJadwalSlotBinding((CardView) rootView, containerIsi, layoutTambah, tvJamKe,
          tvNamaKelas, tvWaktu);
    }
    // Builds the message from the last id tried, which is the missing one, so a renamed or deleted
    // view in the layout is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
