/*
 * Turns the activity_siswa layout into one object holding typed references, so callers read fields
 * instead of repeating findViewById. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up eleven required child views by ID, in a fixed order, and passes them with
 * the CoordinatorLayout root to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming that ID. Any instance that is returned therefore holds non-null
 * views, and none of its fields change afterwards.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySiswaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnCopyLink;

  @NonNull
  public final TextView btnDownloadFormat;

  @NonNull
  public final TextView btnImportExcel;

  @NonNull
  public final ImageButton btnShareWa;

  @NonNull
  public final FloatingActionButton fabAddSiswa;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSiswa;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so bind is the only place an instance is made, and it calls this only after every
   * lookup has succeeded.
   */
  private ActivitySiswaBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageButton btnCopyLink, @NonNull TextView btnDownloadFormat,
      @NonNull TextView btnImportExcel, @NonNull ImageButton btnShareWa,
      @NonNull FloatingActionButton fabAddSiswa, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSiswa, @NonNull TextView tvCount, @NonNull TextView tvEmpty,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyLink = btnCopyLink;
    this.btnDownloadFormat = btnDownloadFormat;
    this.btnImportExcel = btnImportExcel;
    this.btnShareWa = btnShareWa;
    this.fabAddSiswa = fabAddSiswa;
    this.progressBar = progressBar;
    this.rvSiswa = rvSiswa;
    this.tvCount = tvCount;
    this.tvEmpty = tvEmpty;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiswaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiswaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout parameters suited to it. Attaching stays false
    // here and is done below only on request. If attachToParent is true and parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_siswa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes straight to bind, so a layout lacking any expected ID fails
    // at this call.
    return bind(root);
  }

  @NonNull
  public static ActivitySiswaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup. When a lookup returns null and breaks out
    // of this block, id still holds the ID of the missing view. Lookups stop at the first missing
    // view in the order written here.
    missingId: {
      id = R.id.btn_back;
      // The search covers the views beneath rootView, so the nesting depth of btn_back inside the
      // layout does not matter.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy_link;
      ImageButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnDownloadFormat;
      TextView btnDownloadFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadFormat == null) {
        break missingId;
      }

      id = R.id.btnImportExcel;
      TextView btnImportExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnImportExcel == null) {
        break missingId;
      }

      id = R.id.btn_share_wa;
      ImageButton btnShareWa = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWa == null) {
        break missingId;
      }

      id = R.id.fab_add_siswa;
      FloatingActionButton fabAddSiswa = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSiswa == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_siswa;
      RecyclerView rvSiswa = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswa == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CoordinatorLayout,
      // even when all eleven children were found.
      return new ActivitySiswaBinding((CoordinatorLayout) rootView, btnBack, btnCopyLink,
          btnDownloadFormat, btnImportExcel, btnShareWa, fabAddSiswa, progressBar, rvSiswa, tvCount,
          tvEmpty, tvHeader);
    }
    // Reached only through a break. For example, if the layout has every view except tv_count, id
    // equals R.id.tv_count. getResourceName returns a name of the form package:id/tv_count, and
    // that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
