/*
 * Stand-in for the payment apps (Alipay for type 1, WeChat for type 0), which are not available
 * here. It answers unpaid unless a test's own call sets willPay.
 */
package paymentapp

object PaymentApps {
    @Volatile
    var willPay = false

    /**
     * Pays orderInfo with the app of type and answers whether it was paid.
     */
    fun pay(type: Int, orderInfo: String?): Boolean = willPay && type in 0..1 && !orderInfo.isNullOrEmpty()
}
