/*
 * Event carrying a type code and a list of match ids; the list reference is stored as passed.
 */
package com.mitebex.mobile1.score.common.event;

import java.util.ArrayList;

public class AttentionMatchsEvent {
    public int type;
    public ArrayList<Integer> matchIds;

    public AttentionMatchsEvent(int type, ArrayList<Integer> matchIds) {
        this.type = type;
        this.matchIds = matchIds;
    }
}
