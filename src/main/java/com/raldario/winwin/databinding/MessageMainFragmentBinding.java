/*
 * Binds the message_main_fragment layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, a FrameLayout, an ImageView and five TextViews. inflate creates the views and
 * hands the root to bind, which looks each one up by id and throws if any of the first seven is
 * absent. tvTopTip differs because its lookup is not checked, so the binding is still built when
 * the view is missing and the field can be null. Callers can rely on every other field being
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class MessageMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivNotificationIc;

  @NonNull
  public final TextView tvNotificationContent;

  @NonNull
  public final TextView tvNotificationQuantity;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvNotificationTip;

  /**
   * Nullable because bind stores whatever the lookup returns without checking it; code using this
   * field has to test for null first.
   */
  @Nullable
  public final TextView tvTopTip;

  /**
   * Accepts tvTopTip as null, while every other argument has already passed a null check in bind.
   */
  private MessageMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotification, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivNotificationIc, @NonNull TextView tvNotificationContent,
      @NonNull TextView tvNotificationQuantity, @NonNull TextView tvNotificationTime,
      @NonNull TextView tvNotificationTip, @Nullable TextView tvTopTip) {
    this.rootView = rootView;
    this.clNotification = clNotification;
    this.fragmentContainer = fragmentContainer;
    this.ivNotificationIc = ivNotificationIc;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationQuantity = tvNotificationQuantity;
    this.tvNotificationTime = tvNotificationTime;
    this.tvNotificationTip = tvNotificationTip;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.message_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMainFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven required views are checked in declaration order, and the first null stops the
    // search with id holding that view's id.
    missingId: {
      id = R.id.clNotification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivNotificationIc;
      ImageView ivNotificationIc = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIc == null) {
        break missingId;
      }

      id = R.id.tvNotificationContent;
      TextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tvNotificationQuantity;
      TextView tvNotificationQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationQuantity == null) {
        break missingId;
      }

      id = R.id.tvNotificationTime;
      TextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tvNotificationTip;
      TextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      // id is assigned here, but no break follows, so a missing tvTopTip never reaches the
      // exception path.
      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);

      // Reached whenever the seven required views exist; tvTopTip is passed through as found,
      // possibly null.
      return new MessageMainFragmentBinding((ConstraintLayout) rootView, clNotification,
          fragmentContainer, ivNotificationIc, tvNotificationContent, tvNotificationQuantity,
          tvNotificationTime, tvNotificationTip, tvTopTip);
    }
    // Since the tvTopTip lookup cannot break out, id here is always one of the seven required ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
