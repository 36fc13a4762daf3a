/*
 * Gives access to the three text views of the item_bookmark layout, tv_arab, tv_arti and
 * tv_surat_ayat, under a CardView root. bind checks them in that order and throws a
 * NullPointerException naming the first one absent. Both inflate overloads end in bind.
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

public final class ItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvArab;

  @NonNull
  public final TextView tvArti;

  @NonNull
  public final TextView tvSuratAyat;

  private ItemBookmarkBinding(@NonNull CardView rootView, @NonNull TextView tvArab,
      @NonNull TextView tvArti, @NonNull TextView tvSuratAyat) {
    this.rootView = rootView;
    this.tvArab = tvArab;
    this.tvArti = tvArti;
    this.tvSuratAyat = tvSuratAyat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only shapes the LayoutParams, and the addView below
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor and leaves id on the failing view, for
    // example tv_arti when only that one is missing.
    missingId: {
      id = R.id.tv_arab;
      TextView tvArab = ViewBindings.findChildViewById(rootView, id);
      if (tvArab == null) {
        break missingId;
      }

      id = R.id.tv_arti;
      TextView tvArti = ViewBindings.findChildViewById(rootView, id);
      if (tvArti == null) {
        break missingId;
      }

      id = R.id.tv_surat_ayat;
      TextView tvSuratAyat = ViewBindings.findChildViewById(rootView, id);
      if (tvSuratAyat == null) {
        break missingId;
      }

      // Casting the root to CardView assumes the layout's top element is one; a different root
      // throws ClassCastException.
      return new ItemBookmarkBinding((CardView) rootView, tvArab, tvArti, tvSuratAyat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
