/*
 * Binds the PK record user row, whose root is a LinearLayout, to an avatar image, a forfeit label
 * and three text views. bind looks the five children up in declared order and builds the binding
 * only when all of them exist; otherwise it throws with the id of the first one missing. Callers
 * get the fields once and fill them in per record.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomPkRecordUserViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Uses the background library's text view type, so the tvForfeit view in the layout must be a
   * BLTextView.
   */
  @NonNull
  public final BLTextView tvForfeit;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVal;

  private LiveRoomPkRecordUserViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull BLTextView tvForfeit, @NonNull TextView tvID,
      @NonNull TextView tvName, @NonNull TextView tvVal) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvForfeit = tvForfeit;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvVal = tvVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkRecordUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkRecordUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the row itself; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_room_pk_record_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkRecordUserViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step reassigns id before searching, so after a break the id names the view that was
      // not found; if tvID is missing, ivAvatar and tvForfeit have been found and tvName and tvVal
      // are never looked up.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvForfeit;
      BLTextView tvForfeit = ViewBindings.findChildViewById(rootView, id);
      if (tvForfeit == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVal;
      TextView tvVal = ViewBindings.findChildViewById(rootView, id);
      if (tvVal == null) {
        break missingId;
      }

      // All five lookups succeeded here; the cast requires the root to be a LinearLayout.
      return new LiveRoomPkRecordUserViewBinding((LinearLayout) rootView, ivAvatar, tvForfeit, tvID,
          tvName, tvVal);
    }
    // Converts the numeric id into its resource name so the thrown message points to the layout
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
