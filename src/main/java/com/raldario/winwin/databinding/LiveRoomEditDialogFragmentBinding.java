/*
 * Binds the views of the live_room_edit_dialog_fragment layout to typed fields, so callers reach
 * them without their own lookups. The inflate overloads build the layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and hands the results to the private
 * constructor, and getRoot returns the ConstraintLayout root. Every view except tvRoomTheme must
 * be present, or bind throws and names the first missing id. An instance holds only these final
 * references and is built only through bind.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLView;
import com.raldario.winwin.R;

public final class LiveRoomEditDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRoomNotice;

  @NonNull
  public final View fragmentContainerViewRoomGameplay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final NestedScrollView svRoomInfo;

  @NonNull
  public final DslTabLayout tabRoomTheme;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvReplaceCover;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomNoticeSize;

  /**
   * The only nullable field here: bind stores whatever the lookup returns, so code that uses it
   * must check for null first.
   */
  @Nullable
  public final TextView tvRoomTheme;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vEdgeLine;

  /**
   * Private, so that bind, after it has checked every required view, is the only way to create an
   * instance.
   */
  private LiveRoomEditDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRoomNotice, @NonNull View fragmentContainerViewRoomGameplay,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull NestedScrollView svRoomInfo,
      @NonNull DslTabLayout tabRoomTheme, @NonNull TextView tvCreateRoom,
      @NonNull TextView tvReplaceCover, @NonNull TextView tvRoomNotice,
      @NonNull TextView tvRoomNoticeSize, @Nullable TextView tvRoomTheme, @NonNull TextView tvTitle,
      @NonNull BLView vEdgeLine) {
    this.rootView = rootView;
    this.etRoomNotice = etRoomNotice;
    this.fragmentContainerViewRoomGameplay = fragmentContainerViewRoomGameplay;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.svRoomInfo = svRoomInfo;
    this.tabRoomTheme = tabRoomTheme;
    this.tvCreateRoom = tvCreateRoom;
    this.tvReplaceCover = tvReplaceCover;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomNoticeSize = tvRoomNoticeSize;
    this.tvRoomTheme = tvRoomTheme;
    this.tvTitle = tvTitle;
    this.vEdgeLine = vEdgeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomEditDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomEditDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params, while the add below happens only
    // when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_room_edit_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomEditDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // Lookups run in this order, so with both iv_close and tvTitle missing, the error names
      // iv_close.
      id = R.id.et_room_notice;
      EditText etRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNotice == null) {
        break missingId;
      }

      id = R.id.fragmentContainerViewRoomGameplay;
      View fragmentContainerViewRoomGameplay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewRoomGameplay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.sv_room_info;
      NestedScrollView svRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (svRoomInfo == null) {
        break missingId;
      }

      id = R.id.tab_room_theme;
      DslTabLayout tabRoomTheme = ViewBindings.findChildViewById(rootView, id);
      if (tabRoomTheme == null) {
        break missingId;
      }

      id = R.id.tvCreateRoom;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tv_replace_cover;
      TextView tvReplaceCover = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceCover == null) {
        break missingId;
      }

      id = R.id.tv_room_notice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tvRoomNoticeSize;
      TextView tvRoomNoticeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNoticeSize == null) {
        break missingId;
      }

      id = R.id.tv_room_theme;
      // No null check here: a missing tv_room_theme leaves the field null instead of failing bind.
      TextView tvRoomTheme = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEdgeLine;
      BLView vEdgeLine = ViewBindings.findChildViewById(rootView, id);
      if (vEdgeLine == null) {
        break missingId;
      }

      return new LiveRoomEditDialogFragmentBinding((ConstraintLayout) rootView, etRoomNotice,
          fragmentContainerViewRoomGameplay, ivClose, ivCover, svRoomInfo, tabRoomTheme,
          tvCreateRoom, tvReplaceCover, tvRoomNotice, tvRoomNoticeSize, tvRoomTheme, tvTitle,
          vEdgeLine);
    }
    // Reached only through a break; the numeric id becomes its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
