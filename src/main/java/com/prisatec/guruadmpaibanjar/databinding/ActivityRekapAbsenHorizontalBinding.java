/*
 * Binds the activity_rekap_absen_horizontal layout, whose LinearLayout root holds an ImageView, an
 * AutoCompleteTextView, a TableLayout and a TextView. Either inflate overload produces a tree and
 * hands it to bind. bind finds the four children by id or throws NullPointerException naming the
 * first one missing.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityRekapAbsenHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AutoCompleteTextView spinnerKelasRekap;

  @NonNull
  public final TableLayout tableLayoutAbsen;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private and reached only from bind, after all four views were found.
   */
  private ActivityRekapAbsenHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull AutoCompleteTextView spinnerKelasRekap,
      @NonNull TableLayout tableLayoutAbsen, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.spinnerKelasRekap = spinnerKelasRekap;
    this.tableLayoutAbsen = tableLayoutAbsen;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRekapAbsenHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRekapAbsenHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_rekap_absen_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRekapAbsenHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btn_back is missing, id still equals R.id.btn_back at the break, and the other three
    // views are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.spinnerKelasRekap;
      // The generic result is assigned to an AutoCompleteTextView. A view of another class under
      // this id fails with ClassCastException at this assignment rather than returning null.
      AutoCompleteTextView spinnerKelasRekap = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelasRekap == null) {
        break missingId;
      }

      id = R.id.tableLayoutAbsen;
      TableLayout tableLayoutAbsen = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutAbsen == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new ActivityRekapAbsenHorizontalBinding((LinearLayout) rootView, btnBack,
          spinnerKelasRekap, tableLayoutAbsen, tvEmpty);
    }
    // id holds the first id that failed, so the message names exactly one missing view, in
    // package-qualified form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
