/*
 * Binds the activity_kelas layout: a CoordinatorLayout root with a back image, a floating add
 * button, a progress bar, a list and an empty-state text. inflate creates the view tree
 * unattached, attaches it when asked, and passes it to bind, which looks up each id in order and
 * throws naming the first missing one. A returned instance therefore holds five non-null child
 * views plus the root.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Views of activity_kelas: the class list, its empty text and progress bar, and the add button.
 */
public final class ActivityKelasBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvKelas;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private; only bind builds instances, after every lookup has returned non-null.
   */
  private ActivityKelasBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack,
      @NonNull FloatingActionButton fabAdd, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvKelas, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabAdd = fabAdd;
    this.progressBar = progressBar;
    this.rvKelas = rvKelas;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKelasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKelasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asked to attach, so the inflater returns
    // the layout root and not the parent; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_kelas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKelasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // progressBar is spelled in camelCase while the other ids use underscores; the id must match
      // the layout exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_kelas;
      RecyclerView rvKelas = ViewBindings.findChildViewById(rootView, id);
      if (rvKelas == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityKelasBinding((CoordinatorLayout) rootView, btnBack, fabAdd, progressBar,
          rvKelas, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
