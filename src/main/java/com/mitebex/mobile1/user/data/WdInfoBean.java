/*
 * Plain data holder that Gson fills from JSON, each field bound to the key named in its
 * @SerializedName; accessors read and write fields directly, with no conversion or null handling.
 */
package com.mitebex.mobile1.user.data;

import com.google.gson.annotations.SerializedName;

/**
 * 本月提现信息展示
 */
public class WdInfoBean {
  @SerializedName("drawQuotaMonth")
  public String drawQuotaMonth;
  @SerializedName("drawTimesMonth")
  public String drawTimesMonth;
  @SerializedName("level")
  public String level;
  /**
   * Its accessors are getWdAmount and setWdAmount and toString labels it wdAmount, but the JSON
   * key stays adWAmount.
   */
  @SerializedName("adWAmount")
  public String adWAmount;
  /**
   * Being a primitive int, this reads 0 when the key is missing from the JSON, while absent String
   * fields stay null.
   */
  @SerializedName("adWNum")
  public int adWNum;
  @SerializedName("drawRemainingQuotaMonth")
  public String drawRemainingQuotaMonth;

  public String getDrawQuotaMonth() {
    return drawQuotaMonth;
  }

  public String getDrawRemainingQuotaMonth() {
    return drawRemainingQuotaMonth;
  }

  public String getDrawTimesMonth() {
    return drawTimesMonth;
  }

  public String getLevel() {
    return level;
  }

  public String getWdAmount() {
    return adWAmount;
  }

  public int getWdNum() {
    return adWNum;
  }

  public void setDrawQuotaMonth(String drawQuotaMonth) {
    this.drawQuotaMonth = drawQuotaMonth;
  }

  public void setDrawRemainingQuotaMonth(String drawRemainingQuotaMonth) {
    this.drawRemainingQuotaMonth = drawRemainingQuotaMonth;
  }

  public void setDrawTimesMonth(String drawTimesMonth) {
    this.drawTimesMonth = drawTimesMonth;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setWdAmount(String adWAmount) {
    this.adWAmount = adWAmount;
  }

  public void setWdNum(int adWNum) {
    this.adWNum = adWNum;
  }

  /**
   * String values are wrapped in single quotes and the int count is not; a null field prints as
   * null.
   */
  @Override
  public String toString() {
    return "WdInfoBean{"
        + "drawQuotaMonth='"
        + drawQuotaMonth
        + '\''
        + ", drawTimesMonth='"
        + drawTimesMonth
        + '\''
        + ", level='"
        + level
        + '\''
        + ", wdAmount='"
        + adWAmount
        + '\''
        + ", wdNum="
        + adWNum
        + ", drawRemainingQuotaMonth='"
        + drawRemainingQuotaMonth
        + '\''
        + '}';
  }
}
