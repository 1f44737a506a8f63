// Stand-in for Tencent IM SDK's V2TIMCustomElem (com.tencent.imsdk.v2): a custom-data element.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    byte[] data;
    String description;
    String extension;

    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
}
