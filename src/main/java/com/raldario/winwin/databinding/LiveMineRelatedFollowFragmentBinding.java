/*
 * Binds the live_mine_related_follow_fragment layout. Its ConstraintLayout root holds a
 * LinearLayoutCompat, a RecyclerView, a SmartRefreshHorizontal and a BLTextView. Unlike in
 * LiveMineRelatedBrowseFragmentBinding, the refresh container here is a child found by R.id.srl,
 * not the root. inflate defers to bind, which resolves the four children in order and throws with
 * the first missing ID's resource name.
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

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal;

public final class LiveMineRelatedFollowFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llLongClick;

  @NonNull
  public final RecyclerView rv;

  /**
   * A child of the root, so getRoot and srl return different views here.
   */
  @NonNull
  public final SmartRefreshHorizontal srl;

  @NonNull
  public final BLTextView tvUnfollow;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private LiveMineRelatedFollowFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llLongClick, @NonNull RecyclerView rv,
      @NonNull SmartRefreshHorizontal srl, @NonNull BLTextView tvUnfollow) {
    this.rootView = rootView;
    this.llLongClick = llLongClick;
    this.rv = rv;
    this.srl = srl;
    this.tvUnfollow = tvUnfollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMineRelatedFollowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMineRelatedFollowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does so when attachToParent is true, and
    // a null parent then throws.
    View root = inflater.inflate(R.layout.live_mine_related_follow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMineRelatedFollowFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below with its ID.
    int id;
    // The order is llLongClick, rv, srl, tvUnfollow. For example, with rv and srl both absent, id
    // is left at R.id.rv and the message names rv.
    missingId: {
      id = R.id.llLongClick;
      LinearLayoutCompat llLongClick = ViewBindings.findChildViewById(rootView, id);
      if (llLongClick == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      // Each ID is searched from rootView independently, so this finds srl wherever it sits below
      // the root, whatever its position relative to rv.
      SmartRefreshHorizontal srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvUnfollow;
      BLTextView tvUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfollow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new LiveMineRelatedFollowFragmentBinding((ConstraintLayout) rootView, llLongClick, rv,
          srl, tvUnfollow);
    }
    // getResourceName gives the package:id/entry form, so a missing tvUnfollow yields a name
    // ending in :id/tvUnfollow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
