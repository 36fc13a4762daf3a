/*
 * Gives typed access to the activity_input_asesmen_awal views, whose root is a RelativeLayout: two
 * LinearLayout panels, a back image, a save button, a progress bar, a RecyclerView and a title.
 * inflate creates the tree and delegates to bind. bind checks the seven required ids one after
 * another and throws for the first absent one; otherwise it builds the immutable binding that
 * getRoot exposes.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityInputAsesmenAwalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind guarantees it is a RelativeLayout through its cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSimpanLokal;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSiswaAsesmen;

  @NonNull
  public final TextView tvTitle;

  private ActivityInputAsesmenAwalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull ImageView btnBack,
      @NonNull Button btnSimpanLokal, @NonNull LinearLayout headerLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSiswaAsesmen,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnSimpanLokal = btnSimpanLokal;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.rvSiswaAsesmen = rvSiswaAsesmen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputAsesmenAwalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputAsesmenAwalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching happens solely through the
    // addView that follows, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_asesmen_awal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputAsesmenAwalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids mix snake_case (bottom_panel) and camelCase (progressBar, rvSiswaAsesmen). Each
      // must match the layout's android:id exactly, since R.id.progress_bar would be a different
      // resource.
      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_simpan_lokal;
      Button btnSimpanLokal = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanLokal == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSiswaAsesmen;
      RecyclerView rvSiswaAsesmen = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswaAsesmen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout rooted in anything other than a RelativeLayout fails this cast with a
      // ClassCastException, even when every child was found.
      return new ActivityInputAsesmenAwalBinding((RelativeLayout) rootView, bottomPanel, btnBack,
          btnSimpanLokal, headerLayout, progressBar, rvSiswaAsesmen, tvTitle);
    }
    // id still names the lookup that broke out, so if only tvTitle is missing, the message ends
    // with package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
