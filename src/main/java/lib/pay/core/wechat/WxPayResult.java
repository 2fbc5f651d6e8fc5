/*
 * Carries WeChat Pay's errCode and errStr from the EventBus post to WxPayHelper.handleResult.
 */
package lib.pay.core.wechat;

/** WeChat Pay's answer, posted on EventBus: errCode 0 paid, -2 cancelled, else failed. */
public class WxPayResult {
    public final int errCode;
    public final String errStr;

    public WxPayResult(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
