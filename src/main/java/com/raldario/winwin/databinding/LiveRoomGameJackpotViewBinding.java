/*
 * Collects the six views of the jackpot panel: the records icon, the rank list, the
 * GradientTextView jackpot label, and the start, timer and warehouse labels. inflate turns the
 * layout into views and passes the root to bind. bind searches for each child in a fixed order and
 * stops at the first one it cannot find. Only when all six are present does bind call the private
 * constructor, so every public field of a returned binding refers to a real view. A failure
 * surfaces as a NullPointerException carrying the resource name of the missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.GradientTextView;

public final class LiveRoomGameJackpotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivJackpotRecords;

  @NonNull
  public final RecyclerView rvJackpotRank;

  @NonNull
  public final GradientTextView tvJackPotJackpot;

  @NonNull
  public final TextView tvJackpotStart;

  @NonNull
  public final TextView tvJackpotTimer;

  @NonNull
  public final TextView tvJackpotWarehouse;

  @NonNull
  public static LiveRoomGameJackpotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameJackpotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation, so with attachToParent true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.live_room_game_jackpot_view, parent, false);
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

  private LiveRoomGameJackpotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivJackpotRecords, @NonNull RecyclerView rvJackpotRank,
      @NonNull GradientTextView tvJackPotJackpot, @NonNull TextView tvJackpotStart,
      @NonNull TextView tvJackpotTimer, @NonNull TextView tvJackpotWarehouse) {
    this.rootView = rootView;
    this.ivJackpotRecords = ivJackpotRecords;
    this.rvJackpotRank = rvJackpotRank;
    this.tvJackPotJackpot = tvJackPotJackpot;
    this.tvJackpotStart = tvJackpotStart;
    this.tvJackpotTimer = tvJackpotTimer;
    this.tvJackpotWarehouse = tvJackpotWarehouse;
  }

  @NonNull
  public static LiveRoomGameJackpotViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and read only after a break, so it names the view that
    // stopped the chain. For example, if only tvJackpotTimer is absent, the three earlier lookups
    // pass, id becomes R.id.tvJackpotTimer, and the message names that ID.
    missingId: {
      id = R.id.ivJackpotRecords;
      ImageView ivJackpotRecords = ViewBindings.findChildViewById(rootView, id);
      if (ivJackpotRecords == null) {
        break missingId;
      }

      id = R.id.rvJackpotRank;
      RecyclerView rvJackpotRank = ViewBindings.findChildViewById(rootView, id);
      if (rvJackpotRank == null) {
        break missingId;
      }

      id = R.id.tvJackPotJackpot;
      // The found view is assigned as a GradientTextView. An element with this ID of another class
      // therefore throws ClassCastException here instead of taking the null branch.
      GradientTextView tvJackPotJackpot = ViewBindings.findChildViewById(rootView, id);
      if (tvJackPotJackpot == null) {
        break missingId;
      }

      id = R.id.tvJackpotStart;
      TextView tvJackpotStart = ViewBindings.findChildViewById(rootView, id);
      if (tvJackpotStart == null) {
        break missingId;
      }

      id = R.id.tvJackpotTimer;
      TextView tvJackpotTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvJackpotTimer == null) {
        break missingId;
      }

      id = R.id.tvJackpotWarehouse;
      TextView tvJackpotWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvJackpotWarehouse == null) {
        break missingId;
      }

      // The constructor receives the views in the same order the lookups ran. The root cast
      // requires the layout's top element to be a ConstraintLayout.
      return new LiveRoomGameJackpotViewBinding((ConstraintLayout) rootView, ivJackpotRecords,
          rvJackpotRank, tvJackPotJackpot, tvJackpotStart, tvJackpotTimer, tvJackpotWarehouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
