/*
 * Event that carries the id of one match in a public field.
 */
package com.mitebex.mobile1.score.common.event;

public class MatchAttentionEvent {
    public int matchId;

    public MatchAttentionEvent(int matchId) {
        this.matchId = matchId;
    }
}
