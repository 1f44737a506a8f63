// Stand-in for Tencent TUIChat's TUIC2CChatFragment (com.tencent.qcloud.tuikit.tuichat.classicui.page): lists and sends one C2C conversation's messages.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public class TUIC2CChatFragment extends Fragment {
    private C2CChatInfo chatInfo;
    private ChatView chatView;
    private ChatPresenter presenter;

    public void setChatInfo(C2CChatInfo chatInfo) { this.chatInfo = chatInfo; }

    public C2CChatInfo getChatInfo() { return chatInfo; }

    public ChatView getChatView() { return chatView; }

    public ChatPresenter getPresenter() { return presenter; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chatView = new ChatView(inflater.getContext());
        if (chatInfo == null) chatInfo = new C2CChatInfo();
        if (presenter == null) presenter = new ChatPresenter(chatInfo);
        chatView.setChatInfo(chatInfo);
        chatView.setPresenter(presenter);
        return chatView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadMessages();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.removeC2CChatEventListener();
        super.onDestroy();
    }
}
