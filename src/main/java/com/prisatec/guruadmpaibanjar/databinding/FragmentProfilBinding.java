/*
 * Gives typed, non-null access to the views of the fragment_profil layout. Both inflate overloads
 * build the view tree from that layout and pass it to bind. bind looks up eighteen child views by
 * id in a fixed order and stops at the first one that is absent. It calls the private constructor
 * only when every view is present, so an instance always holds all of its fields. A missing view
 * ends in a NullPointerException naming the resource, and getRoot returns the NestedScrollView at
 * the top of the tree.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.gms.common.SignInButton;

public final class FragmentProfilBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the only view not exposed as a public field; getRoot is the way
   * to reach it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnEditProfil;

  /**
   * Typed as SignInButton from Google Play services, so a view under btn_google_link of any other
   * class makes bind fail with ClassCastException.
   */
  @NonNull
  public final SignInButton btnGoogleLink;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final CardView cardKotakSaran;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout layoutDetailSekolah;

  @NonNull
  public final LinearLayout layoutGoogleLinked;

  @NonNull
  public final TextView tvGoogleEmail;

  @NonNull
  public final TextView tvKepsek;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvNip;

  @NonNull
  public final TextView tvNipKepsek;

  @NonNull
  public final TextView tvNipPengawas;

  @NonNull
  public final TextView tvPengawas;

  @NonNull
  public final TextView tvSekolah;

  @NonNull
  public final TextView tvSemesterProfil;

  @NonNull
  public final TextView tvStatusAktifInfo;

  @NonNull
  public final TextView tvTahunAjaranProfil;

  private FragmentProfilBinding(@NonNull NestedScrollView rootView, @NonNull Button btnEditProfil,
      @NonNull SignInButton btnGoogleLink, @NonNull Button btnLogout,
      @NonNull CardView cardKotakSaran, @NonNull ImageView imgProfile,
      @NonNull LinearLayout layoutDetailSekolah, @NonNull LinearLayout layoutGoogleLinked,
      @NonNull TextView tvGoogleEmail, @NonNull TextView tvKepsek, @NonNull TextView tvNama,
      @NonNull TextView tvNip, @NonNull TextView tvNipKepsek, @NonNull TextView tvNipPengawas,
      @NonNull TextView tvPengawas, @NonNull TextView tvSekolah, @NonNull TextView tvSemesterProfil,
      @NonNull TextView tvStatusAktifInfo, @NonNull TextView tvTahunAjaranProfil) {
    this.rootView = rootView;
    this.btnEditProfil = btnEditProfil;
    this.btnGoogleLink = btnGoogleLink;
    this.btnLogout = btnLogout;
    this.cardKotakSaran = cardKotakSaran;
    this.imgProfile = imgProfile;
    this.layoutDetailSekolah = layoutDetailSekolah;
    this.layoutGoogleLinked = layoutGoogleLinked;
    this.tvGoogleEmail = tvGoogleEmail;
    this.tvKepsek = tvKepsek;
    this.tvNama = tvNama;
    this.tvNip = tvNip;
    this.tvNipKepsek = tvNipKepsek;
    this.tvNipPengawas = tvNipPengawas;
    this.tvPengawas = tvPengawas;
    this.tvSekolah = tvSekolah;
    this.tvSemesterProfil = tvSemesterProfil;
    this.tvStatusAktifInfo = tvStatusAktifInfo;
    this.tvTahunAjaranProfil = tvTahunAjaranProfil;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no LayoutParams are built from a parent for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false because attaching is done by the explicit addView below;
    // a non-null parent is still used to generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which is the first missing view in the order below.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor call and
    // falling through to the error path.
    missingId: {
      id = R.id.btn_edit_profil;
      // findChildViewById searches the views under rootView and yields null when none carries the
      // id; the typed local adds a cast, so a match of the wrong class throws instead.
      Button btnEditProfil = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfil == null) {
        break missingId;
      }

      id = R.id.btn_google_link;
      SignInButton btnGoogleLink = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLink == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.card_kotak_saran;
      CardView cardKotakSaran = ViewBindings.findChildViewById(rootView, id);
      if (cardKotakSaran == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_detail_sekolah;
      LinearLayout layoutDetailSekolah = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailSekolah == null) {
        break missingId;
      }

      id = R.id.layout_google_linked;
      LinearLayout layoutGoogleLinked = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleLinked == null) {
        break missingId;
      }

      id = R.id.tv_google_email;
      TextView tvGoogleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleEmail == null) {
        break missingId;
      }

      id = R.id.tv_kepsek;
      TextView tvKepsek = ViewBindings.findChildViewById(rootView, id);
      if (tvKepsek == null) {
        break missingId;
      }

      id = R.id.tv_nama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tv_nip;
      TextView tvNip = ViewBindings.findChildViewById(rootView, id);
      if (tvNip == null) {
        break missingId;
      }

      id = R.id.tv_nip_kepsek;
      TextView tvNipKepsek = ViewBindings.findChildViewById(rootView, id);
      if (tvNipKepsek == null) {
        break missingId;
      }

      id = R.id.tv_nip_pengawas;
      TextView tvNipPengawas = ViewBindings.findChildViewById(rootView, id);
      if (tvNipPengawas == null) {
        break missingId;
      }

      id = R.id.tv_pengawas;
      TextView tvPengawas = ViewBindings.findChildViewById(rootView, id);
      if (tvPengawas == null) {
        break missingId;
      }

      id = R.id.tv_sekolah;
      TextView tvSekolah = ViewBindings.findChildViewById(rootView, id);
      if (tvSekolah == null) {
        break missingId;
      }

      id = R.id.tv_semester_profil;
      TextView tvSemesterProfil = ViewBindings.findChildViewById(rootView, id);
      if (tvSemesterProfil == null) {
        break missingId;
      }

      id = R.id.tv_status_aktif_info;
      TextView tvStatusAktifInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAktifInfo == null) {
        break missingId;
      }

      id = R.id.tv_tahun_ajaran_profil;
      TextView tvTahunAjaranProfil = ViewBindings.findChildViewById(rootView, id);
      if (tvTahunAjaranProfil == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found; the cast demands that the layout's top
      // view is a NestedScrollView, else ClassCastException.
      return new FragmentProfilBinding((NestedScrollView) rootView, btnEditProfil, btnGoogleLink,
          btnLogout, cardKotakSaran, imgProfile, layoutDetailSekolah, layoutGoogleLinked,
          tvGoogleEmail, tvKepsek, tvNama, tvNip, tvNipKepsek, tvNipPengawas, tvPengawas, tvSekolah,
          tvSemesterProfil, tvStatusAktifInfo, tvTahunAjaranProfil);
    }
    // Example: if btn_edit_profil exists but btn_google_link does not, id equals
    // R.id.btn_google_link here, and getResourceName returns a name of the form
    // package:id/btn_google_link.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, so one failure reports only the first absent
    // view even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
