/*
 * Holds typed references to the views of R.layout.fragment_administrasi under a LinearLayout root:
 * a Google SignInButton, two sync buttons, four CardViews, four LinearLayouts and a RecyclerView.
 * The inflate overloads create the tree and pass it to bind, which looks up all twelve ids in
 * order. It builds the instance only when every one is found, otherwise throwing
 * NullPointerException naming the first missing id. Each field is final and set once, so a
 * returned binding never changes which views it points to.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.gms.common.SignInButton;

public final class FragmentAdministrasiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SignInButton comes from Google Play services; bind fetches it like any other view, so the
   * element under this id must be that class or a subclass.
   */
  @NonNull
  public final SignInButton btnGoogleLinkAdmin;

  @NonNull
  public final Button btnSyncDown;

  @NonNull
  public final Button btnSyncUp;

  @NonNull
  public final CardView cardAsesmenAwal;

  @NonNull
  public final CardView cardLinkGoogle;

  @NonNull
  public final CardView cardMenuKelas;

  @NonNull
  public final CardView cardMenuSiswa;

  /**
   * The LinearLayouts are looked up by id only, so a view that is gone is still found and bound;
   * visibility is left to the caller.
   */
  @NonNull
  public final LinearLayout layoutFiturTerkunci;

  @NonNull
  public final LinearLayout layoutInactive;

  @NonNull
  public final LinearLayout layoutMenuContainer;

  @NonNull
  public final LinearLayout layoutSync;

  /**
   * bind attaches no adapter or layout manager to this list; the caller has to set them before it
   * can show items.
   */
  @NonNull
  public final RecyclerView rvAdministrasi;

  private FragmentAdministrasiBinding(@NonNull LinearLayout rootView,
      @NonNull SignInButton btnGoogleLinkAdmin, @NonNull Button btnSyncDown,
      @NonNull Button btnSyncUp, @NonNull CardView cardAsesmenAwal,
      @NonNull CardView cardLinkGoogle, @NonNull CardView cardMenuKelas,
      @NonNull CardView cardMenuSiswa, @NonNull LinearLayout layoutFiturTerkunci,
      @NonNull LinearLayout layoutInactive, @NonNull LinearLayout layoutMenuContainer,
      @NonNull LinearLayout layoutSync, @NonNull RecyclerView rvAdministrasi) {
    this.rootView = rootView;
    this.btnGoogleLinkAdmin = btnGoogleLinkAdmin;
    this.btnSyncDown = btnSyncDown;
    this.btnSyncUp = btnSyncUp;
    this.cardAsesmenAwal = cardAsesmenAwal;
    this.cardLinkGoogle = cardLinkGoogle;
    this.cardMenuKelas = cardMenuKelas;
    this.cardMenuSiswa = cardMenuSiswa;
    this.layoutFiturTerkunci = layoutFiturTerkunci;
    this.layoutInactive = layoutInactive;
    this.layoutMenuContainer = layoutMenuContainer;
    this.layoutSync = layoutSync;
    this.rvAdministrasi = rvAdministrasi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdministrasiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdministrasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so LayoutInflater returns the inflated root, which bind needs, rather
    // than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_administrasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdministrasiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first null lookup breaks out before any later id is searched, so only one missing view
    // is reported even if several are absent.
    missingId: {
      id = R.id.btn_google_link_admin;
      SignInButton btnGoogleLinkAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLinkAdmin == null) {
        break missingId;
      }

      id = R.id.btn_sync_down;
      Button btnSyncDown = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncDown == null) {
        break missingId;
      }

      id = R.id.btn_sync_up;
      Button btnSyncUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncUp == null) {
        break missingId;
      }

      id = R.id.card_asesmen_awal;
      CardView cardAsesmenAwal = ViewBindings.findChildViewById(rootView, id);
      if (cardAsesmenAwal == null) {
        break missingId;
      }

      id = R.id.card_link_google;
      CardView cardLinkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (cardLinkGoogle == null) {
        break missingId;
      }

      id = R.id.card_menu_kelas;
      CardView cardMenuKelas = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuKelas == null) {
        break missingId;
      }

      id = R.id.card_menu_siswa;
      CardView cardMenuSiswa = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuSiswa == null) {
        break missingId;
      }

      id = R.id.layout_fitur_terkunci;
      LinearLayout layoutFiturTerkunci = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiturTerkunci == null) {
        break missingId;
      }

      id = R.id.layout_inactive;
      LinearLayout layoutInactive = ViewBindings.findChildViewById(rootView, id);
      if (layoutInactive == null) {
        break missingId;
      }

      id = R.id.layout_menu_container;
      LinearLayout layoutMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuContainer == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      LinearLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.rv_administrasi;
      RecyclerView rvAdministrasi = ViewBindings.findChildViewById(rootView, id);
      if (rvAdministrasi == null) {
        break missingId;
      }

      // All twelve views were found; the root cast throws ClassCastException if the layout's top
      // view is not a LinearLayout.
      return new FragmentAdministrasiBinding((LinearLayout) rootView, btnGoogleLinkAdmin, btnSyncDown,
          btnSyncUp, cardAsesmenAwal, cardLinkGoogle, cardMenuKelas, cardMenuSiswa,
          layoutFiturTerkunci, layoutInactive, layoutMenuContainer, layoutSync, rvAdministrasi);
    }
    // For example, if only rv_administrasi is absent, id equals R.id.rv_administrasi here and the
    // message ends in com.prisatec.guruadmpaibanjar:id/rv_administrasi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
