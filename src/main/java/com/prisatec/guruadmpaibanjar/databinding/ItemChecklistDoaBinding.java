/*
 * Binds the item_checklist_doa layout, a LinearLayout holding one CheckBox, cbDoaItem. inflate
 * builds the row and bind fetches the checkbox, throwing a NullPointerException naming cb_doa_item
 * when it is absent.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemChecklistDoaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDoaItem;

  private ItemChecklistDoaBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDoaItem) {
    this.rootView = rootView;
    this.cbDoaItem = cbDoaItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistDoaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the row comes back detached, and its root gets no parent-built
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistDoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checklist_doa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistDoaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so on failure id is always cb_doa_item and the message names it.
      id = R.id.cb_doa_item;
      CheckBox cbDoaItem = ViewBindings.findChildViewById(rootView, id);
      if (cbDoaItem == null) {
        break missingId;
      }

      // Runs only when the checkbox was found; the cast requires a LinearLayout root.
      return new ItemChecklistDoaBinding((LinearLayout) rootView, cbDoaItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
