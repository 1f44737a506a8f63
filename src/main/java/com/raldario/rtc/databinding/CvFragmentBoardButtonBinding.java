/*
 * Binds the cv_fragment_board_button layout, exposing its RecyclerView and title TextView
 * alongside the LinearLayout root. inflate produces the view tree and defers to bind. bind checks
 * each required child in turn and either builds the binding or throws an exception naming the
 * first absent ID.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.rtc.R;

public final class CvFragmentBoardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAlgorithmBoard;

  @NonNull
  public final TextView tvTitleAlgorithmBoard;

  private CvFragmentBoardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAlgorithmBoard, @NonNull TextView tvTitleAlgorithmBoard) {
    this.rootView = rootView;
    this.rvAlgorithmBoard = rvAlgorithmBoard;
    this.tvTitleAlgorithmBoard = tvTitleAlgorithmBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFragmentBoardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvFragmentBoardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cv_fragment_board_button, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvFragmentBoardButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id first, so a break leaves id naming the view that was not found,
      // for example tv_title_algorithm_board when only the title is absent.
      id = R.id.rv_algorithm_board;
      RecyclerView rvAlgorithmBoard = ViewBindings.findChildViewById(rootView, id);
      if (rvAlgorithmBoard == null) {
        break missingId;
      }

      id = R.id.tv_title_algorithm_board;
      TextView tvTitleAlgorithmBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlgorithmBoard == null) {
        break missingId;
      }

      return new CvFragmentBoardButtonBinding((LinearLayout) rootView, rvAlgorithmBoard,
          tvTitleAlgorithmBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
