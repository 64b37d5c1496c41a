/*
 * Holds one book's odds record for a match, with Gson-annotated fields, display getters and public
 * flash state. Most odds getters substitute "-" for null or empty values, and the id getters
 * substitute an empty string. doChuChange and doJiChange compare this record with another one and
 * store the sign of each home, away and draw difference in the private change fields, which the
 * change getters then expose. The same object also serves as a wheel-picker entry through its
 * masked book name, and as a Comparator that orders records by createTime.
 */
package com.mitebex.mobile1.score.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.widget.picker.wheel.IWheelEntity;
import com.mitebex.mobile1.common.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;

/**
 * 指数对象
 */
public class MatchIndex implements Serializable, Comparator<MatchIndex>, IWheelEntity, MultiItemEntity {

    // 是否闪烁
    public boolean flashing1 = false;
    /**
     * flashing2 and flashing3, like flashing1, startTime and stepNum, are public fields that no
     * method in this class reads or changes.
     */
    public boolean flashing2 = false;
    public boolean flashing3 = false;
    // 闪烁动画开始时间
    public long startTime = 0;
    // 闪烁动画步数
    public int stepNum = 0;

    // 主队赔率变化
    private int homeOdsChange = 0;
    // 客队赔率变化
    private int awayOdsChange = 0;
    // 和局赔率变化
    private int drawOdsChange = 0;

    /**
     * Each field from here on is bound to the JSON key named in its annotation; strings with no
     * initializer stay null and booleans stay false when that key is absent.
     */
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("isAvgBookId")
    private boolean isAvgBookId;
    @SerializedName("isSort")
    private boolean isSort;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("isMaxBookId")
    private boolean isMaxBookId;
    @SerializedName("isMinBookId")
    private boolean isMinBookId;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("oddType")
    private String oddType;
    @SerializedName("showIcon")
    private boolean showIcon = false;
    @SerializedName("fisertJS")
    private boolean fisertJS = false;



    private String value2;

    @SerializedName("ovalue0Slash")
    private String ovalue0Slash;//初盘盘口值斜杠
    @SerializedName("ovalueSlash")
    private String ovalueSlash;//滚球盘口值斜杠
    @SerializedName("ovalue0Num")
    private String ovalue0Num;//初盘盘口值正数
    @SerializedName("ovalueNum")
    private String ovalueNum;//滚球盘口值正数

    @SerializedName("value0ForType1")
    public String value0ForType1;
    @SerializedName("value0ForType2")
    public String value0ForType2;
    @SerializedName("value0ForTypeX")
    public String value0ForTypeX;
    @SerializedName("valueForType1")
    public String valueForType1;
    @SerializedName("valueForType2")
    public String valueForType2;
    @SerializedName("valueForTypeX")
    public String valueForTypeX;
    @SerializedName("oddTime")
    private String oddTime;//赔率更新时间
    @SerializedName("ovalue0")
    private String ovalue0;//初盘返回赔率
    @SerializedName("ovalue")
    public String ovalue;
    /**
     * retrunRate and retrunRate0 likewise lack a serialized name; their getters map null or empty
     * values to "-".
     */
    private String retrunRate;
    private String retrunRate0;

    public boolean isSelected;

    /**
     * Compares this record's value0ForType1, value0ForType2 and value0ForTypeX with the other's
     * and stores each Float.compare result, whose sign gives the direction: with this "0.95" and
     * other "0.90", homeOdsChange becomes positive. A side keeps its old value when the other's
     * string is null or when either string fails to parse. That includes a null value on this
     * side, because the exception is swallowed.
     */
    public void doChuChange(MatchIndex other) {
        if (other.value0ForType1 != null) {
            try {
                int tempHomeOddChange = Float.compare(Float.parseFloat(value0ForType1), Float.parseFloat(other.value0ForType1));
                homeOdsChange = tempHomeOddChange;
            } catch (Exception e) {
            }
        }
        if (other.value0ForType2 != null) {
            try {
                int tempAwayOddChange = Float.compare(Float.parseFloat(value0ForType2), Float.parseFloat(other.value0ForType2));
                awayOdsChange = tempAwayOddChange;
            } catch (Exception e) {
            }
        }
        if (other.value0ForTypeX != null) {
            try {
                int tempDrawOddChange = Float.compare(Float.parseFloat(value0ForTypeX), Float.parseFloat(other.value0ForTypeX));
                drawOdsChange = tempDrawOddChange;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same comparison as doChuChange but on the valueForType fields; both methods write the same
     * three change fields, so whichever runs last decides what the change getters report.
     */
    public void doJiChange(MatchIndex other) {
        if (other.valueForType1 != null) {
            try {
                int tempHomeOddChange = Float.compare(Float.parseFloat(valueForType1), Float.parseFloat(other.valueForType1));
                homeOdsChange = tempHomeOddChange;
            } catch (Exception e) {
            }
        }
        if (other.valueForType2 != null) {
            try {
                int tempAwayOddChange = Float.compare(Float.parseFloat(valueForType2), Float.parseFloat(other.valueForType2));
                awayOdsChange = tempAwayOddChange;
            } catch (Exception e) {
            }
        }
        if (other.valueForTypeX != null) {
            try {
                int tempDrawOddChange = Float.compare(Float.parseFloat(valueForTypeX), Float.parseFloat(other.valueForTypeX));
                drawOdsChange = tempDrawOddChange;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Change getters return the last stored comparison sign, which stays 0 until doChuChange or
     * doJiChange sets it.
     */
    public int getAwayOdsChange() {
        return awayOdsChange;
    }

    /**
     * Id-style getters return "" instead of null, so callers can compare or concatenate the result
     * without a null check.
     */
    public String getBookId() {
        if (bookId == null) {
            return "";
        }
        return bookId;
    }

    /**
     * When bookName is non-empty and contains none of "最高", "最低", "平局" or "平均", its last character
     * is replaced by "*": "ABCD" becomes "ABC*", and a one-character name becomes just "*". A name
     * containing any of those markers is returned whole, and a null or empty name falls through to
     * DefaultV.orEmpty.
     */
    public String getBookName() {
        if (bookName != null && bookName.length() > 0) {
            if (!bookName.contains("最高") && !bookName.contains("最低") &&
                    !bookName.contains("平局") && !bookName.contains("平均")) {
                return bookName.substring(0, bookName.length() - 1) + "*";
            } else {
                return bookName;
            }
        }
        return DefaultV.orEmpty(bookName);
    }

    public String getCreateTime() {
        if (createTime == null) {
            return "";
        }
        return createTime;
    }

    public int getDrawOdsChange() {
        return drawOdsChange;
    }

    public int getHomeOdsChange() {
        return homeOdsChange;
    }

    public String getMatchId() {
        if (matchId == null) {
            return "";
        }
        return matchId;
    }

    /**
     * Returns null both when matchId is null and when Integer.parseInt rejects it, for example
     * "12a" or a value beyond int range, so callers cannot tell the two cases apart; "305" yields
     * 305.
     */
    public Integer getMatchIdForInt() {
        if (matchId == null) {
            return null;
        }
        Integer matchIdInt = null;
        try {
            matchIdInt = Integer.parseInt(matchId);
        } catch (Exception e) {
        }
        return matchIdInt;
    }

    public String getOddTime() {
        return StringUtils.safeString(oddTime);
    }

    public String getOddType() {
        if (oddType == null) {
            return "";
        }
        return oddType;
    }

    /**
     * This getter and the others of the same shape return the placeholder "-" for both null and
     * empty strings, because TextUtils.isEmpty treats the two alike.
     */
    public String getOvalue() {
        if (TextUtils.isEmpty(ovalue)) {
            return "-";
        }
        return ovalue;
    }

    public String getOvalue0() {
        if (TextUtils.isEmpty(ovalue0)) {
            return "-";
        }
        return ovalue0;
    }

    public String getOvalue0Num() {
        if (TextUtils.isEmpty(ovalue0Num)) {
            return "-";
        }
        return ovalue0Num;
    }

    public String getOvalue0Slash() {
        if (TextUtils.isEmpty(ovalue0Slash)) {
            return "-";
        }
        return ovalue0Slash;
    }

    public String getOvalueNum() {
        if (TextUtils.isEmpty(ovalueNum)) {
            return "-";
        }
        return ovalueNum;
    }

    public String getOvalueSlash() {
        if (TextUtils.isEmpty(ovalueSlash)) {
            return "-";
        }
        return ovalueSlash;
    }

    public String getRetrunRate() {
        if (TextUtils.isEmpty(retrunRate)) {
            return "-";
        }
        return retrunRate;
    }

    public String getRetrunRate0() {
        if (TextUtils.isEmpty(retrunRate0)) {
            return "-";
        }
        return retrunRate0;
    }

    public String getTypeId() {
        return StringUtils.safeString(typeId);
    }

    /**
     * Maps each of four typeId pairs to one query id chosen by isAsia: "121" or "1" gives "13"
     * when isAsia is true and "1" otherwise, and 122/3, 128/2 and 130/9 work the same way. Any
     * other typeId, null included, is returned unchanged, so unlike getTypeId this method can
     * return null.
     */
    public String getTypeId4Query(boolean isAsia) {
        if ("121".equals(typeId) || "1".equals(typeId)) {
            return isAsia ? "13" : "1";
        } else if ("122".equals(typeId) || "3".equals(typeId)) {
            return isAsia ? "14" : "3";
        } else if ("128".equals(typeId) || "2".equals(typeId)) {
            return isAsia ? "12" : "2";
        } else if ("130".equals(typeId) || "9".equals(typeId)) {
            return isAsia ? "26" : "9";
        }
        return typeId;
    }

    public String getValue0ForType1() {
        if (TextUtils.isEmpty(value0ForType1)) {
            return "-";
        }
        return value0ForType1;
    }

    /**
     * 欧赔方式返回赔率，即展示值加1
     */
    public String getValue0ForType1ForEurope() {
        if (TextUtils.isEmpty(value0ForType1)) {
            return "-";
        }
        // Only typeId "2" or "128" keeps the raw value; any other typeId, null included, goes
        // through the +1 conversion.
        if (!TextUtils.equals(typeId, "2") && !TextUtils.equals(typeId, "128")) {//如果是香港水位则用香港方式展示
            try {
                // BigDecimal keeps the input's scale, so "0.85" becomes "1.85" and "0.850" becomes
                // "1.850"; a string BigDecimal cannot parse falls through to the raw value below.
                return new BigDecimal(value0ForType1).add(BigDecimal.ONE).toString();
            } catch (Exception e) {
            }
            return value0ForType1;
        } else {
            return value0ForType1;
        }
    }

    public String getValue0ForType2() {
        if (TextUtils.isEmpty(value0ForType2)) {
            return "-";
        }
        return value0ForType2;
    }

    /**
     * 欧赔方式返回赔率，即展示值加1
     */
    public String getValue0ForType2ForEurope() {
        if (TextUtils.isEmpty(value0ForType2)) {
            return "-";
        }
        // Same typeId rule and +1 conversion as getValue0ForType1ForEurope, applied to
        // value0ForType2.
        if (!TextUtils.equals(typeId, "2") && !TextUtils.equals(typeId, "128")) {//如果是香港水位则用香港方式展示
            try {
                return new BigDecimal(value0ForType2).add(BigDecimal.ONE).toString();
            } catch (Exception e) {
            }
            return value0ForType2;
        } else {
            return value0ForType2;
        }
    }

    public String getValue0ForTypeX() {
        if (TextUtils.isEmpty(value0ForTypeX)) {
            return "-";
        }
        return value0ForTypeX;
    }

    public String getValue2() {
        return value2;
    }

    public String getValueForType1() {
        if (TextUtils.isEmpty(valueForType1)) {
            return "-";
        }
        return valueForType1;
    }

    /**
     * 欧赔方式返回赔率，即展示值加1
     */
    public String getValueForType1ForEurope() {
        if (TextUtils.isEmpty(valueForType1)) {
            return "-";
        }
        // Same typeId rule and +1 conversion as getValue0ForType1ForEurope, applied to
        // valueForType1.
        if (!TextUtils.equals(typeId, "2") && !TextUtils.equals(typeId, "128")) {//如果是香港水位则用香港方式展示
            try {
                return new BigDecimal(valueForType1).add(BigDecimal.ONE).toString();
            } catch (Exception e) {
            }
            return valueForType1;
        } else {
            return valueForType1;
        }
    }

    public String getValueForType2() {
        if (TextUtils.isEmpty(valueForType2)) {
            return "-";
        }
        return valueForType2;
    }

    /**
     * 欧赔方式返回赔率，即展示值加1
     */
    public String getValueForType2ForEurope() {
        if (TextUtils.isEmpty(valueForType2)) {
            return "-";
        }
        // Same typeId rule and +1 conversion as getValue0ForType1ForEurope, applied to
        // valueForType2.
        if (!TextUtils.equals(typeId, "2") && !TextUtils.equals(typeId, "128")) {//如果是香港水位则用香港方式展示
            try {
                return new BigDecimal(valueForType2).add(BigDecimal.ONE).toString();
            } catch (Exception e) {
            }
            return valueForType2;
        } else {
            return valueForType2;
        }
    }

    public String getValueForTypeX() {
        if (TextUtils.isEmpty(valueForTypeX)) {
            return "-";
        }
        return valueForTypeX;
    }

    /**
     * Returns "-" for a null or empty vsScore; any non-empty value is passed through
     * DefaultV.orEmpty.
     */
    public String getVsScore() {
        if (TextUtils.isEmpty(vsScore)) {
            return "-";
        }
        return DefaultV.orEmpty(vsScore);
    }

    public boolean isAvgBookId() {
        return isAvgBookId;
    }

    public boolean isFisertJS() {
        return fisertJS;
    }

    /**
     * Always 0, so every MatchIndex has the same view type in a multi-item adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Declared late in the class but still bound to the "vsScore" key like the fields above.
     */
    @SerializedName("vsScore")
    private String vsScore;


    /**
     * majorFlag has no serialized name and is changed only through setMajorFlag inside this class.
     */
    private boolean majorFlag;

    public boolean isMajorFlag() {
        return majorFlag;
    }

    public void setMajorFlag(boolean majorFlag) {
        this.majorFlag = majorFlag;
    }

    public boolean isMaxBookId() {
        return isMaxBookId;
    }

    public boolean isMinBookId() {
        return isMinBookId;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setAvgBookId(boolean avgBookId) {
        isAvgBookId = avgBookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFisertJS(boolean fisertJS) {
        this.fisertJS = fisertJS;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMaxBookId(boolean maxBookId) {
        isMaxBookId = maxBookId;
    }

    public void setMinBookId(boolean minBookId) {
        isMinBookId = minBookId;
    }

    public void setOddTime(String oddTime) {
        this.oddTime = oddTime;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public void setOvalue0Num(String ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public void setOvalue0Slash(String ovalue0Slash) {
        this.ovalue0Slash = ovalue0Slash;
    }

    public void setOvalueNum(String ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public void setRetrunRate(String retrunRate) {
        this.retrunRate = retrunRate;
    }

    public void setRetrunRate0(String retrunRate0) {
        this.retrunRate0 = retrunRate0;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public void setTypeId(String typeId) {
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

    public void setValue2(String value2) {
        this.value2 = value2;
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

    public void setVsScore(String vsScore) {
        this.vsScore = vsScore;
    }

    /**
     * The wheel shows the masked name from getBookName, so "ABCD" appears as "ABC*".
     */
    @Override
    public String getWheelText() {
        return getBookName();
    }

    /**
     * The sort direction comes from this comparator instance's isSort, not from either argument:
     * true sorts createTime ascending and false sorts it descending. The comparison uses plain
     * String order, so timestamps only sort chronologically when they share one fixed-width
     * format. Both createTime values must be non-null, because the raw field is compared rather
     * than getCreateTime.
     */
    @Override
    public int compare(MatchIndex o1, MatchIndex o2) {
        if (isSort) {
            return o1.createTime.compareTo(o2.createTime);
        } else {
            return o2.createTime.compareTo(o1.createTime);
        }
    }

    /*自定义条件--------开始*/
    public boolean isLock = true;//是否锁定

    /*自定义条件--------结束*/
}
