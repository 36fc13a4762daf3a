/*
 * Binds the item_asesmen_siswa layout, whose top view is a CardView, to three typed fields: the
 * btnInput button and two text views. inflate builds the tree and passes it to bind. bind fetches
 * btnInput, tvNamaSiswa and tvRingkasanAsesmen in that order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemAsesmenSiswaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnInput;

  @NonNull
  public final TextView tvNamaSiswa;

  @NonNull
  public final TextView tvRingkasanAsesmen;

  private ItemAsesmenSiswaBinding(@NonNull CardView rootView, @NonNull Button btnInput,
      @NonNull TextView tvNamaSiswa, @NonNull TextView tvRingkasanAsesmen) {
    this.rootView = rootView;
    this.btnInput = btnInput;
    this.tvNamaSiswa = tvNamaSiswa;
    this.tvRingkasanAsesmen = tvRingkasanAsesmen;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAsesmenSiswaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAsesmenSiswaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView below is the only attach; with attachToParent
    // true and no parent, that call fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_asesmen_siswa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAsesmenSiswaBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup; for example, with tvNamaSiswa absent the error names
    // tvNamaSiswa even if tvRingkasanAsesmen is missing too.
    missingId: {
      id = R.id.btnInput;
      Button btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.tvNamaSiswa;
      TextView tvNamaSiswa = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaSiswa == null) {
        break missingId;
      }

      id = R.id.tvRingkasanAsesmen;
      TextView tvRingkasanAsesmen = ViewBindings.findChildViewById(rootView, id);
      if (tvRingkasanAsesmen == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView; any other root type throws ClassCastException
      // after all three lookups pass.
      return new ItemAsesmenSiswaBinding((CardView) rootView, btnInput, tvNamaSiswa,
          tvRingkasanAsesmen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
