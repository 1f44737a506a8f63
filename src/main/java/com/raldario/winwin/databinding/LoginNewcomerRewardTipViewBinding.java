/*
 * Binds the login_newcomer_reward_tip_view layout. inflate builds the view tree and passes its
 * root to bind, which requires three text views by id and stores them with the root in final
 * fields. Any missing view makes bind throw, naming that view. The root must be a
 * LinearLayoutCompat because bind casts it.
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

public final class LoginNewcomerRewardTipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvNewcomerRewardCoin;

  @NonNull
  public final TextView tvNewcomerRewardTip;

  @NonNull
  public final TextView tvNewcomerRewardTip2;

  private LoginNewcomerRewardTipViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvNewcomerRewardCoin, @NonNull TextView tvNewcomerRewardTip,
      @NonNull TextView tvNewcomerRewardTip2) {
    this.rootView = rootView;
    this.tvNewcomerRewardCoin = tvNewcomerRewardCoin;
    this.tvNewcomerRewardTip = tvNewcomerRewardTip;
    this.tvNewcomerRewardTip2 = tvNewcomerRewardTip2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewcomerRewardTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewcomerRewardTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. Attachment happens on the next
    // line when requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.login_newcomer_reward_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewcomerRewardTipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view. If only
    // tvNewcomerRewardTip2 is absent, the first two checks pass and the message names that third
    // id.
    missingId: {
      id = R.id.tvNewcomerRewardCoin;
      TextView tvNewcomerRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerRewardCoin == null) {
        break missingId;
      }

      id = R.id.tvNewcomerRewardTip;
      TextView tvNewcomerRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerRewardTip == null) {
        break missingId;
      }

      id = R.id.tvNewcomerRewardTip2;
      TextView tvNewcomerRewardTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerRewardTip2 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat makes this cast throw ClassCastException.
      return new LoginNewcomerRewardTipViewBinding((LinearLayoutCompat) rootView,
          tvNewcomerRewardCoin, tvNewcomerRewardTip, tvNewcomerRewardTip2);
    }
    // Resolves the failing id to its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
