/*
 * Per-weapon kill statistics row for a player. itemType defaults to 1 and can be overridden
 * through the int constructor so a multi-type adapter can pick its layout.
 */
package com.mitebex.mobile1.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayerDetailWeaponData implements MultiItemEntity {
    public String killCount;
    public String killRate;
    public String weaponId;
    public String weaponLogo;
    public String weaponName;

    public int itemType = 1;

    public PlayerDetailWeaponData() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public PlayerDetailWeaponData(int itemType) {
        this.itemType = itemType;
    }
}
