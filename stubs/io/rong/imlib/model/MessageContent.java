// Stand-in for io.rong.imlib.model.MessageContent (closed IM SDK, not served): the body of an IM
// message; each kind of message (e.g. TextMessage) is a subclass.
package io.rong.imlib.model;

public abstract class MessageContent {
}
