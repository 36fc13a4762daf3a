/*
 * Wraps an item_materi_nilai layout: a CardView root holding two ImageButtons and one TextView.
 * inflate produces the layout and passes its root to bind. bind resolves the three children and
 * returns an instance only when every one is present, and otherwise throws.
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

public final class ItemMateriNilaiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDeleteMateri;

  @NonNull
  public final ImageButton btnEditMateri;

  @NonNull
  public final TextView tvNamaMateri;

  private ItemMateriNilaiBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnDeleteMateri, @NonNull ImageButton btnEditMateri,
      @NonNull TextView tvNamaMateri) {
    this.rootView = rootView;
    this.btnDeleteMateri = btnDeleteMateri;
    this.btnEditMateri = btnEditMateri;
    this.tvNamaMateri = tvNamaMateri;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMateriNilaiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller owns the returned root and must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMateriNilaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_materi_nilai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMateriNilaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order only affects error reporting: if both buttons are missing, the exception
      // names btn_delete_materi because it is checked first.
      id = R.id.btn_delete_materi;
      ImageButton btnDeleteMateri = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMateri == null) {
        break missingId;
      }

      id = R.id.btn_edit_materi;
      ImageButton btnEditMateri = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMateri == null) {
        break missingId;
      }

      id = R.id.tv_nama_materi;
      TextView tvNamaMateri = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaMateri == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CardView. Any other root type fails here
      // with ClassCastException.
      return new ItemMateriNilaiBinding((CardView) rootView, btnDeleteMateri, btnEditMateri,
          tvNamaMateri);
    }
    // id still holds the lookup that failed, so the exception names exactly the view bind could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
