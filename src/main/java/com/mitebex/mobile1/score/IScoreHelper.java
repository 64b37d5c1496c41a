/*
 * Declares one hook, openScore, which receives the Activity it acts on.
 */
package com.mitebex.mobile1.score;

import android.app.Activity;

public interface IScoreHelper {

    void openScore(Activity activity);
}
