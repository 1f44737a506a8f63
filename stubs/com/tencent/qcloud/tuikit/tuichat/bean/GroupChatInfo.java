// Stand-in for Tencent TUIChat's GroupChatInfo (com.tencent.qcloud.tuikit.tuichat.bean): a group conversation.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

public class GroupChatInfo extends ChatInfo {
    private String groupName;
    private String groupType;
    private String notice;

    public GroupChatInfo() { setType(V2TIMConversation.V2TIM_GROUP); }

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupType() { return groupType; }
    public void setGroupType(String groupType) { this.groupType = groupType; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
}
