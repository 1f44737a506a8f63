/*
 * Binds the chat extension dialog layout, exposing the transfer row as a typed field and the
 * layout root as a BLLinearLayout. Both inflate overloads go through bind, which rejects a layout
 * whose transfer row is missing.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;

public final class DialogFragmentChatExtensionBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout llTransfer;

  private DialogFragmentChatExtensionBinding(@NonNull BLLinearLayout rootView,
      @NonNull LinearLayout llTransfer) {
    this.rootView = rootView;
    this.llTransfer = llTransfer;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChatExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChatExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent given only for layout params; the root is
    // added to parent afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_chat_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChatExtensionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required view, the only failure is a missing ll_transfer, and the exception
    // then names it.
    missingId: {
      id = R.id.ll_transfer;
      LinearLayout llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout for this cast; a plain LinearLayout root would fail
      // here.
      return new DialogFragmentChatExtensionBinding((BLLinearLayout) rootView, llTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
