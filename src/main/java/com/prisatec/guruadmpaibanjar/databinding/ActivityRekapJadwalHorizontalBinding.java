/*
 * Binds the activity_rekap_jadwal_horizontal layout: a LinearLayout root with an ImageView, a
 * TableLayout and a TextView. inflate creates the tree and passes it to bind. bind looks up the
 * three children by id and returns a populated instance, or throws NullPointerException naming the
 * first view not found.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityRekapJadwalHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TableLayout tableLayoutJadwal;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private and called only from bind, so all three fields are non-null.
   */
  private ActivityRekapJadwalHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TableLayout tableLayoutJadwal,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tableLayoutJadwal = tableLayoutJadwal;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRekapJadwalHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRekapJadwalHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then adding the view by hand, keeps parent's layout
    // parameters either way. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rekap_jadwal_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRekapJadwalHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the view that was not found, and
    // later views are skipped.
    missingId: {
      id = R.id.btn_back;
      // The search covers the root's children, not the root. A root that is not a ViewGroup makes
      // this first lookup return null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tableLayoutJadwal;
      TableLayout tableLayoutJadwal = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutJadwal == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast is checked only after all lookups pass. A non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityRekapJadwalHorizontalBinding((LinearLayout) rootView, btnBack,
          tableLayoutJadwal, tvEmpty);
    }
    // If btn_back is found but tableLayoutJadwal is not, the message ends with
    // :id/tableLayoutJadwal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
