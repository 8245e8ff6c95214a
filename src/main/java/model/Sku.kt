package model

import com.google.gson.annotations.SerializedName

/**
 * One product of the pay server. type is the payment app (0 WeChat, 1 Alipay); periodType is the
 * period (0 year, 1 quarter, 2 month, 5 week, 4 lifetime). price and discount are in yuan, amount
 * in cents spread over count units.
 */
class Sku(
    @SerializedName(value = "id") val id: String = "",
    @SerializedName(value = "type") val type: Int = 0,
    @SerializedName(value = "channel") val periodType: Int = 0,
    @SerializedName(value = "title") val title: String = "",
    @SerializedName(value = "price") val price: Double = 0.0,
    @SerializedName(value = "discount") val discount: Double = 0.0,
    @SerializedName(value = "amount") val amount: Long = 0L,
    @SerializedName(value = "count") val count: Int = 1,
    @SerializedName(value = "external") val external: String? = null,
    @SerializedName(value = "tip") val tip: String? = null,
    @SerializedName(value = "isTrial") val isTrial: Boolean = false,
    @SerializedName(value = "subscribeType") val subscribeType: Int = 0
)
