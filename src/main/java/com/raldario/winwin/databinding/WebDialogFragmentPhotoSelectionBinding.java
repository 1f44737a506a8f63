/*
 * Holds references to the views of a selection dialog layout whose root is a LinearLayoutCompat:
 * two LinearLayoutCompat rows, two TextViews and a plain View. inflate builds the layout and
 * passes its root to bind. bind finds each child by id and throws with the resource name of the
 * first one that is missing. The layout ids use underscores while the fields use camel case, so
 * each lookup id is spelled differently from its field.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class WebDialogFragmentPhotoSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llPhoto;

  @NonNull
  public final LinearLayoutCompat llPhotograph;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as plain View, so any view class carrying the id v satisfies this lookup.
   */
  @NonNull
  public final View v;

  private WebDialogFragmentPhotoSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llPhoto, @NonNull LinearLayoutCompat llPhotograph,
      @NonNull TextView tv1, @NonNull TextView tvCancel, @NonNull View v) {
    this.rootView = rootView;
    this.llPhoto = llPhoto;
    this.llPhotograph = llPhotograph;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WebDialogFragmentPhotoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDialogFragmentPhotoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the LinearLayoutCompat that bind casts; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.web_dialog_fragment_photo_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebDialogFragmentPhotoSelectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    // If tv_1 is missing, for example, ll_photo and ll_photograph have already been found, id
    // holds R.id.tv_1, and the message names tv_1 rather than the field name tv1.
    missingId: {
      id = R.id.ll_photo;
      LinearLayoutCompat llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_photograph;
      LinearLayoutCompat llPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (llPhotograph == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a LinearLayoutCompat.
      return new WebDialogFragmentPhotoSelectionBinding((LinearLayoutCompat) rootView, llPhoto,
          llPhotograph, tv1, tvCancel, v);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
