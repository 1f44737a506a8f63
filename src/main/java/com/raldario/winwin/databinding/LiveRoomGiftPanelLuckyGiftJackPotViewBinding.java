/*
 * Binds the small live_room_gift_panel_lucky_gift_jack_pot_view layout: a root ConstraintLayout
 * and one TextView. inflate builds the layout and passes its root to bind. If the TextView's id is
 * absent, bind throws a NullPointerException that names it.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGiftPanelLuckyGiftJackPotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvJackPot;

  private LiveRoomGiftPanelLuckyGiftJackPotViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvJackPot) {
    this.rootView = rootView;
    this.tvJackPot = tvJackPot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftPanelLuckyGiftJackPotViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftPanelLuckyGiftJackPotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below so that bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.live_room_gift_panel_lucky_gift_jack_pot_view, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftPanelLuckyGiftJackPotViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the missing-id error can only ever name this one id.
    missingId: {
      id = R.id.tvJackPot;
      TextView tvJackPot = ViewBindings.findChildViewById(rootView, id);
      if (tvJackPot == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout for this cast.
      return new LiveRoomGiftPanelLuckyGiftJackPotViewBinding((ConstraintLayout) rootView, tvJackPot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
