// Stand-in for Tencent IM SDK's V2TIMGroupListener (com.tencent.imsdk.v2): group event callbacks.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, java.util.List<V2TIMGroupMemberInfo> memberList) { }
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) { }
    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) { }
}
