/*
 * Holds typed references to the schedule dialog's views so callers skip repeated id lookups. Both
 * inflate overloads build the tree from R.layout.dialog_set_jadwal and hand it to bind. bind
 * resolves five child views and either returns a fully filled, immutable instance or throws
 * NullPointerException naming the first id it could not find.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class DialogSetJadwalBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBatalJadwal;

  @NonNull
  public final Button btnHapusJadwal;

  @NonNull
  public final Button btnSimpanJadwal;

  @NonNull
  public final AutoCompleteTextView spinnerKelas;

  @NonNull
  public final TextView tvTitleJadwal;

  private DialogSetJadwalBinding(@NonNull LinearLayout rootView, @NonNull Button btnBatalJadwal,
      @NonNull Button btnHapusJadwal, @NonNull Button btnSimpanJadwal,
      @NonNull AutoCompleteTextView spinnerKelas, @NonNull TextView tvTitleJadwal) {
    this.rootView = rootView;
    this.btnBatalJadwal = btnBatalJadwal;
    this.btnHapusJadwal = btnHapusJadwal;
    this.btnSimpanJadwal = btnSimpanJadwal;
    this.spinnerKelas = spinnerKelas;
    this.tvTitleJadwal = tvTitleJadwal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetJadwalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetJadwalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the new root instead of parent,
    // while parent still supplies layout params; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_set_jadwal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetJadwalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBatalJadwal;
      Button btnBatalJadwal = ViewBindings.findChildViewById(rootView, id);
      if (btnBatalJadwal == null) {
        break missingId;
      }

      id = R.id.btnHapusJadwal;
      Button btnHapusJadwal = ViewBindings.findChildViewById(rootView, id);
      if (btnHapusJadwal == null) {
        break missingId;
      }

      id = R.id.btnSimpanJadwal;
      Button btnSimpanJadwal = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanJadwal == null) {
        break missingId;
      }

      id = R.id.spinnerKelas;
      AutoCompleteTextView spinnerKelas = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelas == null) {
        break missingId;
      }

      id = R.id.tvTitleJadwal;
      TextView tvTitleJadwal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleJadwal == null) {
        break missingId;
      }

      return new DialogSetJadwalBinding((LinearLayout) rootView, btnBatalJadwal, btnHapusJadwal,
          btnSimpanJadwal, spinnerKelas, tvTitleJadwal);
    }
    // id still holds the failed lookup, so if only btnHapusJadwal is absent the message ends in a
    // name such as com.prisatec.guruadmpaibanjar:id/btnHapusJadwal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
