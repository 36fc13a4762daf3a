/*
 * Binds the dialog_loading_mahfudzot layout, a CardView root holding a LottieAnimationView from
 * the Lottie library and three TextViews. The inflate overloads create the tree and hand it to
 * bind. bind finds the four children by id in field order and builds the binding only when all of
 * them exist. The binding holds final references only, so starting or stopping the animation and
 * setting the texts is done through these fields by the caller.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prisatec.guruadmpaibanjar.R;

public final class DialogLoadingMahfudzotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holding the LottieAnimationView gives callers direct access to its playback methods. Nothing
   * in this class starts or stops it.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvLoadingTitle;

  @NonNull
  public final TextView tvMahfudzotArab;

  @NonNull
  public final TextView tvMahfudzotArti;

  private DialogLoadingMahfudzotBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView lottieLoading, @NonNull TextView tvLoadingTitle,
      @NonNull TextView tvMahfudzotArab, @NonNull TextView tvMahfudzotArti) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.tvLoadingTitle = tvLoadingTitle;
    this.tvMahfudzotArab = tvMahfudzotArab;
    this.tvMahfudzotArti = tvMahfudzotArti;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingMahfudzotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits a layout shown as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingMahfudzotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned root is the CardView that bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_loading_mahfudzot, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingMahfudzotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_title;
      TextView tvLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTitle == null) {
        break missingId;
      }

      id = R.id.tv_mahfudzot_arab;
      TextView tvMahfudzotArab = ViewBindings.findChildViewById(rootView, id);
      if (tvMahfudzotArab == null) {
        break missingId;
      }

      id = R.id.tv_mahfudzot_arti;
      TextView tvMahfudzotArti = ViewBindings.findChildViewById(rootView, id);
      if (tvMahfudzotArti == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; another root type throws
      // ClassCastException.
      return new DialogLoadingMahfudzotBinding((CardView) rootView, lottieLoading, tvLoadingTitle,
          tvMahfudzotArab, tvMahfudzotArti);
    }
    // id holds the lookup that failed. For example, if lottie_loading and tv_loading_title are
    // found but tv_mahfudzot_arab is not, the message names tv_mahfudzot_arab and
    // tv_mahfudzot_arti is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
