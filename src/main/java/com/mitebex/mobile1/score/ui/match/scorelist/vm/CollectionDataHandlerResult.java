/*
 * Holds a list of collection list items together with a list of integer indexes; both public
 * fields stay null until assigned.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionDataHandlerResult {
    public List<MultiItemEntity> collectionItems;
    public ArrayList<Integer> indexes;
}
