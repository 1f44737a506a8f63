// Stand-in for Tencent IM SDK's V2TIMManager (com.tencent.imsdk.v2; a server): an in-process message hub keeping the logged-in user and joined groups.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message reaches this process's listeners when the logged-in user is among its recipients: a
 * member of its group (joined here), the receiver of a C2C message (or its sender, for one that a
 * server sends for them), or anyone for a broadcast.
 * A server stand-in publishes through {@link #injectMessage}, and {@link #injectGroupDismissed}.
 */
public class V2TIMManager {
    public static final int ERR_SUCC = 0;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final Set<String> joinedGroups = new LinkedHashSet<>();
    /**
     * History lives only in this map and is gone when the process ends; the Tencent IM SDK keeps
     * messages in a local database and on its server.
     */
    private final Map<String, List<V2TIMMessage>> history = new HashMap<>();
    private final AtomicLong seq = new AtomicLong();
    private Handler mainHandler;
    private String loginUser;

    protected V2TIMManager() { }

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return INSTANCE.messageManager; }

    // ---- login / groups ----

    public void login(String userID, String userSig, V2TIMCallback callback) {
        // Any non-empty userSig passes and no initSDK call is needed first; the real SDK fails
        // login before init and checks the userSig with its server.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> { if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"); });
            return;
        }
        synchronized (this) {
            if (!userID.equals(loginUser)) joinedGroups.clear();
            loginUser = userID;
        }
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            joinedGroups.clear();
        }
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public synchronized String getLoginUser() { return loginUser; }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN
                    : (groupID == null || groupID.isEmpty()) ? ERR_INVALID_PARAMETERS : ERR_SUCC;
            // Any non-empty group ID is joined whether or not such a group exists; the real SDK
            // asks its server and fails for an unknown group.
            if (code == ERR_SUCC) joinedGroups.add(groupID);
        }
        finish(callback, code);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        boolean removed;
        synchronized (this) { removed = joinedGroups.remove(groupID); }
        finish(callback, removed ? ERR_SUCC : ERR_SVR_GROUP_NOT_FOUND);
    }

    public synchronized boolean isGroupJoined(String groupID) { return joinedGroups.contains(groupID); }

    // ---- listeners ----

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) { simpleListeners.remove(listener); }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) { groupListeners.remove(listener); }

    // ---- simple sending ----

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage m = messageManager.createTextMessage(text);
        return messageManager.sendMessage(m, userID, null, V2TIM_PRIORITY_NORMAL, false, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage m = messageManager.createCustomMessage(customData);
        return messageManager.sendMessage(m, userID, null, V2TIM_PRIORITY_NORMAL, false, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage m = messageManager.createTextMessage(text);
        return messageManager.sendMessage(m, null, groupID, priority, false, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage m = messageManager.createCustomMessage(customData);
        return messageManager.sendMessage(m, null, groupID, priority, false, callback);
    }

    // ---- server stand-in entry points ----

    /**
     * Publishes a message from senderID, as the IM server would: to groupID when given, else to
     * receiverID (C2C), else to everyone (a broadcast). Build it with getMessageManager()
     * .createTextMessage or .createCustomMessage.
     */
    public void injectMessage(String senderID, String groupID, String receiverID, V2TIMMessage message) {
        if (message == null) return;
        message.sender = senderID;
        message.self = false;
        message.groupID = groupID;
        message.broadcastMessage = groupID == null && receiverID == null;
        // In a C2C conversation the receiver sees the sender as the peer.
        message.userID = groupID == null && receiverID != null ? senderID : null;
        stamp(message);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (groupID == null && receiverID != null) {
            // Synced to its sender as their own, which the server sent for them.
            V2TIMMessage own = message.copy();
            own.self = true;
            own.userID = receiverID;
            if (!keepC2C(message, own) && senderID.equals(getLoginUser())) dispatch(own);
            return;
        }
        store(null, message);
        dispatch(message);
    }

    /** Tells group listeners that groupID was dismissed, as the IM server would. */
    public void injectGroupDismissed(String groupID, String opUserID) {
        synchronized (this) {
            if (!joinedGroups.remove(groupID)) return;
        }
        V2TIMGroupMemberInfo op = new V2TIMGroupMemberInfo();
        op.userID = opUserID;
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onGroupDismissed(groupID, op);
        });
    }

    // ---- internals shared with V2TIMMessageManager ----

    int send(V2TIMMessage message, String receiver, String groupID) {
        String me;
        synchronized (this) {
            me = loginUser;
            if (me == null) return ERR_SDK_NOT_LOGGED_IN;
            boolean hasGroup = groupID != null && !groupID.isEmpty();
            boolean hasReceiver = receiver != null && !receiver.isEmpty();
            if (hasGroup == hasReceiver) return ERR_INVALID_PARAMETERS;
            if (hasGroup && !joinedGroups.contains(groupID)) return ERR_SVR_GROUP_PERMISSION_DENY;
        }
        message.sender = me;
        message.self = true;
        message.groupID = groupID;
        message.userID = groupID == null ? receiver : null;
        stamp(message);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        // The one group member here is the sender, whom the IM server does not send their own message back to.
        if (groupID != null) {
            store(me, message);
            return ERR_SUCC;
        }
        V2TIMMessage theirs = message.copy();
        theirs.self = false;
        theirs.userID = me;
        keepC2C(theirs, message);
        return ERR_SUCC;
    }

    /**
     * Keeps a C2C message for its receiver (theirs: the sender is their peer), logged in or not, and
     * for its sender (own); delivers theirs when the receiver is the one logged in here, and says so.
     */
    private boolean keepC2C(V2TIMMessage theirs, V2TIMMessage own) {
        store(own.userID, theirs);
        store(own.sender, own);
        if (!own.userID.equals(getLoginUser())) return false;
        dispatch(theirs);
        return true;
    }

    synchronized List<V2TIMMessage> history(String conversationKey, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> all = history.get(conversationKey);
        List<V2TIMMessage> page = new ArrayList<>();
        if (all == null) return page;
        int end = all.size();
        if (lastMsg != null) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).msgID.equals(lastMsg.msgID)) { end = i; break; }
            }
        }
        // newest first, as the SDK returns pages
        for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(all.get(i));
        return page;
    }

    /** The C2C conversation of owner with userID, as owner sees it. */
    static String c2cKey(String owner, String userID) { return "c2c_" + owner + "_" + userID; }

    static String groupKey(String groupID) { return "group_" + groupID; }

    private void stamp(V2TIMMessage message) {
        long n = seq.incrementAndGet();
        // IDs count up from msg-1 in each process, so they repeat after a restart, unlike the
        // SDK's unique message IDs.
        message.msgID = "msg-" + n;
        message.timestamp = System.currentTimeMillis() / 1000;
    }

    private synchronized void store(String owner, V2TIMMessage message) {
        String key = message.groupID != null ? groupKey(message.groupID)
                : message.userID != null ? c2cKey(owner, message.userID) : null;
        if (key == null) return;
        List<V2TIMMessage> list = history.get(key);
        if (list == null) {
            list = new ArrayList<>();
            history.put(key, list);
        }
        list.add(message);
    }

    private void dispatch(V2TIMMessage message) {
        synchronized (this) {
            if (loginUser == null) return;
            if (message.groupID != null && !joinedGroups.contains(message.groupID)) return;
        }
        post(() -> {
            for (V2TIMSimpleMsgListener l : simpleListeners) deliverSimple(l, message);
            for (V2TIMAdvancedMsgListener l : messageManager.advancedListeners()) l.onRecvNewMessage(message);
        });
    }

    private static void deliverSimple(V2TIMSimpleMsgListener l, V2TIMMessage m) {
        if (m.broadcastMessage) return;
        if (m.groupID != null) {
            V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
            sender.userID = m.sender;
            sender.nickName = m.nickName;
            sender.faceUrl = m.faceUrl;
            if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                l.onRecvGroupTextMessage(m.msgID, m.groupID, sender, m.textElem.text);
            } else if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                l.onRecvGroupCustomMessage(m.msgID, m.groupID, sender, m.customElem.data);
            }
        } else {
            V2TIMUserInfo sender = new V2TIMUserInfo();
            sender.userID = m.sender;
            sender.nickName = m.nickName;
            sender.faceUrl = m.faceUrl;
            if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                l.onRecvC2CTextMessage(m.msgID, sender, m.textElem.text);
            } else if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                l.onRecvC2CCustomMessage(m.msgID, sender, m.customElem.data);
            }
        }
    }

    private void finish(V2TIMCallback callback, int code) {
        post(() -> {
            if (callback == null) return;
            if (code == ERR_SUCC) callback.onSuccess(); else callback.onError(code, describe(code));
        });
    }

    static String describe(int code) {
        switch (code) {
            case ERR_SDK_NOT_LOGGED_IN: return "not logged in";
            case ERR_INVALID_PARAMETERS: return "invalid parameters";
            case ERR_SVR_GROUP_NOT_FOUND: return "group not found";
            case ERR_SVR_GROUP_PERMISSION_DENY: return "not a member of the group";
            default: return "error " + code;
        }
    }

    synchronized void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }
}
