/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.mitebex.mobile1.base.event;

public class EditAttentionEvent {
}
