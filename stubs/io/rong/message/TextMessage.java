// Stand-in for io.rong.message.TextMessage (closed IM SDK, not served): a text message body (the
// app sends its chat messages as JSON text).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "TextMessage{" + content + "}";
    }
}
