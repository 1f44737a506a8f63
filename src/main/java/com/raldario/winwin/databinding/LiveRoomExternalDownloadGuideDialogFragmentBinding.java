/*
 * Binds the views of the live_room_external_download_guide_dialog_fragment layout to typed fields.
 * inflate creates the layout and calls bind, which requires all six child views and a
 * ConstraintLayout root. bind fills the private constructor in one step, so a returned binding
 * always has every field set. A missing view ends bind with an exception that names the first id
 * that failed in lookup order.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class LiveRoomExternalDownloadGuideDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as BLImageView, so a view with this id of another type would throw ClassCastException at
   * its assignment in bind.
   */
  @NonNull
  public final BLImageView ivSelectTip;

  /**
   * The container of the select tip; it is required, like every field in this class.
   */
  @NonNull
  public final LinearLayoutCompat llSelectTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTitle;

  private LiveRoomExternalDownloadGuideDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull BLImageView ivSelectTip,
      @NonNull LinearLayoutCompat llSelectTip, @NonNull TextView tvContent,
      @NonNull TextView tvDownload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSelectTip = ivSelectTip;
    this.llSelectTip = llSelectTip;
    this.tvContent = tvContent;
    this.tvDownload = tvDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomExternalDownloadGuideDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomExternalDownloadGuideDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params still apply; the add below runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_external_download_guide_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomExternalDownloadGuideDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Before each lookup id is reassigned, so after a break it names the view that failed;
      // ivLogo is checked first, so it wins when several views are missing.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSelectTip;
      BLImageView ivSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTip == null) {
        break missingId;
      }

      id = R.id.llSelectTip;
      LinearLayoutCompat llSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTip == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LiveRoomExternalDownloadGuideDialogFragmentBinding((ConstraintLayout) rootView,
          ivLogo, ivSelectTip, llSelectTip, tvContent, tvDownload, tvTitle);
    }
    // Runs only after a break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
