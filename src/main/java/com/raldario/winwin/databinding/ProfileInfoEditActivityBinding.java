/*
 * Binds the profile editing layout, profile_info_edit_activity, which holds two text inputs,
 * avatar and photo views, sex and birthday rows, a save view and a NestedScrollView. inflate
 * passes the inflated root to bind, which resolves twenty required views and three optional ones.
 * A missing required view aborts bind with an exception naming it, while ivBack, tvTitle and vLine
 * may simply end up null. Callers must null-check those three fields, because bind accepts their
 * absence.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class ProfileInfoEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etNikeName;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * May be null: bind stores whatever the ivBack lookup returns without checking, so code touching
   * this field must test for null first.
   */
  @Nullable
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBirthdayArrow;

  @NonNull
  public final ImageView ivPhotoAdd;

  @NonNull
  public final ImageView ivSexArrow;

  @NonNull
  public final LinearLayoutCompat llBirthday;

  @NonNull
  public final LinearLayoutCompat llPhoto;

  @NonNull
  public final FrameLayout llSex;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final BLTextView saveUserInfo;

  @NonNull
  public final NestedScrollView scContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDescSize;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final FrameLayout tvTaskUploadAvatarTip;

  /**
   * Nullable like ivBack; an absent tvTitle leaves this field null instead of failing bind.
   */
  @Nullable
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvYear;

  /**
   * Nullable; vLine is the last lookup in bind, and its absence is accepted.
   */
  @Nullable
  public final ImageView vLine;

  @NonNull
  public static ProfileInfoEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller adds getRoot() to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only on request, so the returned binding always wraps the
    // layout root; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.profile_info_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ProfileInfoEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDesc, @NonNull AppCompatEditText etNikeName,
      @NonNull ImageView ivAvatar, @Nullable ImageView ivBack, @NonNull ImageView ivBirthdayArrow,
      @NonNull ImageView ivPhotoAdd, @NonNull ImageView ivSexArrow,
      @NonNull LinearLayoutCompat llBirthday, @NonNull LinearLayoutCompat llPhoto,
      @NonNull FrameLayout llSex, @NonNull RecyclerView rvPhoto, @NonNull BLTextView saveUserInfo,
      @NonNull NestedScrollView scContent, @NonNull TextView tvDay, @NonNull TextView tvDescSize,
      @NonNull TextView tvMonth, @NonNull TextView tvSex, @NonNull TextView tvSexTitle,
      @NonNull FrameLayout tvTaskUploadAvatarTip, @Nullable TextView tvTitle,
      @NonNull TextView tvUpload, @NonNull TextView tvYear, @Nullable ImageView vLine) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etNikeName = etNikeName;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBirthdayArrow = ivBirthdayArrow;
    this.ivPhotoAdd = ivPhotoAdd;
    this.ivSexArrow = ivSexArrow;
    this.llBirthday = llBirthday;
    this.llPhoto = llPhoto;
    this.llSex = llSex;
    this.rvPhoto = rvPhoto;
    this.saveUserInfo = saveUserInfo;
    this.scContent = scContent;
    this.tvDay = tvDay;
    this.tvDescSize = tvDescSize;
    this.tvMonth = tvMonth;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvTaskUploadAvatarTip = tvTaskUploadAvatarTip;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.tvYear = tvYear;
    this.vLine = vLine;
  }

  @NonNull
  public static ProfileInfoEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id and breaks on null, so the first missing view in this order is
    // reported. For example, if rv_photo is absent, the ten lookups before it run (ivBack counted
    // whether found or not) and the message names rv_photo.
    missingId: {
      id = R.id.et_desc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_nike_name;
      AppCompatEditText etNikeName = ViewBindings.findChildViewById(rootView, id);
      if (etNikeName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Optional: there is no null check, so a missing ivBack falls through. The id assigned here
      // is overwritten by the next lookup before any break can read it.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivBirthdayArrow;
      ImageView ivBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.ivPhotoAdd;
      ImageView ivPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAdd == null) {
        break missingId;
      }

      id = R.id.ivSexArrow;
      ImageView ivSexArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSexArrow == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayoutCompat llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayoutCompat llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      // The view found under ll_sex is cast to FrameLayout on assignment; a view of another class
      // throws ClassCastException.
      FrameLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.save_user_info;
      BLTextView saveUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveUserInfo == null) {
        break missingId;
      }

      id = R.id.scContent;
      NestedScrollView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_desc_size;
      TextView tvDescSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSize == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexTitle;
      TextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskUploadAvatarTip;
      FrameLayout tvTaskUploadAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskUploadAvatarTip == null) {
        break missingId;
      }

      // Optional like ivBack; a null tvTitle is carried into the binding, and id is reset by the
      // tvUpload lookup that follows.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Last lookup and optional, so reaching the constructor needs only the twenty required
      // views. The id set here is never read, because no break follows.
      id = R.id.vLine;
      ImageView vLine = ViewBindings.findChildViewById(rootView, id);

      // The root is cast to ConstraintLayout; any other root class throws ClassCastException even
      // when every child was found.
      return new ProfileInfoEditActivityBinding((ConstraintLayout) rootView, etDesc, etNikeName,
          ivAvatar, ivBack, ivBirthdayArrow, ivPhotoAdd, ivSexArrow, llBirthday, llPhoto, llSex,
          rvPhoto, saveUserInfo, scContent, tvDay, tvDescSize, tvMonth, tvSex, tvSexTitle,
          tvTaskUploadAvatarTip, tvTitle, tvUpload, tvYear, vLine);
    }
    // Reached only through a break, so id always names a required view; getResourceName gives the
    // package-qualified form, for example ending in id/tv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
