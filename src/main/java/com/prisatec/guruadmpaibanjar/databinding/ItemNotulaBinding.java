/*
 * Binds the item_notula layout: a CardView root with two ImageButtons and three TextViews. inflate
 * creates the layout and gives its root to bind. bind looks up the five children in declaration
 * order and returns a fully populated binding, or throws naming the first absent id.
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

public final class ItemNotulaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView tvAgenda;

  @NonNull
  public final TextView tvExcerpt;

  @NonNull
  public final TextView tvMeta;

  private ItemNotulaBinding(@NonNull CardView rootView, @NonNull ImageButton btnCopy,
      @NonNull ImageButton btnDelete, @NonNull TextView tvAgenda, @NonNull TextView tvExcerpt,
      @NonNull TextView tvMeta) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.tvAgenda = tvAgenda;
    this.tvExcerpt = tvExcerpt;
    this.tvMeta = tvMeta;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching. The root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation never attaches the view. attachToParent then decides
    // whether to add it explicitly, which dereferences parent.
    View root = inflater.inflate(R.layout.item_notula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotulaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first. Reordering an assignment after its lookup would make the
    // error message name the wrong view.
    missingId: {
      id = R.id.btnCopy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvAgenda;
      TextView tvAgenda = ViewBindings.findChildViewById(rootView, id);
      if (tvAgenda == null) {
        break missingId;
      }

      id = R.id.tvExcerpt;
      TextView tvExcerpt = ViewBindings.findChildViewById(rootView, id);
      if (tvExcerpt == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every public field of the result
      // is set.
      return new ItemNotulaBinding((CardView) rootView, btnCopy, btnDelete, tvAgenda, tvExcerpt,
          tvMeta);
    }
    // Converts the numeric id into its resource name for the message, so the missing view is named
    // rather than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
