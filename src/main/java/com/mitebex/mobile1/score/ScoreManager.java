/*
 * Holds one process-wide IScoreHelper in a static field: setHelper replaces it, getHelper returns
 * it, and it is null until first set.
 */
package com.mitebex.mobile1.score;

public class ScoreManager {

    private static IScoreHelper helper;

    public static IScoreHelper getHelper() {
        return helper;
    }

    public static void setHelper(IScoreHelper helper) {
        ScoreManager.helper = helper;
    }
}
