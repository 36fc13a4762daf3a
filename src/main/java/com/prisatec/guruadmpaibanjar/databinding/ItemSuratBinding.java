/*
 * Gives typed, non-null access to item_surat: a CardView root and four TextViews, tvArtiAyat,
 * tvNamaArab, tvNamaLatin and tvNomorSurat. The inflate overloads create the view tree and pass
 * its root to bind, and bind can also be called directly on a view inflated elsewhere. All four
 * views are found once, so setting text on them later needs no further searching.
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

public final class ItemSuratBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvArtiAyat;

  @NonNull
  public final TextView tvNamaArab;

  @NonNull
  public final TextView tvNamaLatin;

  @NonNull
  public final TextView tvNomorSurat;

  private ItemSuratBinding(@NonNull CardView rootView, @NonNull TextView tvArtiAyat,
      @NonNull TextView tvNamaArab, @NonNull TextView tvNamaLatin,
      @NonNull TextView tvNomorSurat) {
    this.rootView = rootView;
    this.tvArtiAyat = tvArtiAyat;
    this.tvNamaArab = tvNamaArab;
    this.tvNamaLatin = tvNamaLatin;
    this.tvNomorSurat = tvNomorSurat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuratBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuratBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind must receive the item root, not the parent, so this stays false even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_surat, parent, false);
    // parent must be non-null when attaching, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuratBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked in the order tv_arti_ayat, tv_nama_arab, tv_nama_latin, tv_nomor_surat,
    // and only the first missing one is reported.
    missingId: {
      id = R.id.tv_arti_ayat;
      TextView tvArtiAyat = ViewBindings.findChildViewById(rootView, id);
      if (tvArtiAyat == null) {
        break missingId;
      }

      id = R.id.tv_nama_arab;
      TextView tvNamaArab = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaArab == null) {
        break missingId;
      }

      id = R.id.tv_nama_latin;
      TextView tvNamaLatin = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaLatin == null) {
        break missingId;
      }

      id = R.id.tv_nomor_surat;
      TextView tvNomorSurat = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorSurat == null) {
        break missingId;
      }

      return new ItemSuratBinding((CardView) rootView, tvArtiAyat, tvNamaArab, tvNamaLatin,
          tvNomorSurat);
    }
    // The exception carries the id's resource name, so a layout missing tv_nomor_surat fails here
    // by name rather than later on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
