/*
 * Binds the live_room_pk_record_v2_item layout: a LinearLayout root and twenty-two required
 * descendants, six of them PkRecordUserView instances. inflate builds the view tree and hands its
 * root to bind. bind resolves each id in declaration order, stops at the first one it cannot find
 * and throws; otherwise it passes all twenty-two views to the private constructor. Callers read
 * the public final fields directly, and since they are set once, the binding stays tied to the one
 * view tree it was built from.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.raldario.winwin.ui.room.pk.widget.PkRecordUserView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkRecordV2ItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is LinearLayout, so callers
   * get the concrete root type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPkType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final ImageView ivExpand;

  /**
   * vExpendNo, vTitleResult and vResult are FrameLayouts, while vExpend is a LinearLayout. bind
   * assigns each lookup to a local of the type declared here, so a different tag for that id in
   * the layout fails with ClassCastException rather than a null.
   */
  @NonNull
  public final FrameLayout vExpendNo;

  @NonNull
  public final LinearLayout vExpend;

  @NonNull
  public final FrameLayout vTitleResult;

  @NonNull
  public final FrameLayout vResult;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime1;

  /**
   * Three red-prefixed and three blue-prefixed ImageViews, each required on its own. bind checks
   * all red ones before any blue one, so with ivRed2 and ivBlue1 both absent, the error names
   * ivRed2.
   */
  @NonNull
  public final ImageView ivRed1;

  @NonNull
  public final ImageView ivRed2;

  @NonNull
  public final ImageView ivRed3;

  @NonNull
  public final ImageView ivBlue1;

  @NonNull
  public final ImageView ivBlue2;

  @NonNull
  public final ImageView ivBlue3;

  /**
   * Six PkRecordUserView fields from the room pk widget package. bind treats them like any other
   * view, so each id must be declared with that class in the layout or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final PkRecordUserView pkUser1;

  @NonNull
  public final PkRecordUserView pkUser2;

  @NonNull
  public final PkRecordUserView pkUser3;

  @NonNull
  public final PkRecordUserView pkUser4;

  @NonNull
  public final PkRecordUserView pkUser5;

  @NonNull
  public final PkRecordUserView pkUser6;

  /**
   * Positional and private: the argument order must match the order in which bind passes its
   * locals. Many parameters share a type (seven ImageViews, six PkRecordUserViews, five
   * TextViews), so a swapped pair would still compile and silently point fields at the wrong
   * views.
   */
  private LiveRoomPkRecordV2ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPkType, @NonNull TextView tvTime, @NonNull TextView tvExp, @NonNull ImageView ivExpand, @NonNull FrameLayout vExpendNo, @NonNull LinearLayout vExpend, @NonNull FrameLayout vTitleResult, @NonNull FrameLayout vResult, @NonNull TextView tvResult, @NonNull TextView tvTime1, @NonNull ImageView ivRed1, @NonNull ImageView ivRed2, @NonNull ImageView ivRed3, @NonNull ImageView ivBlue1, @NonNull ImageView ivBlue2, @NonNull ImageView ivBlue3, @NonNull PkRecordUserView pkUser1, @NonNull PkRecordUserView pkUser2, @NonNull PkRecordUserView pkUser3, @NonNull PkRecordUserView pkUser4, @NonNull PkRecordUserView pkUser5, @NonNull PkRecordUserView pkUser6) {
    this.rootView = rootView;
    this.tvPkType = tvPkType;
    this.tvTime = tvTime;
    this.tvExp = tvExp;
    this.ivExpand = ivExpand;
    this.vExpendNo = vExpendNo;
    this.vExpend = vExpend;
    this.vTitleResult = vTitleResult;
    this.vResult = vResult;
    this.tvResult = tvResult;
    this.tvTime1 = tvTime1;
    this.ivRed1 = ivRed1;
    this.ivRed2 = ivRed2;
    this.ivRed3 = ivRed3;
    this.ivBlue1 = ivBlue1;
    this.ivBlue2 = ivBlue2;
    this.ivBlue3 = ivBlue3;
    this.pkUser1 = pkUser1;
    this.pkUser2 = pkUser2;
    this.pkUser3 = pkUser3;
    this.pkUser4 = pkUser4;
    this.pkUser5 = pkUser5;
    this.pkUser6 = pkUser6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkRecordV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent, so the root gets no LayoutParams from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkRecordV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent only shapes LayoutParams here, and
    // the explicit addView below does the attach, so bind always gets the item root.
    View root = inflater.inflate(R.layout.live_room_pk_record_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkRecordV2ItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sits inside this labelled block. A null result breaks out with id still set to
    // that view's id, so the code after the block knows which one was missing. Lookups search the
    // descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.tvPkType;
      TextView tvPkType = ViewBindings.findChildViewById(rootView, id);
      if (tvPkType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.vExpendNo;
      FrameLayout vExpendNo = ViewBindings.findChildViewById(rootView, id);
      if (vExpendNo == null) {
        break missingId;
      }

      id = R.id.vExpend;
      LinearLayout vExpend = ViewBindings.findChildViewById(rootView, id);
      if (vExpend == null) {
        break missingId;
      }

      id = R.id.vTitleResult;
      FrameLayout vTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (vTitleResult == null) {
        break missingId;
      }

      id = R.id.vResult;
      FrameLayout vResult = ViewBindings.findChildViewById(rootView, id);
      if (vResult == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.ivRed1;
      ImageView ivRed1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed1 == null) {
        break missingId;
      }

      id = R.id.ivRed2;
      ImageView ivRed2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed2 == null) {
        break missingId;
      }

      id = R.id.ivRed3;
      ImageView ivRed3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed3 == null) {
        break missingId;
      }

      id = R.id.ivBlue1;
      ImageView ivBlue1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue1 == null) {
        break missingId;
      }

      id = R.id.ivBlue2;
      ImageView ivBlue2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue2 == null) {
        break missingId;
      }

      id = R.id.ivBlue3;
      ImageView ivBlue3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue3 == null) {
        break missingId;
      }

      id = R.id.pkUser1;
      PkRecordUserView pkUser1 = ViewBindings.findChildViewById(rootView, id);
      if (pkUser1 == null) {
        break missingId;
      }

      id = R.id.pkUser2;
      PkRecordUserView pkUser2 = ViewBindings.findChildViewById(rootView, id);
      if (pkUser2 == null) {
        break missingId;
      }

      id = R.id.pkUser3;
      PkRecordUserView pkUser3 = ViewBindings.findChildViewById(rootView, id);
      if (pkUser3 == null) {
        break missingId;
      }

      id = R.id.pkUser4;
      PkRecordUserView pkUser4 = ViewBindings.findChildViewById(rootView, id);
      if (pkUser4 == null) {
        break missingId;
      }

      id = R.id.pkUser5;
      PkRecordUserView pkUser5 = ViewBindings.findChildViewById(rootView, id);
      if (pkUser5 == null) {
        break missingId;
      }

      id = R.id.pkUser6;
      PkRecordUserView pkUser6 = ViewBindings.findChildViewById(rootView, id);
      if (pkUser6 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. A different root tag in the
      // layout makes this throw ClassCastException even when every child was found.
      return new LiveRoomPkRecordV2ItemBinding((LinearLayout) rootView, tvPkType, tvTime, tvExp, ivExpand, vExpendNo, vExpend, vTitleResult, vResult, tvResult, tvTime1, ivRed1, ivRed2, ivRed3, ivBlue1, ivBlue2, ivBlue3, pkUser1, pkUser2, pkUser3, pkUser4, pkUser5, pkUser6);
    }
    // Turns the numeric id into its resource name so the NullPointerException message is readable,
    // of the form package:id/tvPkType. It runs only after a break, never after a successful
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
