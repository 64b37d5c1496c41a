/*
 * Declares an empty final class with no constants or members.
 */
package com.mitebex.mobile1.score.component.constant;

public final class IntentConstant {
}
