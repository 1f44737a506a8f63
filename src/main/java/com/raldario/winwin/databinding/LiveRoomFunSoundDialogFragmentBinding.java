/*
 * Binds the views of the live_room_fun_sound_dialog_fragment layout to typed fields. inflate
 * builds the view tree and passes its root to bind, which looks up five child views by id and
 * hands them to the private constructor. Every lookup must succeed, or bind throws before any
 * instance exists, so a returned binding has every field set. getRoot gives back the same root
 * view that bind received.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.rv.BottomHideRecyclerView;

public final class LiveRoomFunSoundDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMax;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LinearLayoutCompat llSoundOperation;

  @NonNull
  public final BottomHideRecyclerView rv;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public static LiveRoomFunSoundDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout_ attributes get no LayoutParams from a
    // container; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFunSoundDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; with attach true the
    // inflater would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.live_room_fun_sound_dialog_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomFunSoundDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMax, @NonNull ImageView ivMute,
      @NonNull LinearLayoutCompat llSoundOperation, @NonNull BottomHideRecyclerView rv,
      @NonNull SeekBar sb) {
    this.rootView = rootView;
    this.ivMax = ivMax;
    this.ivMute = ivMute;
    this.llSoundOperation = llSoundOperation;
    this.rv = rv;
    this.sb = sb;
  }

  @NonNull
  public static LiveRoomFunSoundDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.ivMax;
      ImageView ivMax = ViewBindings.findChildViewById(rootView, id);
      if (ivMax == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.llSoundOperation;
      LinearLayoutCompat llSoundOperation = ViewBindings.findChildViewById(rootView, id);
      if (llSoundOperation == null) {
        break missingId;
      }

      id = R.id.rv;
      BottomHideRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sb;
      SeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new LiveRoomFunSoundDialogFragmentBinding((ConstraintLayout) rootView, ivMax, ivMute,
          llSoundOperation, rv, sb);
    }
    // Example: if ivMax is found but ivMute is not, id still holds the ivMute id at the break, so
    // the message names ivMute's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
