/*
 * Holds the selectable chat text colors. In each entry the server fields are read-only, and click
 * is the only mutable field, marking the color chosen in the UI. Nothing here keeps the selection
 * to a single entry, so callers must clear other entries themselves.
 */
package com.mitebex.mobile1.baselib.data.match;

import java.util.List;

/**
 * 聊天文字可选颜色
 */
public class ChatTxtColor {
    private List<ColorList> list;

    public List<ColorList> getList() {
        return list;
    }

    /**
     * 一种颜色：value 为色值（"#RRGGBB"），groupKey 为所属分组（2、3 为会员/贵族专属），
     * nobility 为贵族名；click 为界面上的选中状态
     */
    public static class ColorList {
        private String value;
        private int groupKey;
        private String nobility;
        private boolean click;

        public String getValue() {
            return value;
        }

        public int getGroupKey() {
            return groupKey;
        }

        public String getNobility() {
            return nobility;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
