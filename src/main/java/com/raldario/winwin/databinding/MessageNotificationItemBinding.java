/*
 * Binds a notification list item: a ConstraintLayout root with three images, an ExpandTextView for
 * content and three plain TextViews. inflate creates the item and passes it to bind. bind resolves
 * all seven children in a fixed order and constructs the binding only when every one was found.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.ExpandTextView;

public final class MessageNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ExpandTextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static MessageNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent with attachToParent false lets the root pick up layout params from parent
   * without being added to it. Passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static MessageNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_notification_item, parent, false);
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

  private MessageNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivLogo, @NonNull ImageView ivMore,
      @NonNull ExpandTextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvMsgTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvMsgTime = tvMsgTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MessageNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivCover, ivLogo, ivMore, tvContent, tvContent1, tvMsgTime, tvTitle,
    // and each failure breaks out at once. If tvContent and tvTitle are both absent, the error
    // names tvContent because tvTitle is never reached.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // findChildViewById is generic, so a view with this id whose class is not ExpandTextView
      // fails with ClassCastException at this assignment instead of reaching the null check.
      ExpandTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvMsgTime;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageNotificationItemBinding((ConstraintLayout) rootView, ivCover, ivLogo, ivMore,
          tvContent, tvContent1, tvMsgTime, tvTitle);
    }
    // getResourceName turns the numeric id back into its full resource name for the message, and
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
