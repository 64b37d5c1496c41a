/*
 * Odds for one play type, with every value kept as a string: current and opening main values, each
 * with two side values, plus slash-form handicaps as public fields. Only getters are declared for
 * the private fields.
 */
package com.mitebex.mobile1.baselib.data.match;

/**
 * 一种玩法的指数：即时（ovalue、valueForType1/2）与初盘（ovalue0、value0ForType1/2），
 * ovalueSlash/ovalue0Slash 为“0.5/1”形式的盘口；active 为 "0" 时封盘
 */
public class MatchOdsItemBean {
    private String ovalue;
    private String ovalue0;
    public String ovalueSlash;
    public String ovalue0Slash;
    private String valueForType1;
    private String valueForType2;
    private String value0ForType1;
    private String value0ForType2;
    /**
     * Compare as "0".equals(active), which also handles a null value without throwing.
     */
    private String active;

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalue0() {
        return ovalue0;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public String getValue0ForType1() {
        return value0ForType1;
    }

    public String getValue0ForType2() {
        return value0ForType2;
    }

    public String getActive() {
        return active;
    }
}
