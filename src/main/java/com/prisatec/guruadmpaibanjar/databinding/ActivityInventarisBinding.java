/*
 * Wraps the activity_inventaris layout, a CoordinatorLayout holding a back image, a floating add
 * button, a list and an empty-state text. inflate always inflates without attaching, adds the root
 * to the parent itself when asked, and then hands it to bind. bind checks four camelCase ids in
 * order and either builds the holder or throws for the first absent one, so every field is
 * non-null once an instance exists.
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
 * Binding for R.layout.activity_inventaris, camelCase ids like the inventory input screen.
 */
public final class ActivityInventarisBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout, the type bind casts the root to; getRoot returns it with that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton fabTambahInventaris;

  @NonNull
  public final RecyclerView rvInventaris;

  /**
   * tvEmpty is found and held like the others; showing or hiding it against the list's contents is
   * left to the caller.
   */
  @NonNull
  public final TextView tvEmpty;

  private ActivityInventarisBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack,
      @NonNull FloatingActionButton fabTambahInventaris, @NonNull RecyclerView rvInventaris,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabTambahInventaris = fabTambahInventaris;
    this.rvInventaris = rvInventaris;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventarisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventarisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the layout's own root as the return value, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_inventaris, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventarisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fabTambahInventaris;
      FloatingActionButton fabTambahInventaris = ViewBindings.findChildViewById(rootView, id);
      if (fabTambahInventaris == null) {
        break missingId;
      }

      id = R.id.rvInventaris;
      RecyclerView rvInventaris = ViewBindings.findChildViewById(rootView, id);
      if (rvInventaris == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a CoordinatorLayout, instead
      // of the missing-view message.
      return new ActivityInventarisBinding((CoordinatorLayout) rootView, btnBack,
          fabTambahInventaris, rvInventaris, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
