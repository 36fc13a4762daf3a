/*
 * Binds the item_pembiasaan layout, a CardView root holding one ImageView and one TextView.
 * inflate inflates the layout and passes its root to bind. bind finds both children, returns the
 * binding only when both exist, and otherwise throws with the name of the absent id.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemPembiasaanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgIconPembiasaan;

  @NonNull
  public final TextView tvTitlePembiasaan;

  private ItemPembiasaanBinding(@NonNull CardView rootView, @NonNull ImageView imgIconPembiasaan,
      @NonNull TextView tvTitlePembiasaan) {
    this.rootView = rootView;
    this.imgIconPembiasaan = imgIconPembiasaan;
    this.tvTitlePembiasaan = tvTitlePembiasaan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPembiasaanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPembiasaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true the root is added
    // to parent just below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_pembiasaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPembiasaanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_icon_pembiasaan;
      ImageView imgIconPembiasaan = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPembiasaan == null) {
        break missingId;
      }

      id = R.id.tv_title_pembiasaan;
      TextView tvTitlePembiasaan = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePembiasaan == null) {
        break missingId;
      }

      // The root cast assumes a CardView top element. A different root type throws
      // ClassCastException here.
      return new ItemPembiasaanBinding((CardView) rootView, imgIconPembiasaan, tvTitlePembiasaan);
    }
    // id keeps the value from the lookup that broke out of the block, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
