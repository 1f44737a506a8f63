/*
 * Binds the game_winners_hall_fragment layout: a ConstraintLayout root holding a RecyclerView, a
 * GameBannerView, a LinearLayoutCompat, a RightHideRecyclerView and a plain View. inflate builds
 * the tree and passes it to bind, which finds the five children one by one and returns them with
 * the cast root. Each child is required; the first absent id stops the search and becomes the
 * subject of a NullPointerException.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.main.widgit.GameBannerView;
import com.raldario.winwin.widgit.rv.RightHideRecyclerView;

public final class GameWinnersHallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bigWinRv;

  @NonNull
  public final GameBannerView gameBannerWin;

  @NonNull
  public final LinearLayoutCompat llBigWin;

  @NonNull
  public final RightHideRecyclerView rvWinner;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vSafeContent;

  @NonNull
  public static GameWinnersHallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWinnersHallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only shapes the layout params, and addView attaches
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_winners_hall_fragment, parent, false);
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

  private GameWinnersHallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bigWinRv, @NonNull GameBannerView gameBannerWin,
      @NonNull LinearLayoutCompat llBigWin, @NonNull RightHideRecyclerView rvWinner,
      @NonNull View vSafeContent) {
    this.rootView = rootView;
    this.bigWinRv = bigWinRv;
    this.gameBannerWin = gameBannerWin;
    this.llBigWin = llBigWin;
    this.rvWinner = rvWinner;
    this.vSafeContent = vSafeContent;
  }

  @NonNull
  public static GameWinnersHallFragmentBinding bind(@NonNull View rootView) {
    // Reassigned before each of the five lookups, so after a break it names the child that
    // returned null.
    int id;
    missingId: {
      id = R.id.bigWinRv;
      RecyclerView bigWinRv = ViewBindings.findChildViewById(rootView, id);
      if (bigWinRv == null) {
        break missingId;
      }

      id = R.id.gameBannerWin;
      GameBannerView gameBannerWin = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerWin == null) {
        break missingId;
      }

      id = R.id.llBigWin;
      LinearLayoutCompat llBigWin = ViewBindings.findChildViewById(rootView, id);
      if (llBigWin == null) {
        break missingId;
      }

      id = R.id.rvWinner;
      RightHideRecyclerView rvWinner = ViewBindings.findChildViewById(rootView, id);
      if (rvWinner == null) {
        break missingId;
      }

      id = R.id.vSafeContent;
      View vSafeContent = ViewBindings.findChildViewById(rootView, id);
      if (vSafeContent == null) {
        break missingId;
      }

      return new GameWinnersHallFragmentBinding((ConstraintLayout) rootView, bigWinRv,
          gameBannerWin, llBigWin, rvWinner, vSafeContent);
    }
    // Example: a layout without gameBannerWin passes the bigWinRv check, breaks at the second
    // lookup and reports gameBannerWin; llBigWin and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
