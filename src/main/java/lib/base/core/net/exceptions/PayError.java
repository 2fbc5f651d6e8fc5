/*
 * ApiError that also carries the PayResultEntity a pay app needs, so a caller that catches it can
 * pass payResult on to Alipay or WeChat Pay.
 */
package lib.base.core.net.exceptions;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;

import shared.base.core.net.error.ApiError;

/**
 * An order the server hands to a pay app instead of completing it: code 8002 for Alipay, 8001 for
 * WeChat Pay, with what that app needs.
 */
public class PayError extends ApiError {
    public final PayResultEntity payResult;

    public PayError(int code, String message, PayResultEntity payResult) {
        super(code, message);
        this.payResult = payResult;
    }

    public PayResultEntity getPayResult() {
        return payResult;
    }
}
