/*
 * Binds the views of the live_room_external_user_info_card_dialog_fragment layout to typed fields.
 * inflate creates the layout and hands its root to bind, which looks up twelve required children
 * in a fixed order. The first missing child stops bind with a NullPointerException naming its id.
 * Otherwise all twelve, plus the ConstraintLayout root, go to the private constructor, and getRoot
 * returns that root. No field is nullable, so holders of a binding can use any field without a
 * check.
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

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.MarqueeTextView;

public final class LiveRoomExternalUserInfoCardDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivTa;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvJump;

  /**
   * Typed as MarqueeTextView, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvNikeName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvUserId;

  /**
   * Kept as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View vSexBg;

  /**
   * Private; only bind, after every lookup has succeeded, calls it.
   */
  private LiveRoomExternalUserInfoCardDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMenu, @NonNull ImageView ivSex,
      @NonNull ImageView ivTa, @NonNull LinearLayoutCompat llInfo, @NonNull TextView tvGender,
      @NonNull TextView tvId, @NonNull TextView tvJump, @NonNull MarqueeTextView tvNikeName,
      @NonNull TextView tvSex, @NonNull TextView tvUserId, @NonNull View vSexBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.ivSex = ivSex;
    this.ivTa = ivTa;
    this.llInfo = llInfo;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvJump = tvJump;
    this.tvNikeName = tvNikeName;
    this.tvSex = tvSex;
    this.tvUserId = tvUserId;
    this.vSexBg = vSexBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomExternalUserInfoCardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomExternalUserInfoCardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added by hand only if attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.live_room_external_user_info_card_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomExternalUserInfoCardDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it holds the id that failed.
      // Order matters: if ivMenu and vSexBg are both missing, the error names ivMenu.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivTa;
      ImageView ivTa = ViewBindings.findChildViewById(rootView, id);
      if (ivTa == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      // The lookup is generic, so the type is checked at this assignment; a view of another class
      // under this id throws ClassCastException here rather than returning null.
      MarqueeTextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.vSexBg;
      View vSexBg = ViewBindings.findChildViewById(rootView, id);
      if (vSexBg == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout.
      return new LiveRoomExternalUserInfoCardDialogFragmentBinding((ConstraintLayout) rootView,
          ivAvatar, ivMenu, ivSex, ivTa, llInfo, tvGender, tvId, tvJump, tvNikeName, tvSex, tvUserId,
          vSexBg);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
