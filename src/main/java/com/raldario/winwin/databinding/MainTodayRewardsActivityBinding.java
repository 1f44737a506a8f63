/*
 * Binds the views of the main_today_rewards_activity layout to typed final fields, so callers
 * reach them without repeated id lookups. Either inflate overload inflates the layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up all twenty-eight child views by
 * id in a fixed order and only then calls the private constructor. A call therefore either returns
 * a binding whose fields are all non-null or throws, and the root must be a ConstraintLayout
 * because bind casts it to one.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.main.widgit.reward.view.RewardsBigTurntableView;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so a
 * binding keeps the views found at bind time and does not follow later changes to the hierarchy.
 */
public final class MainTodayRewardsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the custom view type, so the lookup in bind fails with a ClassCastException if the
   * layout places a different view class under this id.
   */
  @NonNull
  public final RewardsBigTurntableView bigTurntable;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final ImageView ivSignInLady;

  @NonNull
  public final ImageView ivTip;

  /**
   * There are eight reward images here but only seven day rows and seven floor views below; this
   * class does not pair them by their index numbers.
   */
  @NonNull
  public final ImageView ivTodayReaward1;

  @NonNull
  public final ImageView ivTodayReaward2;

  @NonNull
  public final ImageView ivTodayReaward3;

  @NonNull
  public final ImageView ivTodayReaward4;

  @NonNull
  public final ImageView ivTodayReaward5;

  @NonNull
  public final ImageView ivTodayReaward6;

  @NonNull
  public final ImageView ivTodayReaward7;

  @NonNull
  public final ImageView ivTodayReaward8;

  @NonNull
  public final ImageView ivTodayReaward8Tag;

  /**
   * Seven day containers, looked up after all the image views and before the floor views.
   */
  @NonNull
  public final LinearLayoutCompat llDay1;

  @NonNull
  public final LinearLayoutCompat llDay2;

  @NonNull
  public final LinearLayoutCompat llDay3;

  @NonNull
  public final LinearLayoutCompat llDay4;

  @NonNull
  public final LinearLayoutCompat llDay5;

  @NonNull
  public final LinearLayoutCompat llDay6;

  @NonNull
  public final LinearLayoutCompat llDay7;

  @NonNull
  public final BLView vFloorDay1;

  @NonNull
  public final BLView vFloorDay2;

  @NonNull
  public final BLView vFloorDay3;

  @NonNull
  public final BLView vFloorDay4;

  @NonNull
  public final BLView vFloorDay5;

  @NonNull
  public final BLView vFloorDay6;

  @NonNull
  public final BLView vFloorDay7;

  /**
   * Private, so the only callers are the bind method below, which passes a view for every
   * parameter only after every lookup has succeeded.
   */
  private MainTodayRewardsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RewardsBigTurntableView bigTurntable, @NonNull ImageView ivClose,
      @NonNull ImageView ivMainBg, @NonNull ImageView ivSignInLady, @NonNull ImageView ivTip,
      @NonNull ImageView ivTodayReaward1, @NonNull ImageView ivTodayReaward2,
      @NonNull ImageView ivTodayReaward3, @NonNull ImageView ivTodayReaward4,
      @NonNull ImageView ivTodayReaward5, @NonNull ImageView ivTodayReaward6,
      @NonNull ImageView ivTodayReaward7, @NonNull ImageView ivTodayReaward8,
      @NonNull ImageView ivTodayReaward8Tag, @NonNull LinearLayoutCompat llDay1,
      @NonNull LinearLayoutCompat llDay2, @NonNull LinearLayoutCompat llDay3,
      @NonNull LinearLayoutCompat llDay4, @NonNull LinearLayoutCompat llDay5,
      @NonNull LinearLayoutCompat llDay6, @NonNull LinearLayoutCompat llDay7,
      @NonNull BLView vFloorDay1, @NonNull BLView vFloorDay2, @NonNull BLView vFloorDay3,
      @NonNull BLView vFloorDay4, @NonNull BLView vFloorDay5, @NonNull BLView vFloorDay6,
      @NonNull BLView vFloorDay7) {
    this.rootView = rootView;
    this.bigTurntable = bigTurntable;
    this.ivClose = ivClose;
    this.ivMainBg = ivMainBg;
    this.ivSignInLady = ivSignInLady;
    this.ivTip = ivTip;
    this.ivTodayReaward1 = ivTodayReaward1;
    this.ivTodayReaward2 = ivTodayReaward2;
    this.ivTodayReaward3 = ivTodayReaward3;
    this.ivTodayReaward4 = ivTodayReaward4;
    this.ivTodayReaward5 = ivTodayReaward5;
    this.ivTodayReaward6 = ivTodayReaward6;
    this.ivTodayReaward7 = ivTodayReaward7;
    this.ivTodayReaward8 = ivTodayReaward8;
    this.ivTodayReaward8Tag = ivTodayReaward8Tag;
    this.llDay1 = llDay1;
    this.llDay2 = llDay2;
    this.llDay3 = llDay3;
    this.llDay4 = llDay4;
    this.llDay5 = llDay5;
    this.llDay6 = llDay6;
    this.llDay7 = llDay7;
    this.vFloorDay1 = vFloorDay1;
    this.vFloorDay2 = vFloorDay2;
    this.vFloorDay3 = vFloorDay3;
    this.vFloorDay4 = vFloorDay4;
    this.vFloorDay5 = vFloorDay5;
    this.vFloorDay6 = vFloorDay6;
    this.vFloorDay7 = vFloorDay7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; it is the view a caller hands to
    // setContentView or returns from a view-creating callback.
    return rootView;
  }

  @NonNull
  public static MainTodayRewardsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from a parent, so whatever
    // container it is later placed in supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTodayRewardsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but a non-null parent is still used to build the root's
    // LayoutParams. Attaching is done by hand below, and a true attachToParent with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.main_today_rewards_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static MainTodayRewardsActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block makes every failed lookup jump to the error code after the block, while
    // the success path returns from inside it.
    missingId: {
      id = R.id.bigTurntable;
      // The generic result is assigned to the field's type. A view found under the id but of
      // another class therefore throws a ClassCastException here instead of returning null.
      RewardsBigTurntableView bigTurntable = ViewBindings.findChildViewById(rootView, id);
      if (bigTurntable == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMainBg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.ivSignInLady;
      ImageView ivSignInLady = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInLady == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward1;
      ImageView ivTodayReaward1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward1 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward2;
      ImageView ivTodayReaward2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward2 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward3;
      ImageView ivTodayReaward3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward3 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward4;
      ImageView ivTodayReaward4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward4 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward5;
      ImageView ivTodayReaward5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward5 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward6;
      ImageView ivTodayReaward6 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward6 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward7;
      ImageView ivTodayReaward7 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward7 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward8;
      ImageView ivTodayReaward8 = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward8 == null) {
        break missingId;
      }

      id = R.id.ivTodayReaward8Tag;
      ImageView ivTodayReaward8Tag = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReaward8Tag == null) {
        break missingId;
      }

      id = R.id.llDay1;
      LinearLayoutCompat llDay1 = ViewBindings.findChildViewById(rootView, id);
      if (llDay1 == null) {
        break missingId;
      }

      id = R.id.llDay2;
      LinearLayoutCompat llDay2 = ViewBindings.findChildViewById(rootView, id);
      if (llDay2 == null) {
        break missingId;
      }

      id = R.id.llDay3;
      LinearLayoutCompat llDay3 = ViewBindings.findChildViewById(rootView, id);
      if (llDay3 == null) {
        break missingId;
      }

      id = R.id.llDay4;
      LinearLayoutCompat llDay4 = ViewBindings.findChildViewById(rootView, id);
      if (llDay4 == null) {
        break missingId;
      }

      id = R.id.llDay5;
      LinearLayoutCompat llDay5 = ViewBindings.findChildViewById(rootView, id);
      if (llDay5 == null) {
        break missingId;
      }

      id = R.id.llDay6;
      LinearLayoutCompat llDay6 = ViewBindings.findChildViewById(rootView, id);
      if (llDay6 == null) {
        break missingId;
      }

      id = R.id.llDay7;
      LinearLayoutCompat llDay7 = ViewBindings.findChildViewById(rootView, id);
      if (llDay7 == null) {
        break missingId;
      }

      id = R.id.vFloorDay1;
      BLView vFloorDay1 = ViewBindings.findChildViewById(rootView, id);
      if (vFloorDay1 == null) {
        break missingId;
      }

      id = R.id.vFloorDay2;
      BLView vFloorDay2 = ViewBindings.findChildViewById(rootView, id);
      if (vFloorDay2 == null) {
        break missingId;
      }

      id = R.id.vFloorDay3;
      BLView vFloorDay3 = ViewBindings.findChildViewById(rootView, id);
      if (vFloorDay3 == null) {
        break missingId;
      }

      id = R.id.vFloorDay4;
      BLView vFloorDay4 = ViewBindings.findChildViewById(rootView, id);
      if (vFloorDay4 == null) {
        break missingId;
      }

      id = R.id.vFloorDay5;
      BLView vFloorDay5 = ViewBindings.findChildViewById(rootView, id);
      if (vFloorDay5 == null) {
        break missingId;
      }

      id = R.id.vFloorDay6;
      BLView vFloorDay6 = ViewBindings.findChildViewById(rootView, id);
      if (vFloorDay6 == null) {
        break missingId;
      }

      id = R.id.vFloorDay7;
      BLView vFloorDay7 = ViewBindings.findChildViewById(rootView, id);
      if (vFloorDay7 == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root element is not a
      // ConstraintLayout, even when all child lookups succeeded.
      return new MainTodayRewardsActivityBinding((ConstraintLayout) rootView, bigTurntable, ivClose,
          ivMainBg, ivSignInLady, ivTip, ivTodayReaward1, ivTodayReaward2, ivTodayReaward3,
          ivTodayReaward4, ivTodayReaward5, ivTodayReaward6, ivTodayReaward7, ivTodayReaward8,
          ivTodayReaward8Tag, llDay1, llDay2, llDay3, llDay4, llDay5, llDay6, llDay7, vFloorDay1,
          vFloorDay2, vFloorDay3, vFloorDay4, vFloorDay5, vFloorDay6, vFloorDay7);
    }
    // Turns the int id left from the last lookup into a readable resource name such as
    // "<package>:id/ivTip", so the message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a null binding, so callers never
    // receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
