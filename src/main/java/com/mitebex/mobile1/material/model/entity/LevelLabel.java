/*
 * Maps an int level from 0 to 3 to a name and an icon resource; unlike ExpertLabel it has no color
 * and no setters, so the values of each constant are fixed.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.information.R;

public enum LevelLabel {

    /**
     * 初级专家
     */
    PRIMARY(0, "初级专家", R.drawable.e_tv),
    /**
     * 中级专家
     */
    INTERMEDIATE(1, "中级专家", R.drawable.e_tj),
    /**
     * 高级专家
     */
    ADVANCED(2, "高级专家", R.drawable.e_ta),
    /**
     * 资深专家
     */
    SENIOR(3, "资深专家", R.drawable.e_tz);

    private int type;
    private String name;
    private int icon;

    LevelLabel(int type,String name,int icon){
        this.type=type;
        this.name=name;
        this.icon=icon;
    }

    public static LevelLabel getLevel(int i){
        for(LevelLabel level : values() ){
            if(level.getType()==i) return level;
        }
        return PRIMARY;
    }

    /**
     * Shortcut for getLevel(i).getIcon(); since getLevel falls back to PRIMARY, an unknown i such
     * as 9 yields PRIMARY's icon.
     */
    public static int getLevelIcon(int i){
        return getLevel(i).getIcon();
    }
    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;

    }

    public int getType() {
        return type;
    }



}
