/*
 * The two payment app choices; their ordinals and names follow the order written.
 */
package com.product.paylibrary.entitys;

/** The pay apps an order can be paid with. */
public enum PayWay {
    ALIPAY, WECHAT
}
