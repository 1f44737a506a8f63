// Stand-in for Tencent IM SDK's V2TIMElem (com.tencent.imsdk.v2): a message element; elements chain through nextElem.
package com.tencent.imsdk.v2;

public class V2TIMElem implements java.io.Serializable {
    V2TIMElem nextElem;

    public V2TIMElem getNextElem() { return nextElem; }

    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.nextElem != null) last = last.nextElem;
        last.nextElem = elem;
    }
}
