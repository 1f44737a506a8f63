/*
 * Wraps the live_room_hi_chat_battle_user_fragment layout, which has a LinearLayout root. It
 * exposes four required child views as final fields, including a BLEditText, a RecyclerView and a
 * SmartRefreshLayout. inflate builds the view tree and delegates to bind, which checks each view
 * in order and throws on the first one absent.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleUserFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etSearch;

  @NonNull
  public final ImageButton ivEtClear;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout srl;

  private LiveRoomHiChatBattleUserFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BLEditText etSearch, @NonNull ImageButton ivEtClear, @NonNull RecyclerView rcv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivEtClear = ivEtClear;
    this.rcv = rcv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // params. Any attaching happens through addView on the next lines.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleUserFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four lookups run in a fixed order. A null from any of them breaks out with id still
    // holding its value, so the id named in the exception is the first one absent, not necessarily
    // the only one.
    missingId: {
      id = R.id.etSearch;
      BLEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivEtClear;
      ImageButton ivEtClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEtClear == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.srl;
      // The assignment casts the found view to SmartRefreshLayout, so a differently typed view
      // under srl throws ClassCastException before the null check.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new LiveRoomHiChatBattleUserFragmentBinding((LinearLayout) rootView, etSearch,
          ivEtClear, rcv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
