/*
 * Binds the activity_pembiasaan_kelas layout: a LinearLayout root holding a back image, a list and
 * a title text. inflate creates the tree unattached and adds it to a parent when asked before
 * calling bind, which looks up the three ids in order and either returns the holder or throws
 * naming the first absent id.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Holds the three child views of activity_pembiasaan_kelas plus its LinearLayout root. None of the
 * fields is ever null once constructed.
 */
public final class ActivityPembiasaanKelasBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, the same type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvKelasPembiasaan;

  @NonNull
  public final TextView tvTitleMenu;

  /**
   * Private; bind is the only caller, after its three lookups.
   */
  private ActivityPembiasaanKelasBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView rvKelasPembiasaan, @NonNull TextView tvTitleMenu) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvKelasPembiasaan = rvKelasPembiasaan;
    this.tvTitleMenu = tvTitleMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without parent layout
   * params.
   */
  @NonNull
  public static ActivityPembiasaanKelasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPembiasaanKelasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root. The parent, when non-null, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_pembiasaan_kelas, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPembiasaanKelasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only the first absent view is reported. With btn_back missing, the other two ids are never
    // looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Fetched as a RecyclerView; no adapter or layout manager is set here.
      id = R.id.rv_kelas_pembiasaan;
      RecyclerView rvKelasPembiasaan = ViewBindings.findChildViewById(rootView, id);
      if (rvKelasPembiasaan == null) {
        break missingId;
      }

      id = R.id.tv_title_menu;
      TextView tvTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenu == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException, instead of any missing-view message,
      // if the layout's root is a different type.
      return new ActivityPembiasaanKelasBinding((LinearLayout) rootView, btnBack, rvKelasPembiasaan,
          tvTitleMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its full resource name, of the form
    // package:id/tv_title_menu.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
