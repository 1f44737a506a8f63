/*
 * Wraps the profile tab layout, whose root is a ConstraintLayout, and exposes each required child
 * as a typed final field. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds every child by id in a fixed order, then either calls the private constructor or throws
 * with the name of the first id that is missing.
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

public final class LiveRoomUserInfoTabProfileFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHostLevel;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivHostLevel;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRoomAnim;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ConstraintLayout llAgencyInfo;

  @NonNull
  public final LinearLayoutCompat llRoomInfo;

  @NonNull
  public final MarqueeTextView tvAgencyInfo;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final MarqueeTextView tvNikeName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvToRoom;

  /**
   * These three fields are typed as plain View, so a view of any class with the matching id
   * satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View vBirthdayBg;

  @NonNull
  public final View vContent;

  @NonNull
  public final View vSexBg;

  /**
   * Private, so bind is the only way to create an instance. Several adjacent parameters share a
   * type, so the call in bind must pass them in exactly this order or views end up in the wrong
   * fields with no compile error.
   */
  private LiveRoomUserInfoTabProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHostLevel, @NonNull ImageView ivCountryFlag,
      @NonNull ImageView ivHostLevel, @NonNull ImageView ivMenu, @NonNull ImageView ivRoomAnim,
      @NonNull ImageView ivSex, @NonNull ConstraintLayout llAgencyInfo,
      @NonNull LinearLayoutCompat llRoomInfo, @NonNull MarqueeTextView tvAgencyInfo,
      @NonNull TextView tvBirthday, @NonNull TextView tvCountryName, @NonNull TextView tvId,
      @NonNull TextView tvIntroduction, @NonNull MarqueeTextView tvNikeName, @NonNull TextView tvSex,
      @NonNull TextView tvToRoom, @NonNull View vBirthdayBg, @NonNull View vContent,
      @NonNull View vSexBg) {
    this.rootView = rootView;
    this.clHostLevel = clHostLevel;
    this.ivCountryFlag = ivCountryFlag;
    this.ivHostLevel = ivHostLevel;
    this.ivMenu = ivMenu;
    this.ivRoomAnim = ivRoomAnim;
    this.ivSex = ivSex;
    this.llAgencyInfo = llAgencyInfo;
    this.llRoomInfo = llRoomInfo;
    this.tvAgencyInfo = tvAgencyInfo;
    this.tvBirthday = tvBirthday;
    this.tvCountryName = tvCountryName;
    this.tvId = tvId;
    this.tvIntroduction = tvIntroduction;
    this.tvNikeName = tvNikeName;
    this.tvSex = tvSex;
    this.tvToRoom = tvToRoom;
    this.vBirthdayBg = vBirthdayBg;
    this.vContent = vContent;
    this.vSexBg = vSexBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root that bind received, which the caller adds to the screen.
    return rootView;
  }

  @NonNull
  public static LiveRoomUserInfoTabProfileFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserInfoTabProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent,
    // while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.live_room_user_info_tab_profile_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomUserInfoTabProfileFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. For
    // example, if clHostLevel and ivCountryFlag are found but ivHostLevel is not, the exception
    // names R.id.ivHostLevel and nothing after it is looked up.
    missingId: {
      id = R.id.clHostLevel;
      // The generic lookup result is cast to the declared type at assignment. A view with this id
      // but of another class throws ClassCastException here rather than being reported as missing.
      ConstraintLayout clHostLevel = ViewBindings.findChildViewById(rootView, id);
      if (clHostLevel == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivHostLevel;
      ImageView ivHostLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHostLevel == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivRoomAnim;
      ImageView ivRoomAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomAnim == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.llAgencyInfo;
      ConstraintLayout llAgencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAgencyInfo == null) {
        break missingId;
      }

      id = R.id.llRoomInfo;
      LinearLayoutCompat llRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoomInfo == null) {
        break missingId;
      }

      id = R.id.tvAgencyInfo;
      MarqueeTextView tvAgencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyInfo == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      MarqueeTextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvToRoom;
      TextView tvToRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvToRoom == null) {
        break missingId;
      }

      id = R.id.vBirthdayBg;
      View vBirthdayBg = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayBg == null) {
        break missingId;
      }

      id = R.id.vContent;
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vSexBg;
      View vSexBg = ViewBindings.findChildViewById(rootView, id);
      if (vSexBg == null) {
        break missingId;
      }

      // Reached only after all nineteen child lookups succeeded.
      return new LiveRoomUserInfoTabProfileFragmentBinding((ConstraintLayout) rootView, clHostLevel,
          ivCountryFlag, ivHostLevel, ivMenu, ivRoomAnim, ivSex, llAgencyInfo, llRoomInfo,
          tvAgencyInfo, tvBirthday, tvCountryName, tvId, tvIntroduction, tvNikeName, tvSex,
          tvToRoom, vBirthdayBg, vContent, vSexBg);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message. The
    // exception replaces a null return, so bind never hands back a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
