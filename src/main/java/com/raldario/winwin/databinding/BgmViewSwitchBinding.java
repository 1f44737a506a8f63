/*
 * Holds the two thumb text views of a switch layout that is inflated into a container the caller
 * supplies. inflate adds the views to that container and then binds the container itself, so
 * getRoot returns that container.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class BgmViewSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vThumbOff;

  @NonNull
  public final TextView vThumbOn;

  private BgmViewSwitchBinding(@NonNull View rootView, @NonNull TextView vThumbOff,
      @NonNull TextView vThumbOn) {
    this.rootView = rootView;
    this.vThumbOff = vThumbOff;
    this.vThumbOn = vThumbOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BgmViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nowhere to put the layout, so it is rejected with a
    // NullPointerException before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.bgm_view_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static BgmViewSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run vThumbOff first, then vThumbOn; if either is missing, the exception names
    // the first one not found.
    missingId: {
      id = R.id.vThumbOff;
      TextView vThumbOff = ViewBindings.findChildViewById(rootView, id);
      if (vThumbOff == null) {
        break missingId;
      }

      id = R.id.vThumbOn;
      TextView vThumbOn = ViewBindings.findChildViewById(rootView, id);
      if (vThumbOn == null) {
        break missingId;
      }

      // No cast is needed here because the root field is a plain View.
      return new BgmViewSwitchBinding(rootView, vThumbOff, vThumbOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
