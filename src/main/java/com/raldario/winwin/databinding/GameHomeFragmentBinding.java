/*
 * Inflates or wraps the game home screen layout and exposes its six required child views as final
 * fields: a weekly-star view, a search icon, a drawer guide view, a tab layout with its background
 * image, and a ViewPager2. Callers can use inflate, which turns the layout resource into a view
 * tree and passes it to bind, or they can call bind directly on a tree they already hold. bind
 * looks up each child by ID and either builds the binding or throws, and it expects a
 * ConstraintLayout at the root.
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
import com.raldario.winwin.ui.main.widgit.GameWeeklyStarView;
import com.raldario.winwin.ui.main.widgit.guide.MainDrawerGuideView;

public final class GameHomeFragmentBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameWeeklyStarView gameWeeklyStar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MainDrawerGuideView mainGuideView;

  @NonNull
  public final DslTabLayout tab;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ViewPager2 vp;

  private GameHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameWeeklyStarView gameWeeklyStar, @NonNull ImageView ivSearch,
      @NonNull MainDrawerGuideView mainGuideView, @NonNull DslTabLayout tab,
      @NonNull ImageView tabBg, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.gameWeeklyStar = gameWeeklyStar;
    this.ivSearch = ivSearch;
    this.mainGuideView = mainGuideView;
    this.tab = tab;
    this.tabBg = tabBg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step. A true attachToParent therefore needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.game_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labelled block
    // therefore leaves id naming the first view that was not found, and the views after it are
    // never searched.
    missingId: {
      id = R.id.gameWeeklyStar;
      GameWeeklyStarView gameWeeklyStar = ViewBindings.findChildViewById(rootView, id);
      if (gameWeeklyStar == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.mainGuideView;
      MainDrawerGuideView mainGuideView = ViewBindings.findChildViewById(rootView, id);
      if (mainGuideView == null) {
        break missingId;
      }

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tabBg;
      ImageView tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GameHomeFragmentBinding((ConstraintLayout) rootView, gameWeeklyStar, ivSearch,
          mainGuideView, tab, tabBg, vp);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
