/*
 * Binds activity_bimbingan_konseling, whose root is a CoordinatorLayout holding an ImageView, a
 * FloatingActionButton, a RecyclerView and a TextView. inflate creates that tree, and bind gathers
 * the four views by id, returning a binding only when all of them exist. getRoot hands back the
 * CoordinatorLayout itself.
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
 * Binding for R.layout.activity_bimbingan_konseling. Like the BK input screen its ids are
 * camelCase (btnBack, tvEmpty), rooted at a CoordinatorLayout for the add button.
 */
public final class ActivityBimbinganKonselingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton fabTambahBk;

  @NonNull
  public final RecyclerView rvBk;

  @NonNull
  public final TextView tvEmpty;

  private ActivityBimbinganKonselingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull FloatingActionButton fabTambahBk,
      @NonNull RecyclerView rvBk, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabTambahBk = fabTambahBk;
    this.rvBk = rvBk;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBimbinganKonselingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a parent and no attach happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBimbinganKonselingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so adding to the parent happens once, below, and only when
    // asked. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_bimbingan_konseling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBimbinganKonselingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // R.id.btnBack is a different id from the R.id.btn_back used by the other bindings, so a
      // layout carrying only btn_back fails here.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fabTambahBk;
      FloatingActionButton fabTambahBk = ViewBindings.findChildViewById(rootView, id);
      if (fabTambahBk == null) {
        break missingId;
      }

      id = R.id.rvBk;
      RecyclerView rvBk = ViewBindings.findChildViewById(rootView, id);
      if (rvBk == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; a LinearLayout root, as in the other layouts
      // here, would throw ClassCastException.
      return new ActivityBimbinganKonselingBinding((CoordinatorLayout) rootView, btnBack,
          fabTambahBk, rvBk, tvEmpty);
    }
    // Reports only the first missing id, since the chain stops as soon as a lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
