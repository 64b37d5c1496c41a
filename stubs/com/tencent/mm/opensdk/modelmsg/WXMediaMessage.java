// Stand-in for com.tencent.mm.opensdk.modelmsg.WXMediaMessage (WeChat open SDK; served, but not
// loadable under Robolectric, see ConstantsAPI): a shared message: its content object, title,
// description and thumbnail.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content of a message (text, image, web page). */
    public interface IMediaObject {
    }
}
