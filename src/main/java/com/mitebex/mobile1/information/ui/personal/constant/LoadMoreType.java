/*
 * Source-only annotation marker with no members, discarded at compile time.
 */
package com.mitebex.mobile1.information.ui.personal.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadMoreType {
}
