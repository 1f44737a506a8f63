/*
 * Binds the env-change list item layout, whose only view is its root. inflate inflates it without
 * attaching, optionally adds it to the parent, and then bind wraps the root. There are no child
 * lookups, so bind fails only on a null root or on a root that is not a TextView.
 */
package com.raldario.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.base.R;

/**
 * Typed references to the views of R.layout.base_item_env_change, whose root view is a TextView.
 */
public final class BaseItemEnvChangeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BaseItemEnvChangeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemEnvChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemEnvChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_item_env_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemEnvChangeBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root from a Java caller stops here with the
    // argument named in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BaseItemEnvChangeBinding((TextView) rootView);
  }
}
