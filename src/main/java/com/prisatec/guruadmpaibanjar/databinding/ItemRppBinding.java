/*
 * Gives typed, non-null access to item_rpp's CardView root and its three children: the
 * MaterialButton btnCetak and the TextViews tvJudulDokumen and tvKelas. Both inflate overloads end
 * in bind, which looks each child up once beneath the root. Unlike the other item bindings here,
 * these ids are written in camelCase, so the layout ids must match that exact spelling.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for an item_rpp card with a print button and two text lines. All three views are
 * required under the CardView root.
 */
public final class ItemRppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCetak;

  @NonNull
  public final TextView tvJudulDokumen;

  @NonNull
  public final TextView tvKelas;

  private ItemRppBinding(@NonNull CardView rootView, @NonNull MaterialButton btnCetak,
      @NonNull TextView tvJudulDokumen, @NonNull TextView tvKelas) {
    this.rootView = rootView;
    this.btnCetak = btnCetak;
    this.tvJudulDokumen = tvJudulDokumen;
    this.tvKelas = tvKelas;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root that the caller adds to a hierarchy later.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ItemRppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item's own root for bind, while a non-null
    // parent still gives it LayoutParams.
    View root = inflater.inflate(R.layout.item_rpp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRppBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order btnCetak, tvJudulDokumen, tvKelas. The first one that is
    // missing leaves id set and ends the block.
    missingId: {
      id = R.id.btnCetak;
      // The layout must declare btnCetak as a MaterialButton. A plain Button under this id fails
      // with ClassCastException, not the missing-view error.
      MaterialButton btnCetak = ViewBindings.findChildViewById(rootView, id);
      if (btnCetak == null) {
        break missingId;
      }

      id = R.id.tvJudulDokumen;
      TextView tvJudulDokumen = ViewBindings.findChildViewById(rootView, id);
      if (tvJudulDokumen == null) {
        break missingId;
      }

      id = R.id.tvKelas;
      TextView tvKelas = ViewBindings.findChildViewById(rootView, id);
      if (tvKelas == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException.
      return new ItemRppBinding((CardView) rootView, btnCetak, tvJudulDokumen, tvKelas);
    }
    // Resolving the name turns the int into readable text, for example one ending in
    // id/tvJudulDokumen when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
