/*
 * Static int codes for list item kinds; typeDefault is left at 0.
 */
package com.mitebex.mobile1.match.constant;

public class ListItemType {

    public static int typeDefault;

    public static int typeItem = 1; // item = 1
}
