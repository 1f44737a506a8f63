/*
 * Binds a newcomer invitation prize item, a LinearLayoutCompat root holding an image and a name
 * TextView. inflate builds the item and bind finds both children by id. bind then returns the
 * binding or throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class NewcomerInvitationPrizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivPrizeIc;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public static NewcomerInvitationPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attachToParent true additionally adds the
   * root and then needs a non-null parent, or addView throws.
   */
  @NonNull
  public static NewcomerInvitationPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newcomer_invitation_prize_item, parent, false);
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

  private NewcomerInvitationPrizeItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivPrizeIc, @NonNull TextView tvPrizeName) {
    this.rootView = rootView;
    this.ivPrizeIc = ivPrizeIc;
    this.tvPrizeName = tvPrizeName;
  }

  @NonNull
  public static NewcomerInvitationPrizeItemBinding bind(@NonNull View rootView) {
    int id;
    // ivPrizeIc is checked before tvPrizeName, so if both are absent the message names ivPrizeIc
    // only.
    missingId: {
      id = R.id.ivPrizeIc;
      ImageView ivPrizeIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeIc == null) {
        break missingId;
      }

      id = R.id.tvPrizeName;
      TextView tvPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the item layout's root is not a
      // LinearLayoutCompat, even when both children exist.
      return new NewcomerInvitationPrizeItemBinding((LinearLayoutCompat) rootView, ivPrizeIc,
          tvPrizeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
