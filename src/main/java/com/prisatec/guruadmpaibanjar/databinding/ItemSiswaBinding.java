/*
 * Gives typed, non-null access to item_siswa: a CardView root, the ImageButtons btnDeleteSiswa and
 * btnEditSiswa, and the TextViews tvNamaSiswa and tvNisn. Both inflate overloads end in bind,
 * which can also wrap a view built elsewhere. bind requires all four children, so the buttons must
 * stay in the layout even when a screen does not use them. Hiding them through visibility keeps
 * the lookup working, because hidden views are still found by id.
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
 * Views of item_siswa, one student row. Adapters that only list or pick students hide the two
 * buttons.
 */
public final class ItemSiswaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDeleteSiswa;

  @NonNull
  public final ImageButton btnEditSiswa;

  @NonNull
  public final TextView tvNamaSiswa;

  @NonNull
  public final TextView tvNisn;

  private ItemSiswaBinding(@NonNull CardView rootView, @NonNull ImageButton btnDeleteSiswa,
      @NonNull ImageButton btnEditSiswa, @NonNull TextView tvNamaSiswa, @NonNull TextView tvNisn) {
    this.rootView = rootView;
    this.btnDeleteSiswa = btnDeleteSiswa;
    this.btnEditSiswa = btnEditSiswa;
    this.tvNamaSiswa = tvNamaSiswa;
    this.tvNisn = tvNisn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiswaBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiswaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the value handed to bind. The parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_siswa, parent, false);
    // A non-null parent is required here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiswaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_delete_siswa, btn_edit_siswa, tv_nama_siswa, tv_nisn. A null
    // result breaks out with id still set to that child.
    missingId: {
      id = R.id.btn_delete_siswa;
      ImageButton btnDeleteSiswa = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSiswa == null) {
        break missingId;
      }

      id = R.id.btn_edit_siswa;
      ImageButton btnEditSiswa = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSiswa == null) {
        break missingId;
      }

      id = R.id.tv_nama_siswa;
      TextView tvNamaSiswa = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaSiswa == null) {
        break missingId;
      }

      id = R.id.tv_nisn;
      TextView tvNisn = ViewBindings.findChildViewById(rootView, id);
      if (tvNisn == null) {
        break missingId;
      }

      // Reached only when all four were found. The cast requires rootView to be a CardView.
      return new ItemSiswaBinding((CardView) rootView, btnDeleteSiswa, btnEditSiswa, tvNamaSiswa,
          tvNisn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
