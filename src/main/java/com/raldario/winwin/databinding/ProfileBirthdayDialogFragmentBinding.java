/*
 * Binds the birthday picker dialog layout: a BLConstraintLayout root holding a top container, a
 * row with day, month and year PickerView widgets, and two text views. inflate creates the view
 * tree and hands it to bind. bind resolves the seven children in a fixed order and either returns
 * a binding whose fields are all non-null or throws, naming the first absent id. The instance
 * keeps no other state; it only exposes the views found at bind time.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.PickerView;

public final class ProfileBirthdayDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ccTop;

  @NonNull
  public final LinearLayout llPickerRoot;

  @NonNull
  public final PickerView pickerViewDay;

  @NonNull
  public final PickerView pickerViewMonth;

  @NonNull
  public final PickerView pickerViewYear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDimss;

  @NonNull
  public static ProfileBirthdayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from XML are not turned into layout
    // params until the caller adds the root to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBirthdayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and adding happens afterwards only when asked, so parent
    // may be null only if attachToParent is false.
    View root = inflater.inflate(R.layout.profile_birthday_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  private ProfileBirthdayDialogFragmentBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout ccTop, @NonNull LinearLayout llPickerRoot,
      @NonNull PickerView pickerViewDay, @NonNull PickerView pickerViewMonth,
      @NonNull PickerView pickerViewYear, @NonNull TextView tvCancel, @NonNull TextView tvDimss) {
    this.rootView = rootView;
    this.ccTop = ccTop;
    this.llPickerRoot = llPickerRoot;
    this.pickerViewDay = pickerViewDay;
    this.pickerViewMonth = pickerViewMonth;
    this.pickerViewYear = pickerViewYear;
    this.tvCancel = tvCancel;
    this.tvDimss = tvDimss;
  }

  @NonNull
  public static ProfileBirthdayDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order and each sets id first, so after a break the thrown
    // message reports the first missing view. For example, with only tv_dimss absent, the first
    // six succeed and the error names tv_dimss.
    missingId: {
      id = R.id.cc_top;
      ConstraintLayout ccTop = ViewBindings.findChildViewById(rootView, id);
      if (ccTop == null) {
        break missingId;
      }

      id = R.id.ll_picker_root;
      LinearLayout llPickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPickerRoot == null) {
        break missingId;
      }

      id = R.id.pickerView_day;
      // Day, month and year all expect the PickerView class; a view with one of these ids but of
      // another class fails the implicit cast at assignment.
      PickerView pickerViewDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewDay == null) {
        break missingId;
      }

      id = R.id.pickerView_month;
      PickerView pickerViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewMonth == null) {
        break missingId;
      }

      id = R.id.pickerView_year;
      PickerView pickerViewYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewYear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dimss;
      TextView tvDimss = ViewBindings.findChildViewById(rootView, id);
      if (tvDimss == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout, otherwise this cast throws ClassCastException.
      return new ProfileBirthdayDialogFragmentBinding((BLConstraintLayout) rootView, ccTop,
          llPickerRoot, pickerViewDay, pickerViewMonth, pickerViewYear, tvCancel, tvDimss);
    }
    // id still holds the value set just before the failed lookup, so this resolves the name of
    // exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
