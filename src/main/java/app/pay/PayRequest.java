/*
 * Holds payment request fields that Gson maps by their JSON keys, and picks the order info string
 * to pass on: the order string when present, otherwise the signature.
 */
package app.pay;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PayRequest {
    @SerializedName("appId")
    public String appId;

    /**
     * 商户号
     */
    @SerializedName("partnerId")
    public String partnerId;

    /**
     * 预支付ID
     */
    @SerializedName("prepayId")
    public String prepayId;

    /**
     * 随机字符串
     */
    @SerializedName("nonceStr")
    public String nonceStr;

    /**
     * 时间戳
     */
    @SerializedName("timeStamp")
    public String timeStamp;

    /**
     * 扩展字段
     */
    @SerializedName("extPackage")
    public String extPackage;

    /**
     * 支付签名
     */
    @SerializedName("sign")
    public String sign;

    /**
     * 订单串
     */
    @SerializedName("orderStr")
    public String orderStr;

    /**
     * 支付订单ID
     */
    @SerializedName("payOrderId")
    public String payOrderId;

    /**
     * 有订单串时返回订单串，否则返回签名
     */
    public String resolveOrderInfo() {
        // TextUtils.isEmpty counts both null and "" as empty, so orderStr "" with sign "abc" gives
        // "abc", and if both are null the result is null.
        return !TextUtils.isEmpty(orderStr) ? orderStr : sign;
    }
}
