/*
 * Binds the dialog_crop_image layout, a LinearLayout root that holds two Buttons and a
 * CropImageView from the canhub cropper library. inflate produces the view tree. bind then finds
 * each child by id in field order, and the constructor stores them in final fields that callers
 * read directly. A missing child stops construction with a NullPointerException that names its id.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.prisatec.guruadmpaibanjar.R;

/**
 * Jendela pemotong gambar.
 */
public final class DialogCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelCrop;

  @NonNull
  public final Button btnDoCrop;

  @NonNull
  public final CropImageView cropImageView;

  private DialogCropImageBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelCrop,
      @NonNull Button btnDoCrop, @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.btnCancelCrop = btnCancelCrop;
    this.btnDoCrop = btnDoCrop;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root comes back unchanged. Attaching, if
    // asked for, happens on the next line, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCropImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnCancelCrop;
      Button btnCancelCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCrop == null) {
        break missingId;
      }

      id = R.id.btnDoCrop;
      Button btnDoCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnDoCrop == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The generic lookup returns the view with no type check. If a view of another class used
      // this id, this assignment would throw ClassCastException.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which is the type getRoot declares.
      return new DialogCropImageBinding((LinearLayout) rootView, btnCancelCrop, btnDoCrop,
          cropImageView);
    }
    // Only the first missing id is reported. If btnCancelCrop and btnDoCrop are both missing, the
    // message names btnCancelCrop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
