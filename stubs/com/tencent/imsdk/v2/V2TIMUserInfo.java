// Stand-in for Tencent IM SDK's V2TIMUserInfo (com.tencent.imsdk.v2): a user's id, nickname and face URL.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo implements java.io.Serializable {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() { return userID; }
    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
}
