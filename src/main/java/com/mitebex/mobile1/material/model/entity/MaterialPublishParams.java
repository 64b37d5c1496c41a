/*
 * Serializable launch parameters for publishing: whether the flow came from match selection, and
 * the matches picked.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialPublishParams implements Serializable {
    private boolean fromMatchSelect = false;
    private List<MaterialPublishMatch> matchList = new ArrayList<>();

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }

    public MaterialPublishParams setFromMatchSelect(boolean fromMatchSelect) {
        this.fromMatchSelect = fromMatchSelect;
        return this;
    }

    /**
     * Appends rather than replaces, skipping null; setMatch(a).setMatch(b) leaves a and b after
     * any earlier entries.
     */
    public MaterialPublishParams setMatch(MaterialPublishMatch match) {
        if (match != null) {
            this.matchList.add(match);
        }
        return this;
    }

    /**
     * Replaces the list only for a non-empty argument, keeping the caller's reference; null or
     * empty input leaves the current list in place, so this cannot clear it.
     */
    public MaterialPublishParams setMatchList(List<MaterialPublishMatch> list) {
        if (list != null && !list.isEmpty()) {
            this.matchList = list;
        }
        return this;
    }
}
