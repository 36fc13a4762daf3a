/*
 * Binds activity_notula_rapat, a CoordinatorLayout screen with a back image, a floating add
 * button, a list and an empty-state text. It has the same shape as the inventaris binding view for
 * view: bind checks four camelCase ids in order and builds the holder or throws for the first
 * missing one.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for R.layout.activity_notula_rapat, camelCase ids like the notula input screen.
 */
public final class ActivityNotulaRapatBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, matching the cast in bind and getRoot's return type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton fabTambahNotula;

  @NonNull
  public final RecyclerView rvNotula;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so every instance comes out of bind with all four views non-null.
   */
  private ActivityNotulaRapatBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack,
      @NonNull FloatingActionButton fabTambahNotula, @NonNull RecyclerView rvNotula,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabTambahNotula = fabTambahNotula;
    this.rvNotula = rvNotula;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotulaRapatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotulaRapatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself comes back; a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_notula_rapat, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotulaRapatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fabTambahNotula;
      FloatingActionButton fabTambahNotula = ViewBindings.findChildViewById(rootView, id);
      if (fabTambahNotula == null) {
        break missingId;
      }

      id = R.id.rvNotula;
      RecyclerView rvNotula = ViewBindings.findChildViewById(rootView, id);
      if (rvNotula == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A ClassCastException, not the missing-view error, results if the root is not a
      // CoordinatorLayout.
      return new ActivityNotulaRapatBinding((CoordinatorLayout) rootView, btnBack, fabTambahNotula,
          rvNotula, tvEmpty);
    }
    // id still holds the value set just before the failing lookup, e.g. R.id.rvNotula when only
    // btnBack and fabTambahNotula were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
