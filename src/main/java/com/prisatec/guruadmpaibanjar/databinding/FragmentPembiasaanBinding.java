/*
 * Gives typed access to the views of the fragment_pembiasaan layout, whose root is a LinearLayout.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up eight
 * required child views, including a Google SignInButton, and constructs the binding only when all
 * are found. The private constructor stores them in final fields, so each reference is fixed for
 * the binding's lifetime.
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

public final class FragmentPembiasaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SignInButton comes from Google Play services; like the other fields, it is set once by the
   * constructor from a lookup that bind checked for null.
   */
  @NonNull
  public final SignInButton btnGoogleLinkPembiasaan;

  @NonNull
  public final Button btnSyncDown;

  @NonNull
  public final Button btnSyncUp;

  @NonNull
  public final CardView cardAkunNonaktif;

  @NonNull
  public final CardView cardLinkGoogle;

  @NonNull
  public final LinearLayout layoutFiturTerkunci;

  @NonNull
  public final LinearLayout layoutSync;

  @NonNull
  public final RecyclerView rvPembiasaan;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private FragmentPembiasaanBinding(@NonNull LinearLayout rootView,
      @NonNull SignInButton btnGoogleLinkPembiasaan, @NonNull Button btnSyncDown,
      @NonNull Button btnSyncUp, @NonNull CardView cardAkunNonaktif,
      @NonNull CardView cardLinkGoogle, @NonNull LinearLayout layoutFiturTerkunci,
      @NonNull LinearLayout layoutSync, @NonNull RecyclerView rvPembiasaan) {
    this.rootView = rootView;
    this.btnGoogleLinkPembiasaan = btnGoogleLinkPembiasaan;
    this.btnSyncDown = btnSyncDown;
    this.btnSyncUp = btnSyncUp;
    this.cardAkunNonaktif = cardAkunNonaktif;
    this.cardLinkGoogle = cardLinkGoogle;
    this.layoutFiturTerkunci = layoutFiturTerkunci;
    this.layoutSync = layoutSync;
    this.rvPembiasaan = rvPembiasaan;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPembiasaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPembiasaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's own LinearLayout root,
    // which bind casts. The parent only shapes layout parameters, and addView attaches the root
    // afterwards when asked. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_pembiasaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPembiasaanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    // For example, if card_link_google is absent, id stays at R.id.card_link_google and the last
    // three lookups never run.
    missingId: {
      id = R.id.btn_google_link_pembiasaan;
      SignInButton btnGoogleLinkPembiasaan = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLinkPembiasaan == null) {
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

      id = R.id.card_akun_nonaktif;
      CardView cardAkunNonaktif = ViewBindings.findChildViewById(rootView, id);
      if (cardAkunNonaktif == null) {
        break missingId;
      }

      id = R.id.card_link_google;
      CardView cardLinkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (cardLinkGoogle == null) {
        break missingId;
      }

      id = R.id.layout_fitur_terkunci;
      LinearLayout layoutFiturTerkunci = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiturTerkunci == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      LinearLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.rv_pembiasaan;
      RecyclerView rvPembiasaan = ViewBindings.findChildViewById(rootView, id);
      if (rvPembiasaan == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight lookups
      // have succeeded.
      return new FragmentPembiasaanBinding((LinearLayout) rootView, btnGoogleLinkPembiasaan,
          btnSyncDown, btnSyncUp, cardAkunNonaktif, cardLinkGoogle, layoutFiturTerkunci, layoutSync,
          rvPembiasaan);
    }
    // Throws rather than returning null, naming the view by resource name, such as
    // "com.prisatec.guruadmpaibanjar:id/rv_pembiasaan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
