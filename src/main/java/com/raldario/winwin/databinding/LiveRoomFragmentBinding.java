/*
 * Binds the live room screen layout: it inflates or accepts a root ConstraintLayout and resolves
 * 23 child views, six of them ViewStubs. The eight views marked NonNull must exist or bind throws.
 * The fifteen marked Nullable are stored exactly as found. Every field is final and filled once in
 * bind, so later changes to the view hierarchy are not reflected in this binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.chat.LiveRoomMessageInputMenuView;
import com.raldario.winwin.ui.room.entry.LiveRoomFeatureEntryView;
import com.raldario.winwin.ui.room.game.LiveRoomGameView;
import com.raldario.winwin.ui.room.game.LiveRoomHalfScreenGameView;
import com.raldario.winwin.ui.room.game.view.LiveRoomGameRecommendGuideView;
import com.raldario.winwin.ui.room.gift.LiveRoomGiftAnimView;
import com.raldario.winwin.ui.room.goldbag.view.LiveRoomGoldBagView;
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenView;
import com.raldario.winwin.ui.room.seat.view.LiveRoomSeatView;
import com.raldario.winwin.ui.room.widgit.LiveRoomTopHostInfoView;

public final class LiveRoomFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every other Nullable field below come from an optional lookup in bind, so
   * callers must null-check them before use.
   */
  @Nullable
  public final ConstraintLayout centralContent;

  @Nullable
  public final LiveRoomGameRecommendGuideView gameRecommendGuideView;

  /**
   * ivBg is the first required view checked, so a layout lacking it fails bind before any other
   * required view is examined.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LiveRoomFeatureEntryView liveRoomFeatureEntry;

  @Nullable
  public final LiveRoomGameView liveRoomGame;

  @NonNull
  public final LiveRoomGiftAnimView liveRoomGiftAnim;

  @NonNull
  public final LiveRoomGoldBagView liveRoomGoldBagView;

  @Nullable
  public final FrameLayout liveRoomBelraTra;

  @NonNull
  public final LiveRoomMessageInputMenuView liveRoomMsgInput;

  @NonNull
  public final LiveRoomPublicScreenView liveRoomPublicScreen;

  @Nullable
  public final LiveRoomSeatView liveRoomSeat;

  @NonNull
  public final LiveRoomTopHostInfoView liveRoomTopHostInfo;

  @Nullable
  public final LinearLayoutCompat llOperationContainer;

  @Nullable
  public final LiveRoomHalfScreenGameView roomGame;

  /**
   * Holds the ViewStub itself. Once a stub is inflated it removes itself from the hierarchy, so
   * this reference does not point at the shown content, and inflating it a second time throws
   * IllegalStateException.
   */
  @Nullable
  public final ViewStub stubBeauty;

  @Nullable
  public final ViewStub stubHiChatBattleView;

  @Nullable
  public final ViewStub stubHostVideoSurfaceView;

  @Nullable
  public final ViewStub stubPkSurfaceView;

  @Nullable
  public final ViewStub stubTaskTipView;

  /**
   * This is the only required stub. Bind fails if it is not among the root's descendants,
   * including when it was already inflated and removed before bind ran.
   */
  @NonNull
  public final ViewStub stubWidgetView;

  @Nullable
  public final ImageView vFolding;

  @Nullable
  public final View vSafeContent;

  @Nullable
  public final View vTopLine;

  @NonNull
  public static LiveRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the parent only shapes its layout params. Attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parameter order must match the positional arguments in bind. With six ViewStubs and several
   * Views and ImageViews in a row, a swap still compiles but wires fields to the wrong views.
   */
  private LiveRoomFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout centralContent,
      @Nullable LiveRoomGameRecommendGuideView gameRecommendGuideView, @NonNull ImageView ivBg,
      @NonNull LiveRoomFeatureEntryView liveRoomFeatureEntry,
      @Nullable LiveRoomGameView liveRoomGame, @NonNull LiveRoomGiftAnimView liveRoomGiftAnim,
      @NonNull LiveRoomGoldBagView liveRoomGoldBagView, @Nullable FrameLayout liveRoomBelraTra,
      @NonNull LiveRoomMessageInputMenuView liveRoomMsgInput,
      @NonNull LiveRoomPublicScreenView liveRoomPublicScreen,
      @Nullable LiveRoomSeatView liveRoomSeat,
      @NonNull LiveRoomTopHostInfoView liveRoomTopHostInfo,
      @Nullable LinearLayoutCompat llOperationContainer,
      @Nullable LiveRoomHalfScreenGameView roomGame, @Nullable ViewStub stubBeauty,
      @Nullable ViewStub stubHiChatBattleView, @Nullable ViewStub stubHostVideoSurfaceView,
      @Nullable ViewStub stubPkSurfaceView, @Nullable ViewStub stubTaskTipView,
      @NonNull ViewStub stubWidgetView, @Nullable ImageView vFolding,
      @Nullable View vSafeContent, @Nullable View vTopLine) {
    this.rootView = rootView;
    this.centralContent = centralContent;
    this.gameRecommendGuideView = gameRecommendGuideView;
    this.ivBg = ivBg;
    this.liveRoomFeatureEntry = liveRoomFeatureEntry;
    this.liveRoomGame = liveRoomGame;
    this.liveRoomGiftAnim = liveRoomGiftAnim;
    this.liveRoomGoldBagView = liveRoomGoldBagView;
    this.liveRoomBelraTra = liveRoomBelraTra;
    this.liveRoomMsgInput = liveRoomMsgInput;
    this.liveRoomPublicScreen = liveRoomPublicScreen;
    this.liveRoomSeat = liveRoomSeat;
    this.liveRoomTopHostInfo = liveRoomTopHostInfo;
    this.llOperationContainer = llOperationContainer;
    this.roomGame = roomGame;
    this.stubBeauty = stubBeauty;
    this.stubHiChatBattleView = stubHiChatBattleView;
    this.stubHostVideoSurfaceView = stubHostVideoSurfaceView;
    this.stubPkSurfaceView = stubPkSurfaceView;
    this.stubTaskTipView = stubTaskTipView;
    this.stubWidgetView = stubWidgetView;
    this.vFolding = vFolding;
    this.vSafeContent = vSafeContent;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static LiveRoomFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up required view id so a missing one can be reported;
    // views absent from some layout variants may be null.
    int id;
    missingId: {
      // Optional lookups pass the resource id directly and leave id untouched, since they never
      // break out of the block.
      ConstraintLayout centralContent = ViewBindings.findChildViewById(rootView, R.id.centralContent);

      LiveRoomGameRecommendGuideView gameRecommendGuideView = ViewBindings.findChildViewById(rootView, R.id.gameRecommendGuideView);

      // Required lookups set id first, so the first required view not found, in this order, is the
      // one the exception reports.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.liveRoomFeatureEntry;
      LiveRoomFeatureEntryView liveRoomFeatureEntry = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomFeatureEntry == null) {
        break missingId;
      }

      LiveRoomGameView liveRoomGame = ViewBindings.findChildViewById(rootView, R.id.liveRoomGame);

      id = R.id.liveRoomGiftAnim;
      LiveRoomGiftAnimView liveRoomGiftAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGiftAnim == null) {
        break missingId;
      }

      id = R.id.liveRoomGoldBagView;
      LiveRoomGoldBagView liveRoomGoldBagView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGoldBagView == null) {
        break missingId;
      }

      FrameLayout liveRoomBelraTra = ViewBindings.findChildViewById(rootView, R.id.liveRoomBelraTra);

      id = R.id.liveRoomMsgInput;
      LiveRoomMessageInputMenuView liveRoomMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMsgInput == null) {
        break missingId;
      }

      id = R.id.liveRoomPublicScreen;
      LiveRoomPublicScreenView liveRoomPublicScreen = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomPublicScreen == null) {
        break missingId;
      }

      LiveRoomSeatView liveRoomSeat = ViewBindings.findChildViewById(rootView, R.id.liveRoomSeat);

      id = R.id.liveRoomTopHostInfo;
      LiveRoomTopHostInfoView liveRoomTopHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomTopHostInfo == null) {
        break missingId;
      }

      LinearLayoutCompat llOperationContainer = ViewBindings.findChildViewById(rootView, R.id.llOperationContainer);

      LiveRoomHalfScreenGameView roomGame = ViewBindings.findChildViewById(rootView, R.id.roomGame);

      // The five optional stubs are found only while still uninflated in the hierarchy, so binding
      // after one was inflated leaves that field null.
      ViewStub stubBeauty = ViewBindings.findChildViewById(rootView, R.id.stubBeauty);

      ViewStub stubHiChatBattleView = ViewBindings.findChildViewById(rootView, R.id.stubHiChatBattleView);

      ViewStub stubHostVideoSurfaceView = ViewBindings.findChildViewById(rootView, R.id.stubHostVideoSurfaceView);

      ViewStub stubPkSurfaceView = ViewBindings.findChildViewById(rootView, R.id.stubPkSurfaceView);

      ViewStub stubTaskTipView = ViewBindings.findChildViewById(rootView, R.id.stubTaskTipView);

      // stubWidgetView is the last required check, so its absence is reported only after the seven
      // earlier required views were all found.
      id = R.id.stubWidgetView;
      ViewStub stubWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (stubWidgetView == null) {
        break missingId;
      }

      // vFolding, vSafeContent and vTopLine are looked up after every required check has passed,
      // so their absence never affects whether bind succeeds.
      ImageView vFolding = ViewBindings.findChildViewById(rootView, R.id.vFolding);

      View vSafeContent = ViewBindings.findChildViewById(rootView, R.id.vSafeContent);

      View vTopLine = ViewBindings.findChildViewById(rootView, R.id.vTopLine);

      // Reaching this point means all eight required views exist. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LiveRoomFragmentBinding((ConstraintLayout) rootView, centralContent,
          gameRecommendGuideView, ivBg, liveRoomFeatureEntry, liveRoomGame, liveRoomGiftAnim,
          liveRoomGoldBagView, liveRoomBelraTra, liveRoomMsgInput, liveRoomPublicScreen, liveRoomSeat,
          liveRoomTopHostInfo, llOperationContainer, roomGame, stubBeauty, stubHiChatBattleView,
          stubHostVideoSurfaceView, stubPkSurfaceView, stubTaskTipView, stubWidgetView, vFolding,
          vSafeContent, vTopLine);
    }
    // Example: with ivBg and liveRoomFeatureEntry present but liveRoomGiftAnim absent, id was last
    // set at the liveRoomGiftAnim check, so the message names liveRoomGiftAnim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
