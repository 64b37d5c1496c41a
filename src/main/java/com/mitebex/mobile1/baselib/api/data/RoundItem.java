/*
 * Public fields only; boList keeps each entry as a plain string.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 分组中的一轮及其场次（BO） */
public class RoundItem {
    public String round;
    public List<String> boList;
}
