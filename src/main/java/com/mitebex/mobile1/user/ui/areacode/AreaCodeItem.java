/*
 * Pairs one UserAreaNo with the index letter it is filed under and a flag for whether it opens
 * that letter's run in the sorted list.
 */
package com.mitebex.mobile1.user.ui.areacode;

import com.mitebex.mobile1.baselib.data.UserAreaNo;

public class AreaCodeItem extends Item<UserAreaNo> {

    private boolean firstOfLetter;
    private String letter;

    AreaCodeItem(UserAreaNo data, String letter, boolean firstOfLetter) {
        super(data);
        this.letter = letter;
        this.firstOfLetter = firstOfLetter;
    }

    public String getLetter() {
        return letter;
    }
}
