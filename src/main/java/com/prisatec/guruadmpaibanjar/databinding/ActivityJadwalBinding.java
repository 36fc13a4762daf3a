/*
 * Maps the activity_jadwal layout onto a holder with its LinearLayout root, a back image, a recap
 * text view, a progress bar, a tab bar and a list of slots. Creation always runs through bind,
 * which resolves five ids in order and throws on the first one it cannot find, so each field is
 * non-null afterwards. Nothing here links the tabs to the list; the caller wires tab selection and
 * list contents.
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

import com.google.android.material.tabs.TabLayout;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Views of activity_jadwal: one tab per day above the list of that day's lesson slots.
 */
public final class ActivityJadwalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Held as a TextView, so only TextView methods are available on it; setOnClickListener still
   * works on it like on a button.
   */
  @NonNull
  public final TextView btnRekapExcel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvJadwalSlot;

  /**
   * No tabs are added and no listener is set here.
   */
  @NonNull
  public final TabLayout tabLayoutHari;

  private ActivityJadwalBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnRekapExcel, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvJadwalSlot, @NonNull TabLayout tabLayoutHari) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRekapExcel = btnRekapExcel;
    this.progressBar = progressBar;
    this.rvJadwalSlot = rvJadwalSlot;
    this.tabLayoutHari = tabLayoutHari;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJadwalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJadwalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jadwal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJadwalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // This id must name a TextView or a subclass in the layout; a different view type fails at
      // this assignment with ClassCastException, not with the missing-view error.
      id = R.id.btn_rekap_excel;
      TextView btnRekapExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnRekapExcel == null) {
        break missingId;
      }

      // The ids mix underscore and camelCase spelling (btn_rekap_excel, progressBar,
      // rvJadwalSlot), and each must match the layout's android:id exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvJadwalSlot;
      RecyclerView rvJadwalSlot = ViewBindings.findChildViewById(rootView, id);
      if (rvJadwalSlot == null) {
        break missingId;
      }

      id = R.id.tabLayoutHari;
      TabLayout tabLayoutHari = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutHari == null) {
        break missingId;
      }

      return new ActivityJadwalBinding((LinearLayout) rootView, btnBack, btnRekapExcel, progressBar,
          rvJadwalSlot, tabLayoutHari);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With all five views present this line is never reached; otherwise it reports only the first
    // missing id in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
