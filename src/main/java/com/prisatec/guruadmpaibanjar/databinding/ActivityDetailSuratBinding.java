/*
 * Binds activity_detail_surat: an ImageView, a ProgressBar, a RecyclerView and a TextView under a
 * LinearLayout root. bind fetches them in the order btn_back, progressBar, rv_ayat,
 * tv_header_title and throws on the first absent one, so a returned binding is always complete.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityDetailSuratBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAyat;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private and reached only from bind, which has already made sure none of the four views is
   * null.
   */
  private ActivityDetailSuratBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAyat,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvAyat = rvAyat;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailSuratBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailSuratBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView that follows needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_surat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailSuratBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block lets every failed lookup jump to one shared throw, with id left at the value
    // that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_ayat;
      RecyclerView rvAyat = ViewBindings.findChildViewById(rootView, id);
      if (rvAyat == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; any other root type makes this
      // throw ClassCastException.
      return new ActivityDetailSuratBinding((LinearLayout) rootView, btnBack, progressBar, rvAyat,
          tvHeaderTitle);
    }
    // For instance, a layout missing rv_ayat yields a message with that id's full name, and
    // tv_header_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
