/*
 * Generic base that holds one payload object in a public field.
 */
package com.mitebex.mobile1.user.ui.areacode;

public abstract class Item<T> {

    public T data;

    public Item(T data) {
        this.data = data;
    }
}
