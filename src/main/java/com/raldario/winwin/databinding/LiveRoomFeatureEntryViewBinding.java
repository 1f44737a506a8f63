/*
 * Binds the feature entry view layout: a LinearLayoutCompat root with a RecyclerView that must
 * exist and two chat labels that may each be absent. inflate builds the tree and defers to bind,
 * where only the RecyclerView lookup can fail. The labels are stored as null when the inflated
 * layout lacks them, so callers must check them before use.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomFeatureEntryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFeature;

  /**
   * Null when the inflated layout has no tvLiveRoomChat view.
   */
  @Nullable
  public final BLTextView tvLiveRoomChat;

  /**
   * Null when the inflated layout has no tvLiveRoomChatLand view.
   */
  @Nullable
  public final TextView tvLiveRoomChatLand;

  private LiveRoomFeatureEntryViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFeature, @Nullable BLTextView tvLiveRoomChat,
      @Nullable TextView tvLiveRoomChatLand) {
    this.rootView = rootView;
    this.rvFeature = rvFeature;
    this.tvLiveRoomChat = tvLiveRoomChat;
    this.tvLiveRoomChatLand = tvLiveRoomChatLand;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFeatureEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFeatureEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.live_room_feature_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFeatureEntryViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // This is the only assignment to id, so any exception below always names rvFeature.
      id = R.id.rvFeature;
      RecyclerView rvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      // No break follows, so a missing label leaves a null field instead of an exception.
      BLTextView tvLiveRoomChat = ViewBindings.findChildViewById(rootView, R.id.tvLiveRoomChat);

      TextView tvLiveRoomChatLand = ViewBindings.findChildViewById(rootView, R.id.tvLiveRoomChatLand);

      // Throws ClassCastException if the top element is not a LinearLayoutCompat.
      return new LiveRoomFeatureEntryViewBinding((LinearLayoutCompat) rootView, rvFeature,
          tvLiveRoomChat, tvLiveRoomChatLand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
