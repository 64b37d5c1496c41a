/*
 * Holds one record of value data that Gson fills from the keys named in each @SerializedName, with
 * plain getters and setters around package-private fields. String getters go through defaultValue,
 * so callers get an empty string instead of null. The int and float fields keep Java's zero
 * default when never set. getTabs turns the three valueForType strings into a fresh list of
 * RecTabBean entries.
 */
package com.mitebex.mobile1.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OdsBean implements Serializable {

    @SerializedName("matchId")
    int matchId;

    @SerializedName("ovalue")
    String ovalue;

    @SerializedName("ovalue0")
    String ovalue0;

    /**
     * Numeric counterparts of ovalue0 and ovalue. A float left unset reads 0.0f, which callers
     * cannot tell apart from a real zero.
     */
    @SerializedName("ovalue0Num")
    float ovalue0Num;

    @SerializedName("ovalueNum")
    float ovalueNum;

    @SerializedName("typeId")
    int typeId;

    @SerializedName("value0ForType1")
    String value0ForType1;

    @SerializedName("value0ForType2")
    String value0ForType2;

    @SerializedName("value0ForTypeX")
    String value0ForTypeX;

    @SerializedName("valueForType1")
    String valueForType1;

    @SerializedName("valueForType2")
    String valueForType2;

    @SerializedName("valueForTypeX")
    String valueForTypeX;

    public int getMatchId() {
        return matchId;
    }

    public String getOvalue() {
        return defaultValue(ovalue);
    }

    public String getOvalue0() {
        return defaultValue(ovalue0);
    }

    public float getOvalue0Num() {
        return ovalue0Num;
    }

    public float getOvalueNum() {
        return ovalueNum;
    }

    /**
     * Builds a new list on every call, always with three entries in the order type1, typeX, type2,
     * so typeX sits in the middle position. Only content is set; the flags stay false and the
     * title and oValue fields stay null. Example: valueForType1 "2.10", valueForTypeX null and
     * valueForType2 "3.40" give the contents "2.10", "", "3.40". Changes made to the returned
     * beans are not written back here, and the value0ForType fields are not used.
     */
    public List<RecTabBean> getTabs() {
        List<RecTabBean> tabs = new ArrayList<>();

        RecTabBean bean1 = new RecTabBean();
        bean1.setContent(getValueForType1());

        RecTabBean bean2 = new RecTabBean();
        bean2.setContent(getValueForTypeX());

        RecTabBean bean3 = new RecTabBean();
        bean3.setContent(getValueForType2());

        tabs.add(bean1);
        tabs.add(bean2);
        tabs.add(bean3);

        return tabs;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValue0ForType1() {
        return defaultValue(value0ForType1);
    }

    public String getValue0ForType2() {
        return defaultValue(value0ForType2);
    }

    public String getValue0ForTypeX() {
        return defaultValue(value0ForTypeX);
    }

    public String getValueForType1() {
        return defaultValue(valueForType1);
    }

    public String getValueForType2() {
        return defaultValue(valueForType2);
    }

    public String getValueForTypeX() {
        return defaultValue(valueForTypeX);
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public void setOvalue0Num(float ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public void setOvalueNum(float ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    /**
     * Maps null to the empty string and returns any other value unchanged, including an empty or
     * blank string.
     */
    private String defaultValue(String value){
        return value == null ? "" : value;
    }
}
