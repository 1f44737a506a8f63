package com.raldario.winwin.helper;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.raldario.base.R;

import org.jetbrains.annotations.NotNull;

public final class DialogColorHelper {
  @NotNull
  public static final DialogColorHelper INSTANCE = new DialogColorHelper();

  /**
   * The color comes from the base module's R, not this app's R, using the context from
   * Utils.getApp().
   */
  public static int getDialogBgColor() {
    return ContextCompat.getColor(Utils.getApp(), R.color.bg_dialog_common);
  }
}
