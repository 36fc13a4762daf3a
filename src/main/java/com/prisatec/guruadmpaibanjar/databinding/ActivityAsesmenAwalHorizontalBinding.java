/*
 * Binds activity_asesmen_awal_horizontal, giving typed access to an ImageView, a Spinner and a
 * TableLayout under a LinearLayout root. inflate creates the views and forwards the root to bind,
 * which resolves the three ids in order and stops at the first one that has no matching view.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Binding for R.layout.activity_asesmen_awal_horizontal. spinnerKelas is a real Spinner (the
 * screen sets its adapter and item-selected listener); the table sits in a horizontal scroll.
 */
public final class ActivityAsesmenAwalHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Spinner spinnerKelas;

  @NonNull
  public final TableLayout tableLayoutAsesmen;

  private ActivityAsesmenAwalHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Spinner spinnerKelas,
      @NonNull TableLayout tableLayoutAsesmen) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.spinnerKelas = spinnerKelas;
    this.tableLayoutAsesmen = tableLayoutAsesmen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsesmenAwalHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsesmenAwalHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies LayoutParams. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_asesmen_awal_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsesmenAwalHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The id spinnerKelas is also used by activity_input_remidi, where it is an
      // AutoCompleteTextView. Here the found view must be a Spinner, or the assignment throws
      // ClassCastException.
      id = R.id.spinnerKelas;
      Spinner spinnerKelas = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelas == null) {
        break missingId;
      }

      id = R.id.tableLayoutAsesmen;
      TableLayout tableLayoutAsesmen = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutAsesmen == null) {
        break missingId;
      }

      return new ActivityAsesmenAwalHorizontalBinding((LinearLayout) rootView, btnBack, spinnerKelas,
          tableLayoutAsesmen);
    }
    // Only reached via break, with id naming the missing view; the message carries that full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
