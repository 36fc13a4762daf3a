/*
 * Binds the dialog_input_asesmen layout, rooted in a CardView, to thirteen typed child views: two
 * Buttons, two TextInputEditTexts, a TextInputLayout, four RadioButtons, two RadioGroups, a
 * Spinner and a TextView. bind looks them up in the same order as the fields are declared and
 * passes them to the private constructor in that order. Any missing view ends the lookup with a
 * NullPointerException naming its id. A binding, once built, holds only final references and no
 * other state.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Pop-up Asesmen (Input Nilai Siswa)
 */
public final class DialogInputAsesmenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnBatal;

  @NonNull
  public final Button btnSimpanDialog;

  @NonNull
  public final TextInputEditText etJilid;

  @NonNull
  public final TextInputEditText etNamaDiniyah;

  /**
   * TextInputLayout and TextInputEditText come from the Material Components library, so the layout
   * needs a Material theme to inflate.
   */
  @NonNull
  public final TextInputLayout layoutNamaDiniyah;

  /**
   * The four RadioButtons are bound one by one, apart from the two RadioGroups. bind checks each
   * only by its id, not by which group contains it.
   */
  @NonNull
  public final RadioButton rbDiniyahTidak;

  @NonNull
  public final RadioButton rbDiniyahYa;

  @NonNull
  public final RadioButton rbLancarTidak;

  @NonNull
  public final RadioButton rbLancarYa;

  @NonNull
  public final RadioGroup rgDiniyah;

  @NonNull
  public final RadioGroup rgLancar;

  /**
   * The Spinner is bound without an adapter, so whatever it lists has to be supplied by the code
   * that uses this binding.
   */
  @NonNull
  public final Spinner spinnerMetode;

  @NonNull
  public final TextView tvNamaSiswaDialog;

  /**
   * The views arrive by position in the order bind finds them. Several share a type (four
   * RadioButtons, two RadioGroups, two TextInputEditTexts), so swapping two of the same type would
   * still compile but would bind the wrong view to a field.
   */
  private DialogInputAsesmenBinding(@NonNull CardView rootView, @NonNull Button btnBatal,
      @NonNull Button btnSimpanDialog, @NonNull TextInputEditText etJilid,
      @NonNull TextInputEditText etNamaDiniyah, @NonNull TextInputLayout layoutNamaDiniyah,
      @NonNull RadioButton rbDiniyahTidak, @NonNull RadioButton rbDiniyahYa,
      @NonNull RadioButton rbLancarTidak, @NonNull RadioButton rbLancarYa,
      @NonNull RadioGroup rgDiniyah, @NonNull RadioGroup rgLancar, @NonNull Spinner spinnerMetode,
      @NonNull TextView tvNamaSiswaDialog) {
    this.rootView = rootView;
    this.btnBatal = btnBatal;
    this.btnSimpanDialog = btnSimpanDialog;
    this.etJilid = etJilid;
    this.etNamaDiniyah = etNamaDiniyah;
    this.layoutNamaDiniyah = layoutNamaDiniyah;
    this.rbDiniyahTidak = rbDiniyahTidak;
    this.rbDiniyahYa = rbDiniyahYa;
    this.rbLancarTidak = rbLancarTidak;
    this.rbLancarYa = rbLancarYa;
    this.rgDiniyah = rgDiniyah;
    this.rgLancar = rgLancar;
    this.spinnerMetode = spinnerMetode;
    this.tvNamaSiswaDialog = tvNamaSiswaDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputAsesmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputAsesmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout's CardView itself.
    // parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_input_asesmen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputAsesmenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnBatal;
      Button btnBatal = ViewBindings.findChildViewById(rootView, id);
      if (btnBatal == null) {
        break missingId;
      }

      id = R.id.btnSimpanDialog;
      Button btnSimpanDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanDialog == null) {
        break missingId;
      }

      id = R.id.etJilid;
      TextInputEditText etJilid = ViewBindings.findChildViewById(rootView, id);
      if (etJilid == null) {
        break missingId;
      }

      id = R.id.etNamaDiniyah;
      TextInputEditText etNamaDiniyah = ViewBindings.findChildViewById(rootView, id);
      if (etNamaDiniyah == null) {
        break missingId;
      }

      id = R.id.layoutNamaDiniyah;
      TextInputLayout layoutNamaDiniyah = ViewBindings.findChildViewById(rootView, id);
      if (layoutNamaDiniyah == null) {
        break missingId;
      }

      // The four RadioButtons share one type, so only the id tells them apart. A wrong id here
      // would compile and silently bind another button.
      id = R.id.rbDiniyahTidak;
      RadioButton rbDiniyahTidak = ViewBindings.findChildViewById(rootView, id);
      if (rbDiniyahTidak == null) {
        break missingId;
      }

      id = R.id.rbDiniyahYa;
      RadioButton rbDiniyahYa = ViewBindings.findChildViewById(rootView, id);
      if (rbDiniyahYa == null) {
        break missingId;
      }

      id = R.id.rbLancarTidak;
      RadioButton rbLancarTidak = ViewBindings.findChildViewById(rootView, id);
      if (rbLancarTidak == null) {
        break missingId;
      }

      id = R.id.rbLancarYa;
      RadioButton rbLancarYa = ViewBindings.findChildViewById(rootView, id);
      if (rbLancarYa == null) {
        break missingId;
      }

      id = R.id.rgDiniyah;
      RadioGroup rgDiniyah = ViewBindings.findChildViewById(rootView, id);
      if (rgDiniyah == null) {
        break missingId;
      }

      id = R.id.rgLancar;
      RadioGroup rgLancar = ViewBindings.findChildViewById(rootView, id);
      if (rgLancar == null) {
        break missingId;
      }

      id = R.id.spinnerMetode;
      Spinner spinnerMetode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMetode == null) {
        break missingId;
      }

      id = R.id.tvNamaSiswaDialog;
      TextView tvNamaSiswaDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaSiswaDialog == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException instead of a missing-view error.
      return new DialogInputAsesmenBinding((CardView) rootView, btnBatal, btnSimpanDialog, etJilid,
          etNamaDiniyah, layoutNamaDiniyah, rbDiniyahTidak, rbDiniyahYa, rbLancarTidak, rbLancarYa,
          rgDiniyah, rgLancar, spinnerMetode, tvNamaSiswaDialog);
    }
    // The lookups stop at the first failure. For example, if every view up to rgLancar is found
    // but spinnerMetode is not, the message ends in id/spinnerMetode and tvNamaSiswaDialog is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
