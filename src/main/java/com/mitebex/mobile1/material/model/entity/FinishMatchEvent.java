/*
 * Serializable holder for one boolean, false until setFinishMatch(true) is called; the accessors
 * use isX/setX names for field isFinishMatch.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

public class FinishMatchEvent implements Serializable {
    /**
     * 是否已完赛
     */
    private boolean isFinishMatch;

    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }
}
