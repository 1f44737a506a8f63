// Stand-in for Tencent TUIChat's ChatView (com.tencent.qcloud.tuikit.tuichat.classicui.widget): title bar, message list and input of one conversation.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatView extends LinearLayout {
    /** Lets the app check a message before it is sent; the app then sends it itself. */
    public interface CheckSendMsgListener {
        void check(int index, List<Uri> uris, String text, int count);

        void check(ChatPresenter presenter, List<TUIMessageBean> msgs);

        void check(TUIMessageBean bean);
    }

    public interface ChatFragmentCallListener {
        void onRightIcon(View view);
    }

    private final TitleBarLayout titleBar;
    private final RecyclerView messageList;
    private final InputView inputLayout;
    private final MessageAdapter adapter = new MessageAdapter();
    private ChatPresenter presenter;
    private CheckSendMsgListener checkSendMsgListener;
    private ChatFragmentCallListener chatFragmentCallListener;

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageList = new RecyclerView(context);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(adapter);
        inputLayout = new InputView(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleBar.getRightIcon().setOnClickListener(v -> {
            if (chatFragmentCallListener != null) chatFragmentCallListener.onRightIcon(v);
        });
        inputLayout.setOnSendListener(text -> {
            TUIMessageBean bean = ChatMessageBuilder.buildTextMessage(text);
            if (checkSendMsgListener != null) checkSendMsgListener.check(bean);
            else sendMessage(bean, false);
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.getMiddleTitle().setText(chatInfo == null ? null : chatInfo.getChatName());
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setMessageListListener(messages -> {
            adapter.setMessages(messages);
            if (!messages.isEmpty()) messageList.scrollToPosition(messages.size() - 1);
        });
        adapter.setMessages(presenter.getMessages());
    }

    public ChatPresenter getPresenter() { return presenter; }

    public TitleBarLayout getTitleBar() { return titleBar; }

    public InputView getInputLayout() { return inputLayout; }

    public RecyclerView getMessageList() { return messageList; }

    public void setCheckMsgSendListener(CheckSendMsgListener listener) { this.checkSendMsgListener = listener; }

    public void setChatFragmentCallListener(ChatFragmentCallListener listener) { this.chatFragmentCallListener = listener; }

    public void sendMessage(TUIMessageBean bean, boolean retry) {
        if (presenter != null) presenter.sendMessage(bean, retry);
    }

    private static final class MessageAdapter extends RecyclerView.Adapter<MessageBaseHolder> {
        private final List<TUIMessageBean> messages = new ArrayList<>();
        private final List<Class<?>> holderTypes = new ArrayList<>();

        void setMessages(List<TUIMessageBean> list) {
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Class<?> holder = TUIChatConfigs.getCustomHolderClass(messages.get(position).getClass());
            if (holder == null) holder = TextMessageHolder.class;
            int type = holderTypes.indexOf(holder);
            if (type < 0) {
                holderTypes.add(holder);
                type = holderTypes.size() - 1;
            }
            return type;
        }

        @NonNull
        @Override
        public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = MessageBaseHolder.createRow(parent.getContext());
            try {
                return (MessageBaseHolder) holderTypes.get(viewType).getConstructor(View.class).newInstance(row);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return new TextMessageHolder(row);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
            holder.layoutViews(messages.get(position), position);
        }

        @Override
        public int getItemCount() { return messages.size(); }
    }
}
