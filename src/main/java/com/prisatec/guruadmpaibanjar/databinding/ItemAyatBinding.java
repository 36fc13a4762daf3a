/*
 * Wraps the item_ayat layout, rooted in a LinearLayout, and exposes two ImageView controls and
 * four text views. The inflate overloads produce the view tree from that layout. bind resolves
 * each child by id in declaration order and builds the instance only when all six exist; otherwise
 * it throws a NullPointerException naming the first missing id. getRoot returns the LinearLayout.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemAyatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final ImageView btnStar;

  @NonNull
  public final TextView tvArab;

  @NonNull
  public final TextView tvLatin;

  @NonNull
  public final TextView tvNomorAyat;

  @NonNull
  public final TextView tvTerjemahan;

  /**
   * Only bind calls this, after every lookup returned a view, so all six public fields are
   * non-null for the instance's life.
   */
  private ItemAyatBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBookmark,
      @NonNull ImageView btnStar, @NonNull TextView tvArab, @NonNull TextView tvLatin,
      @NonNull TextView tvNomorAyat, @NonNull TextView tvTerjemahan) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnStar = btnStar;
    this.tvArab = tvArab;
    this.tvLatin = tvLatin;
    this.tvNomorAyat = tvNomorAyat;
    this.tvTerjemahan = tvTerjemahan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAyatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is created detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAyatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ayat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAyatBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix btnBookmark and btnStar with tv_arab and the other tv_ names; each must match
    // the layout exactly or bind stops at that step.
    missingId: {
      id = R.id.btnBookmark;
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnStar;
      ImageView btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.tv_arab;
      TextView tvArab = ViewBindings.findChildViewById(rootView, id);
      if (tvArab == null) {
        break missingId;
      }

      id = R.id.tv_latin;
      TextView tvLatin = ViewBindings.findChildViewById(rootView, id);
      if (tvLatin == null) {
        break missingId;
      }

      id = R.id.tv_nomor_ayat;
      TextView tvNomorAyat = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorAyat == null) {
        break missingId;
      }

      id = R.id.tv_terjemahan;
      TextView tvTerjemahan = ViewBindings.findChildViewById(rootView, id);
      if (tvTerjemahan == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast then requires the inflated root to be
      // a LinearLayout.
      return new ItemAyatBinding((LinearLayout) rootView, btnBookmark, btnStar, tvArab, tvLatin,
          tvNomorAyat, tvTerjemahan);
    }
    // id still holds the lookup that broke out; for example, a missing tv_latin gives a message
    // ending in a name of the form package:id/tv_latin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
