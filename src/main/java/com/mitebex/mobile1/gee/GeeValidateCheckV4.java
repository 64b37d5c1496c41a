/*
 * Request body for the V4 server check. Gee4Utils fills it through the setters from the snake_case
 * keys of the captcha result, and Gson writes the fields back out under camelCase names. The class
 * has only setters, so its values are read solely through serialization.
 */
package com.mitebex.mobile1.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateCheckV4 {
    /*
    lot_number 验证id
    captchaOutput 结果
    passToken  验证通过码
    genTime 验证通过时间
     */

    @SerializedName("lotNumber")
    private String lotNumber;
    @SerializedName("captchaOutput")
    private String captchaOutput;
    @SerializedName("passToken")
    private String passToken;
    @SerializedName("genTime")
    private String genTime;

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setCaptchaOutput(String captchaOutput) {
        this.captchaOutput = captchaOutput;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }
}
