/*
 * Gives typed access to the announcement editor in live_room_announcement_dialog_fragment: an edit
 * field, a size text, a submit text, a title and an inner info container. Control flows from
 * either inflate overload into bind, which checks the five ids in field order and builds the
 * holder only when all exist. Any absent view makes bind throw, so no partial binding is ever
 * returned.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomAnnouncementDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etAnnouncement;

  @NonNull
  public final LinearLayoutCompat llAnnouncementInfo;

  @NonNull
  public final TextView tvAnnouncementSize;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static LiveRoomAnnouncementDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomAnnouncementDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_announcement_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LiveRoomAnnouncementDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etAnnouncement, @NonNull LinearLayoutCompat llAnnouncementInfo,
      @NonNull TextView tvAnnouncementSize, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAnnouncement = etAnnouncement;
    this.llAnnouncementInfo = llAnnouncementInfo;
    this.tvAnnouncementSize = tvAnnouncementSize;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LiveRoomAnnouncementDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup below writes id first, so the error path after the block always reports the
    // view that was not found.
    missingId: {
      id = R.id.etAnnouncement;
      AppCompatEditText etAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncement == null) {
        break missingId;
      }

      // llAnnouncementInfo is a nested LinearLayoutCompat found by id under the root, separate
      // from rootView, which has the same type.
      id = R.id.llAnnouncementInfo;
      LinearLayoutCompat llAnnouncementInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncementInfo == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementSize;
      TextView tvAnnouncementSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementSize == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; getRoot later returns this same cast
      // reference.
      return new LiveRoomAnnouncementDialogFragmentBinding((LinearLayoutCompat) rootView,
          etAnnouncement, llAnnouncementInfo, tvAnnouncementSize, tvSubmit, tvTitle);
    }
    // For example, a layout without tvSubmit passes the first three checks, breaks at tvSubmit,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
