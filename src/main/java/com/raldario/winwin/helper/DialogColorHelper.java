package com.raldario.winwin.helper;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.bqqp_2;
import com.raldario.base.R;

import org.jetbrains.annotations.NotNull;

public final class DialogColorHelper {
  @NotNull
  public static final DialogColorHelper INSTANCE = new DialogColorHelper();

  /**
   * The color comes from the base module's R, not this app's R, using the context from
   * bqqp_2.bbbb().
   */
  public final int getDialogBgColor() {
    return ContextCompat.getColor(bqqp_2.bbbb(), R.color.bg_dialog_common);
  }
}
