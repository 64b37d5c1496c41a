/*
 * Declares a class with no fields or methods.
 */
package com.mitebex.mobile1.information.ui.detail;

public class InforReplyListFragment {
}
