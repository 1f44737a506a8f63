/*
 * Binds the message_notification_center_activity layout: a ConstraintLayout root with a close
 * ImageView, a DslTabLayout, a ViewPager2 and an optional plain View. inflate creates the views
 * and passes the root to bind, which requires ivClose, tab and vp and throws naming the first one
 * missing. vSafeContent is looked up without a check and may be null. Connecting tab to vp is not
 * done here.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class MessageNotificationCenterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DslTabLayout tab;

  /**
   * May be null because bind stores the lookup result directly, so callers must check it before
   * use.
   */
  @Nullable
  public final View vSafeContent;

  @NonNull
  public final ViewPager2 vp;

  private MessageNotificationCenterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull DslTabLayout tab, @Nullable View vSafeContent,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tab = tab;
    this.vSafeContent = vSafeContent;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNotificationCenterActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNotificationCenterActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.message_notification_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNotificationCenterActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // Uses the id constant directly instead of assigning id and skips the null check, so an
      // absent vSafeContent neither stops the bind nor changes which id a later failure reports.
      View vSafeContent = ViewBindings.findChildViewById(rootView, R.id.vSafeContent);

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Built when ivClose, tab and vp all exist; vSafeContent may be null at this point.
      return new MessageNotificationCenterActivityBinding((ConstraintLayout) rootView, ivClose, tab,
          vSafeContent, vp);
    }
    // id holds R.id.ivClose, R.id.tab or R.id.vp, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
