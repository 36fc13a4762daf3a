/*
 * Holds typed references to the views of R.layout.fragment_alquran: an image, a progress bar, a
 * RecyclerView and a text view under a NestedScrollView root. The inflate overloads build the tree
 * and pass it to bind. bind returns an instance only when all four ids are found and otherwise
 * throws NullPointerException naming the first missing one.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class FragmentAlquranBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so a layout with a different top view fails with
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No adapter is set by bind; the caller supplies it.
   */
  @NonNull
  public final RecyclerView rvSurat;

  @NonNull
  public final TextView tvLastRead;

  private FragmentAlquranBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imgHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSurat,
      @NonNull TextView tvLastRead) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.progressBar = progressBar;
    this.rvSurat = rvSurat;
    this.tvLastRead = tvLastRead;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlquranBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlquranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps LayoutInflater returning the new root for bind; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_alquran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlquranBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_surat;
      RecyclerView rvSurat = ViewBindings.findChildViewById(rootView, id);
      if (rvSurat == null) {
        break missingId;
      }

      id = R.id.tv_last_read;
      TextView tvLastRead = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRead == null) {
        break missingId;
      }

      return new FragmentAlquranBinding((NestedScrollView) rootView, imgHeader, progressBar, rvSurat,
          tvLastRead);
    }
    // With only tv_last_read absent, id holds R.id.tv_last_read and the message ends in
    // com.prisatec.guruadmpaibanjar:id/tv_last_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
