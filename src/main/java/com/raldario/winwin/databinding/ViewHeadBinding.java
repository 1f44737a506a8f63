/*
 * Gives typed access to the back image and title text of R.layout.view_head. inflate pours the
 * layout's views directly into the given parent and then calls bind on that parent. bind looks up
 * each required child by ID and either returns a binding whose root is the parent or throws for
 * the first ID it cannot find.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class ViewHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBar;

  /**
   * Private, so every instance comes from bind, which never passes a null view.
   */
  private ViewHeadBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBar = tvBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID being searched for;
    // for example, if ivBack is found but tvBar is not, the message names R.id.tvBar.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      return new ViewHeadBinding(rootView, ivBack, tvBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so parent itself becomes the
    // binding's root and the value getRoot returns.
    inflater.inflate(R.layout.view_head, parent);
    return bind(parent);
  }
}
