/*
 * Only payType and sign have getters; the WeChat fields are read directly from the public fields.
 * package is a Java keyword, so that field is named packageValue.
 */
package com.leo.afbaselibrary.nets.entities;

/**
 * A created order as a pay app takes it: payType "ALI" with the Alipay order string in sign, or
 * "WX" with the WeChat Pay request fields. Another payType means nothing is left to pay.
 */
public class PayResultEntity {
    public String payType;
    public String sign;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String paySign;

    public String getPayType() {
        return payType;
    }

    public String getSign() {
        return sign;
    }
}
