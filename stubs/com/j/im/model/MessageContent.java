// Stand-in for com.j.im.model.MessageContent (private IM SDK, not served): the body of an IM
// message; the app's own message kinds (e.g. its RCTextMessage) are subclasses.
package com.j.im.model;

public abstract class MessageContent {
}
