/*
 * Pairs a display text with a selected flag; both public fields are set together in the
 * constructor.
 */
package com.mitebex.mobile1.information.data;

import com.google.gson.annotations.SerializedName;

public class SelectData {

    @SerializedName( "text" )
    public String text;
    @SerializedName( "select" )
    public boolean select ;

    public SelectData(String text, boolean select) {
        this.text = text;
        this.select = select;
    }
}
