/*
 * Gives typed access to the activity_quran layout under a NestedScrollView root: two images, two
 * cards, a progress bar, a RecyclerView and a TextView. bind finds all seven by id in a fixed
 * order and stops at the first one that is absent, throwing with that view's resource name.
 * inflate creates the tree from the layout and then calls bind, adding the root to a parent first
 * if asked.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityQuranBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardBookmark;

  @NonNull
  public final CardView cardLastRead;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSurat;

  @NonNull
  public final TextView tvLastRead;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field is ever
   * null.
   */
  private ActivityQuranBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull CardView cardBookmark, @NonNull CardView cardLastRead, @NonNull ImageView imgHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSurat,
      @NonNull TextView tvLastRead) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardBookmark = cardBookmark;
    this.cardLastRead = cardLastRead;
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
  public static ActivityQuranBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuranBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labeled block lets any failed lookup skip straight to the shared error path below, with
    // id recording which view was missing.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_bookmark;
      CardView cardBookmark = ViewBindings.findChildViewById(rootView, id);
      if (cardBookmark == null) {
        break missingId;
      }

      id = R.id.card_last_read;
      CardView cardLastRead = ViewBindings.findChildViewById(rootView, id);
      if (cardLastRead == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // The lookups follow the constructor's order. Reordering them changes which view is reported
      // when several are absent.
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

      // Reached only when all seven lookups returned non-null views. The cast then throws
      // ClassCastException if the root is not a NestedScrollView.
      return new ActivityQuranBinding((NestedScrollView) rootView, btnBack, cardBookmark,
          cardLastRead, imgHeader, progressBar, rvSurat, tvLastRead);
    }
    // Example: btn_back and card_bookmark are found but card_last_read is not. id then holds
    // R.id.card_last_read, and the message ends with :id/card_last_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
