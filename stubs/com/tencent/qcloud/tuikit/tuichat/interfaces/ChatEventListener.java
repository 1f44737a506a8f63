// Stand-in for Tencent TUIChat's ChatEventListener (com.tencent.qcloud.tuikit.tuichat.interfaces): chat page events the app may take over.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface ChatEventListener {
    /** Returns true when the app handled the click. */
    default boolean onUserIconClicked(View view, TUIMessageBean messageBean) { return false; }
}
