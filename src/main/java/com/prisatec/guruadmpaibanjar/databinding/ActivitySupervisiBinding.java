/*
 * Wraps the activity_supervisi layout: inflate builds the tree, and bind finds four required child
 * views under a LinearLayout root and stores them. The first missing ID stops bind with a
 * NullPointerException that names it. So any returned binding has all four fields set, and they
 * never change afterwards.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivitySupervisiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnResetSupervisi;

  @NonNull
  public final CardView cardKepsek;

  @NonNull
  public final CardView cardPengawas;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ActivitySupervisiBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnResetSupervisi, @NonNull CardView cardKepsek,
      @NonNull CardView cardPengawas) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResetSupervisi = btnResetSupervisi;
    this.cardKepsek = cardKepsek;
    this.cardPengawas = cardPengawas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupervisiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupervisiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only shapes the root's layout parameters. Attaching is left to
    // the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_supervisi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupervisiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it identifies the view that was not found.
    // For example, a layout without card_kepsek leaves id at R.id.card_kepsek, and card_pengawas
    // is never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_reset_supervisi;
      Button btnResetSupervisi = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSupervisi == null) {
        break missingId;
      }

      id = R.id.card_kepsek;
      CardView cardKepsek = ViewBindings.findChildViewById(rootView, id);
      if (cardKepsek == null) {
        break missingId;
      }

      id = R.id.card_pengawas;
      CardView cardPengawas = ViewBindings.findChildViewById(rootView, id);
      if (cardPengawas == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySupervisiBinding((LinearLayout) rootView, btnBack, btnResetSupervisi,
          cardKepsek, cardPengawas);
    }
    // Converts the numeric ID into its resource name, such as package:id/card_pengawas, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
