/*
 * Gives typed access to the activity_kepsek_supervisi form: a NestedScrollView root holding seven
 * text input fields, a list and one action button. Unlike the other screen bindings it has no back
 * image, and the first lookup in bind is the button. inflate and bind follow the same steps as
 * elsewhere: inflate unattached, add to the parent when asked, then resolve each id in order.
 * Reading or checking the field contents is left to the caller.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds typed references to the views of activity_kepsek_supervisi. Each field is looked up once
 * in bind and never changes afterwards. A view id removed from the layout makes bind throw, so no
 * field is ever left null.
 */
public final class ActivityKepsekSupervisiBinding implements ViewBinding {
  /**
   * Typed NestedScrollView, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnBeriNilai;

  /**
   * The seven TextInputEditText fields are only looked up; none is filled, read or checked here.
   */
  @NonNull
  public final TextInputEditText etAlamatSekolah;

  @NonNull
  public final TextInputEditText etJam;

  @NonNull
  public final TextInputEditText etKesimpulan;

  @NonNull
  public final TextInputEditText etNamaGuru;

  @NonNull
  public final TextInputEditText etNamaSekolah;

  @NonNull
  public final TextInputEditText etTanggal;

  @NonNull
  public final TextInputEditText etTugas;

  @NonNull
  public final RecyclerView rvInstrumen;

  /**
   * Ten parameters in the same order as the fields; private, so bind is the only caller.
   */
  private ActivityKepsekSupervisiBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnBeriNilai, @NonNull TextInputEditText etAlamatSekolah,
      @NonNull TextInputEditText etJam, @NonNull TextInputEditText etKesimpulan,
      @NonNull TextInputEditText etNamaGuru, @NonNull TextInputEditText etNamaSekolah,
      @NonNull TextInputEditText etTanggal, @NonNull TextInputEditText etTugas,
      @NonNull RecyclerView rvInstrumen) {
    this.rootView = rootView;
    this.btnBeriNilai = btnBeriNilai;
    this.etAlamatSekolah = etAlamatSekolah;
    this.etJam = etJam;
    this.etKesimpulan = etKesimpulan;
    this.etNamaGuru = etNamaGuru;
    this.etNamaSekolah = etNamaSekolah;
    this.etTanggal = etTanggal;
    this.etTugas = etTugas;
    this.rvInstrumen = rvInstrumen;
  }

  /**
   * Returns the scroll view itself, not its child, so this is the view to hand to setContentView
   * or to add to a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityKepsekSupervisiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKepsekSupervisiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. Attaching is
    // done separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_kepsek_supervisi, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKepsekSupervisiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup runs in order and breaks out at the first view not found. id then still holds
    // that view's id for the message below.
    missingId: {
      // The first lookup is the button, so a layout missing btn_beri_nilai fails before any text
      // field is checked.
      id = R.id.btn_beri_nilai;
      Button btnBeriNilai = ViewBindings.findChildViewById(rootView, id);
      if (btnBeriNilai == null) {
        break missingId;
      }

      id = R.id.et_alamat_sekolah;
      TextInputEditText etAlamatSekolah = ViewBindings.findChildViewById(rootView, id);
      if (etAlamatSekolah == null) {
        break missingId;
      }

      id = R.id.et_jam;
      TextInputEditText etJam = ViewBindings.findChildViewById(rootView, id);
      if (etJam == null) {
        break missingId;
      }

      id = R.id.et_kesimpulan;
      TextInputEditText etKesimpulan = ViewBindings.findChildViewById(rootView, id);
      if (etKesimpulan == null) {
        break missingId;
      }

      id = R.id.et_nama_guru;
      TextInputEditText etNamaGuru = ViewBindings.findChildViewById(rootView, id);
      if (etNamaGuru == null) {
        break missingId;
      }

      id = R.id.et_nama_sekolah;
      TextInputEditText etNamaSekolah = ViewBindings.findChildViewById(rootView, id);
      if (etNamaSekolah == null) {
        break missingId;
      }

      id = R.id.et_tanggal;
      TextInputEditText etTanggal = ViewBindings.findChildViewById(rootView, id);
      if (etTanggal == null) {
        break missingId;
      }

      // et_tugas is the last text field checked; with et_tanggal and et_tugas both absent, only
      // et_tanggal is reported.
      id = R.id.et_tugas;
      TextInputEditText etTugas = ViewBindings.findChildViewById(rootView, id);
      if (etTugas == null) {
        break missingId;
      }

      id = R.id.rv_instrumen;
      // The list is found like any other descendant even though it sits inside the scroll view; no
      // adapter or layout manager is set on it here.
      RecyclerView rvInstrumen = ViewBindings.findChildViewById(rootView, id);
      if (rvInstrumen == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a NestedScrollView.
      return new ActivityKepsekSupervisiBinding((NestedScrollView) rootView, btnBeriNilai,
          etAlamatSekolah, etJam, etKesimpulan, etNamaGuru, etNamaSekolah, etTanggal, etTugas,
          rvInstrumen);
    }
    // Turns the numeric id into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the layout mismatch; the message ends with the name from
    // getResourceName, of the form package:id/et_jam.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
