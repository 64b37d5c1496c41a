/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.worldcup;

public class WorldCupFragmentFactory {
}
