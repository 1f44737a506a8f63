/*
 * Gives typed access to the live_room_video_create_fragment layout under a ConstraintLayout root.
 * The children include an AppCompatEditText, a SurfaceView, a ViewStub, a DslTabLayout, a
 * ViewPager2, a RelativeLayout, five ImageViews and two text views. inflate builds the tree and
 * bind looks up each of the thirteen children by id. All thirteen are required and are checked in
 * declaration order. The first one absent ends the lookup with a NullPointerException that carries
 * its resource name. After that, the binding only holds direct references and does no further
 * lookups.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomVideoCreateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final SurfaceView hostSurfaceViewPreview;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivRevenueShare;

  @NonNull
  public final ImageView ivRoomCover;

  @NonNull
  public final DslTabLayout liveTab;

  /**
   * Holds the stub as found at bind time. ViewStub.inflate removes the stub from the tree and puts
   * the inflated view in its place. After that call, this field still points at the detached stub,
   * and the inflated view must come from the return value of inflate.
   */
  @NonNull
  public final ViewStub previewStubBeauty;

  @NonNull
  public final RelativeLayout rlUploadCover;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final BLTextView tvUploadCover;

  @NonNull
  public final ViewPager2 vpRoomType;

  private LiveRoomVideoCreateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etTitle, @NonNull SurfaceView hostSurfaceViewPreview,
      @NonNull ImageView ivAnnouncement, @NonNull ImageView ivBack, @NonNull ImageView ivBeauty,
      @NonNull ImageView ivRevenueShare, @NonNull ImageView ivRoomCover,
      @NonNull DslTabLayout liveTab, @NonNull ViewStub previewStubBeauty,
      @NonNull RelativeLayout rlUploadCover, @NonNull TextView tvSubmit,
      @NonNull BLTextView tvUploadCover, @NonNull ViewPager2 vpRoomType) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.hostSurfaceViewPreview = hostSurfaceViewPreview;
    this.ivAnnouncement = ivAnnouncement;
    this.ivBack = ivBack;
    this.ivBeauty = ivBeauty;
    this.ivRevenueShare = ivRevenueShare;
    this.ivRoomCover = ivRoomCover;
    this.liveTab = liveTab;
    this.previewStubBeauty = previewStubBeauty;
    this.rlUploadCover = rlUploadCover;
    this.tvSubmit = tvSubmit;
    this.tvUploadCover = tvUploadCover;
    this.vpRoomType = vpRoomType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomVideoCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomVideoCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the ConstraintLayout root. Attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_video_create_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomVideoCreateFragmentBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.etTitle;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.hostSurfaceViewPreview;
      SurfaceView hostSurfaceViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (hostSurfaceViewPreview == null) {
        break missingId;
      }

      id = R.id.ivAnnouncement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBeauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.ivRevenueShare;
      ImageView ivRevenueShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRevenueShare == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.liveTab;
      DslTabLayout liveTab = ViewBindings.findChildViewById(rootView, id);
      if (liveTab == null) {
        break missingId;
      }

      id = R.id.previewStubBeauty;
      // Found only while the stub is still in the tree. Because inflating it removes it, bind
      // expects to run before the stub is inflated.
      ViewStub previewStubBeauty = ViewBindings.findChildViewById(rootView, id);
      if (previewStubBeauty == null) {
        break missingId;
      }

      id = R.id.rlUploadCover;
      RelativeLayout rlUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadCover == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvUploadCover;
      BLTextView tvUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCover == null) {
        break missingId;
      }

      id = R.id.vpRoomType;
      ViewPager2 vpRoomType = ViewBindings.findChildViewById(rootView, id);
      if (vpRoomType == null) {
        break missingId;
      }

      // All thirteen lookups passed. The remaining failure is a ClassCastException if the root is
      // not a ConstraintLayout.
      return new LiveRoomVideoCreateFragmentBinding((ConstraintLayout) rootView, etTitle,
          hostSurfaceViewPreview, ivAnnouncement, ivBack, ivBeauty, ivRevenueShare, ivRoomCover,
          liveTab, previewStubBeauty, rlUploadCover, tvSubmit, tvUploadCover, vpRoomType);
    }
    // Because the block breaks at the first failed check, id is the earliest missing view. For
    // example, if etTitle and tvSubmit are both absent, the message names etTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
