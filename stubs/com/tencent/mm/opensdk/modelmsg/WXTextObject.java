// Stand-in for com.tencent.mm.opensdk.modelmsg.WXTextObject (WeChat open SDK; served, but not
// loadable under Robolectric, see ConstantsAPI): text content of a shared message.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
