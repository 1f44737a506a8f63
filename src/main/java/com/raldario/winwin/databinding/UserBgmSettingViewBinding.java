/*
 * Inflates or wraps the user_bgm_setting_view layout and holds its BLLinearLayout root with three
 * required views: a BgmSwitchView, a RelativeLayout and a SeekBar. Both inflate overloads end in
 * bind, which checks the ids in order and throws a NullPointerException naming the first absent
 * one. The private constructor is reached only from bind, so each instance holds non-null views.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.profile.view.BgmSwitchView;

public final class UserBgmSettingViewBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BgmSwitchView openSwitch;

  @NonNull
  public final RelativeLayout rvSb;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public static UserBgmSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBgmSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the setting view's root, not the parent.
    View root = inflater.inflate(R.layout.user_bgm_setting_view, parent, false);
    // A null parent with this flag set fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  private UserBgmSettingViewBinding(@NonNull BLLinearLayout rootView, @NonNull BgmSwitchView openSwitch,
      @NonNull RelativeLayout rvSb, @NonNull SeekBar sb) {
    this.rootView = rootView;
    this.openSwitch = openSwitch;
    this.rvSb = rvSb;
    this.sb = sb;
  }

  @NonNull
  public static UserBgmSettingViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Order sets the error: with rvSb and sb both missing, the message names rvSb.
    missingId: {
      id = R.id.openSwitch;
      BgmSwitchView openSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openSwitch == null) {
        break missingId;
      }

      id = R.id.rvSb;
      RelativeLayout rvSb = ViewBindings.findChildViewById(rootView, id);
      if (rvSb == null) {
        break missingId;
      }

      id = R.id.sb;
      SeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a BLLinearLayout.
      return new UserBgmSettingViewBinding((BLLinearLayout) rootView, openSwitch, rvSb, sb);
    }
    // getResourceName gives the package:type/entry form, so a missing sb ends the message in
    // id/sb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
