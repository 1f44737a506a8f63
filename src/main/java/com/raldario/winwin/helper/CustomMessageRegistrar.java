/*
 * Registers two custom chat message kinds with TUIChat's configuration, pairing each type key with
 * a bean class that holds the message data and a view-holder class that draws it.
 */
package com.raldario.winwin.helper;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferReceiveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferSendMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomTransferReplyMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomTransferSendMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

import org.jetbrains.annotations.NotNull;

public final class CustomMessageRegistrar {
  @NotNull
  public static final String SEND_TYPE = "send";

  @NotNull
  public static final String REPLY_TYPE = "reply";

  @NotNull
  public static final CustomMessageRegistrar INSTANCE = new CustomMessageRegistrar();

  public final void registerAll() {
    registerCustomMessages();
  }

  /**
   * Each call binds one key to a bean and holder pair; the reply key maps to the receive bean, so
   * key names and bean names do not match one to one.
   */
  public final void registerCustomMessages() {
    TUIChatConfigs.registerCustomMessage(SEND_TYPE,
            CustomTransferSendMessageBean.class,
            CustomTransferSendMessageHolder.class);
    TUIChatConfigs.registerCustomMessage(REPLY_TYPE,
            CustomTransferReceiveMessageBean.class,
            CustomTransferReplyMessageHolder.class);
  }
}
