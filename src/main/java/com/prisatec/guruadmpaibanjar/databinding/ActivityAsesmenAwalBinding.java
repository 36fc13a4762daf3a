/*
 * Wraps the activity_asesmen_awal layout so callers get its ImageView, Button, ProgressBar and
 * RecyclerView as typed final fields. inflate builds the tree, and bind checks and collects the
 * four views in one pass. It throws before construction when any of them is absent.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Binding for R.layout.activity_asesmen_awal: the class list from which an initial assessment
 * starts, with the button to the recap table.
 */
public final class ActivityAsesmenAwalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnRekapHorizontal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvKelas;

  private ActivityAsesmenAwalBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnRekapHorizontal, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvKelas) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRekapHorizontal = btnRekapHorizontal;
    this.progressBar = progressBar;
    this.rvKelas = rvKelas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsesmenAwalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsesmenAwalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching is left to the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_asesmen_awal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsesmenAwalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_rekap_horizontal;
      Button btnRekapHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btnRekapHorizontal == null) {
        break missingId;
      }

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

      // Reached only after all four lookups returned views; a root that is not a LinearLayout
      // fails the cast with ClassCastException.
      return new ActivityAsesmenAwalBinding((LinearLayout) rootView, btnBack, btnRekapHorizontal,
          progressBar, rvKelas);
    }
    // id still holds the last id tried, which is the missing one. For example, a layout lacking
    // btn_rekap_horizontal reports that name even if rv_kelas is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
