/*
 * Collects the nine views of the live_room_admin_set_dialog_fragment layout into final typed
 * fields: a search box with its clear icon, two user lists, a refresh container, admin count and
 * setting texts, and a block with its tip text. Inflate delegates to bind, which walks the ids in
 * a fixed order and stops at the first one it cannot find. A successful bind therefore guarantees
 * every field is non-null, so callers never need null checks on them.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class LiveRoomAdminSetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final BLLinearLayout llVip;

  @NonNull
  public final RecyclerView rvSearchUsers;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAdminCount;

  @NonNull
  public final TextView tvAdminSet;

  @NonNull
  public final TextView vipTip;

  @NonNull
  public static LiveRoomAdminSetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomAdminSetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked; with attachToParent true
    // and a null parent, addView cannot be called.
    View root = inflater.inflate(R.layout.live_room_admin_set_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LiveRoomAdminSetDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivSearchClear, @NonNull BLLinearLayout llVip,
      @NonNull RecyclerView rvSearchUsers, @NonNull RecyclerView rvUsers,
      @NonNull AppCompatEditText search, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvAdminCount, @NonNull TextView tvAdminSet, @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.ivSearchClear = ivSearchClear;
    this.llVip = llVip;
    this.rvSearchUsers = rvSearchUsers;
    this.rvUsers = rvUsers;
    this.search = search;
    this.srl = srl;
    this.tvAdminCount = tvAdminCount;
    this.tvAdminSet = tvAdminSet;
    this.vipTip = vipTip;
  }

  @NonNull
  public static LiveRoomAdminSetDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before the lookup, so on a break the variable always names the view
    // that failed rather than one that was found.
    missingId: {
      // The order here sets which id is reported when several are absent; for example, a layout
      // lacking both llVip and srl reports llVip, because it is checked first.
      id = R.id.ivSearchClear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.llVip;
      BLLinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // rvSearchUsers and rvUsers are separate lists with distinct ids, so each needs its own
      // lookup and null check.
      id = R.id.rvSearchUsers;
      RecyclerView rvSearchUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchUsers == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvAdminCount;
      TextView tvAdminCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCount == null) {
        break missingId;
      }

      id = R.id.tvAdminSet;
      TextView tvAdminSet = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminSet == null) {
        break missingId;
      }

      id = R.id.vipTip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // All nine lookups succeeded; the constructor argument order must match the private
      // constructor, where several parameters share a type and a swap would still compile.
      return new LiveRoomAdminSetDialogFragmentBinding((LinearLayoutCompat) rootView, ivSearchClear,
          llVip, rvSearchUsers, rvUsers, search, srl, tvAdminCount, tvAdminSet, vipTip);
    }
    // Turns the numeric id into its resource name so the message points to the layout entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
