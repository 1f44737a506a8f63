/*
 * Binds the live_room_pk_widget layout, whose ConstraintLayout root holds fourteen required
 * children. These mix plain ImageView, TextView and View instances with the RoomPk custom views
 * and a BLLinearLayout. Callers get an instance from bind, either directly with an existing root
 * or through an inflate overload. bind looks up the children one by one in a fixed order and stops
 * at the first absent one, so construction either yields every field non-null or fails with an
 * exception naming that view. Fields are final, so a binding stays tied to the view tree it was
 * built from.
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

import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.pk.view.RoomPkContributionProgressView;
import com.raldario.winwin.ui.room.pk.view.RoomPkEndCountdownV1View;
import com.raldario.winwin.ui.room.pk.view.RoomPkResultView;
import com.raldario.winwin.ui.room.pk.view.RoomPkSeatView;

public final class LiveRoomPkWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomPkEndCountdownV1View endCountdownView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBlueFollowAdd;

  @NonNull
  public final ImageView ivPkAgain;

  @NonNull
  public final ImageView ivPkTimIcon;

  @NonNull
  public final RoomPkContributionProgressView roomPkContributionProgressView;

  @NonNull
  public final RoomPkResultView roomPkResultView;

  @NonNull
  public final RoomPkSeatView roomPkSeatView;

  @NonNull
  public final ImageView sprintAnimView;

  @NonNull
  public final TextView tvBlueFollowName;

  @NonNull
  public final TextView tvPkTimeTip;

  /**
   * Declared as plain View, so only View methods are available without a cast; vRed below is the
   * same.
   */
  @NonNull
  public final View vBlue;

  @NonNull
  public final BLLinearLayout vBlueFollowInfo;

  @NonNull
  public final View vRed;

  /**
   * Only stores references; it relies on bind, its sole caller, to have rejected nulls.
   */
  private LiveRoomPkWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomPkEndCountdownV1View endCountdownView, @NonNull ImageView ivAudio,
      @NonNull ImageView ivBlueFollowAdd, @NonNull ImageView ivPkAgain,
      @NonNull ImageView ivPkTimIcon,
      @NonNull RoomPkContributionProgressView roomPkContributionProgressView,
      @NonNull RoomPkResultView roomPkResultView, @NonNull RoomPkSeatView roomPkSeatView,
      @NonNull ImageView sprintAnimView, @NonNull TextView tvBlueFollowName,
      @NonNull TextView tvPkTimeTip, @NonNull View vBlue, @NonNull BLLinearLayout vBlueFollowInfo,
      @NonNull View vRed) {
    this.rootView = rootView;
    this.endCountdownView = endCountdownView;
    this.ivAudio = ivAudio;
    this.ivBlueFollowAdd = ivBlueFollowAdd;
    this.ivPkAgain = ivPkAgain;
    this.ivPkTimIcon = ivPkTimIcon;
    this.roomPkContributionProgressView = roomPkContributionProgressView;
    this.roomPkResultView = roomPkResultView;
    this.roomPkSeatView = roomPkSeatView;
    this.sprintAnimView = sprintAnimView;
    this.tvBlueFollowName = tvBlueFollowName;
    this.tvPkTimeTip = tvPkTimeTip;
    this.vBlue = vBlue;
    this.vBlueFollowInfo = vBlueFollowInfo;
    this.vRed = vRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent for layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned View is this layout's root, which bind expects;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.live_room_pk_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id pointing at the
    // first view that was not found.
    missingId: {
      // Checked first, so if several views are missing only end_countdown_View is reported.
      id = R.id.end_countdown_View;
      RoomPkEndCountdownV1View endCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (endCountdownView == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_blue_follow_add;
      ImageView ivBlueFollowAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueFollowAdd == null) {
        break missingId;
      }

      id = R.id.iv_pk_again;
      ImageView ivPkAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAgain == null) {
        break missingId;
      }

      id = R.id.ivPkTimIcon;
      ImageView ivPkTimIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTimIcon == null) {
        break missingId;
      }

      id = R.id.roomPkContributionProgressView;
      RoomPkContributionProgressView roomPkContributionProgressView = ViewBindings.findChildViewById(rootView, id);
      if (roomPkContributionProgressView == null) {
        break missingId;
      }

      id = R.id.roomPkResultView;
      RoomPkResultView roomPkResultView = ViewBindings.findChildViewById(rootView, id);
      if (roomPkResultView == null) {
        break missingId;
      }

      id = R.id.roomPkSeatView;
      RoomPkSeatView roomPkSeatView = ViewBindings.findChildViewById(rootView, id);
      if (roomPkSeatView == null) {
        break missingId;
      }

      id = R.id.sprintAnimView;
      ImageView sprintAnimView = ViewBindings.findChildViewById(rootView, id);
      if (sprintAnimView == null) {
        break missingId;
      }

      id = R.id.tv_blue_follow_name;
      TextView tvBlueFollowName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueFollowName == null) {
        break missingId;
      }

      id = R.id.tvPkTimeTip;
      TextView tvPkTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTimeTip == null) {
        break missingId;
      }

      // v_blue and v_red are fetched as untyped View, so any view class in the layout satisfies
      // these checks.
      id = R.id.v_blue;
      View vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      id = R.id.v_blue_follow_info;
      BLLinearLayout vBlueFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBlueFollowInfo == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all fourteen children were found.
      id = R.id.v_red;
      View vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException rather than the missing-view exception.
      return new LiveRoomPkWidgetBinding((ConstraintLayout) rootView, endCountdownView, ivAudio,
          ivBlueFollowAdd, ivPkAgain, ivPkTimIcon, roomPkContributionProgressView,
          roomPkResultView, roomPkSeatView, sprintAnimView, tvBlueFollowName, tvPkTimeTip, vBlue,
          vBlueFollowInfo, vRed);
    }
    // Turns the stored numeric ID into its package:type/entry resource name for the message; if
    // end_countdown_View, iv_audio and iv_blue_follow_add resolve but iv_pk_again does not, the
    // message names iv_pk_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
