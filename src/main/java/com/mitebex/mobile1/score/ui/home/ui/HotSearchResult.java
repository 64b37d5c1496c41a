/*
 * Declares an empty class with no fields or methods.
 */
package com.mitebex.mobile1.score.ui.home.ui;

public class HotSearchResult {
}
