/*
 * Holds typed references to the five text views of the function menu dialog layout and to its
 * ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * finds every required child by id and only then calls the private constructor, so a returned
 * object never holds a null view.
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

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class ProfileMineFunctionMenuDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final BLTextView tvBackHome;

  @NonNull
  public final TextView tvBlacklist;

  @NonNull
  public final TextView tvEditUserInfo;

  @NonNull
  public final TextView tvJoinUs;

  private ProfileMineFunctionMenuDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAccount, @NonNull BLTextView tvBackHome, @NonNull TextView tvBlacklist,
      @NonNull TextView tvEditUserInfo, @NonNull TextView tvJoinUs) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvBackHome = tvBackHome;
    this.tvBlacklist = tvBlacklist;
    this.tvEditUserInfo = tvEditUserInfo;
    this.tvJoinUs = tvJoinUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMineFunctionMenuDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMineFunctionMenuDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching is done below, and a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.profile_mine_function_menu_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMineFunctionMenuDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, so a break leaves id naming the first absent view. If
    // tvBlacklist is missing, tvAccount and tvBackHome succeed and id ends as R.id.tvBlacklist.
    missingId: {
      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvBackHome;
      BLTextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvBlacklist;
      TextView tvBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklist == null) {
        break missingId;
      }

      id = R.id.tvEditUserInfo;
      TextView tvEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditUserInfo == null) {
        break missingId;
      }

      id = R.id.tvJoinUs;
      TextView tvJoinUs = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinUs == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ProfileMineFunctionMenuDialogFragmentBinding((ConstraintLayout) rootView,
          tvAccount, tvBackHome, tvBlacklist, tvEditUserInfo, tvJoinUs);
    }
    // Reached only through a break. The resource name, such as one ending in id/tvBlacklist, makes
    // the message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
