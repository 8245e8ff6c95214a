/*
 * Every server call goes through get, which returns a 200 answer's body or null, so callers treat
 * null as failure. VIP is the "isVip" flag in the "pay_sdk" preferences: recordVip only ever sets
 * it, and isVip reads it. pay keeps its work in the activity's lifecycleScope and moves the
 * PaymentApps call to the IO dispatcher.
 */
package com.tools.pay

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.pay.PayRequest
import com.tools.app.AppContext
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.gson
import com.wenx.translation.tool.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Sku
import org.json.JSONObject
import paymentapp.PaymentApps
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's pay module: SKUs and orders from the pay server, payment through the payment app of
 * the SKU's type, and the VIP state that a payment or a found account leaves.
 */
object PaySdk {
    /**
     * Null both before any prefetch and after loadSkus has taken the kept list.
     */
    private var prefetched: List<Sku>? = null
    /**
     * A weak reference, so a bound view does not keep its screen alive.
     */
    private var boundButton: WeakReference<View>? = null

    private val prefs
        get() = AppContext.context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)

    fun isVip(): Boolean = prefs.getBoolean("isVip", false)

    private fun recordVip() = prefs.edit().putBoolean("isVip", true).apply()

    /**
     * The SKUs from the pay server, or null when they can't be had. A list kept by prefetchSkus is
     * used once instead of asking again.
     */
    suspend fun loadSkus(): List<Sku>? = prefetched?.also { prefetched = null } ?: fetchSkus()

    suspend fun prefetchSkus() {
        prefetched = fetchSkus()
    }

    private suspend fun fetchSkus(): List<Sku>? =
        get("/skus")?.let { gson().fromJson<List<Sku>>(it, ParameterizedTypeImpl(Sku::class.java)) }

    /**
     * The view is disabled while a payment is under way.
     */
    fun bindButton(view: View) {
        boundButton = WeakReference(view)
    }

    /**
     * Orders the sku and pays it with the payment app of its type. onSuccess runs on the main
     * thread only for a paid order.
     */
    fun pay(activity: FragmentActivity, sku: Sku, onSuccess: (Sku) -> Unit) {
        val button = boundButton?.get()
        // Disabled before the request and re-enabled once the order and payment end, paid or not.
        button?.isEnabled = false
        activity.lifecycleScope.launch {
            val order = get("/order?sku=${encode(sku.id)}&type=${sku.type}")
                ?.let { gson().fromJson(it, PayRequest::class.java) }
            // A missing order counts as unpaid and never reaches PaymentApps.
            val paid = order != null && withContext(Dispatchers.IO) {
                PaymentApps.pay(sku.type, order.resolveOrderInfo())
            }
            button?.isEnabled = true
            if (paid) {
                recordVip()
                onSuccess(sku)
            }
        }
    }

    /**
     * Asks the pay server whether the account is VIP, and records VIP when it is.
     */
    suspend fun findAccount(account: String): Boolean {
        // A failed request gives null, which "== true" turns into false; a body without "vip" also
        // reads as false.
        val found = get("/account?id=${encode(account)}")?.let { JSONObject(it).optBoolean("vip") } == true
        if (found) {
            recordVip()
        }
        return found
    }

    /**
     * Form encoding: "a b&c" becomes "a+b%26c".
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    /**
     * Runs on the IO dispatcher. Connecting and reading each wait at most 5000 ms, and any
     * IOException, including a timeout, yields null.
     */
    private suspend fun get(path: String): String? = withContext(Dispatchers.IO) {
        try {
            val connection = URL(AppContext.context.getString(R.string.pay_server_url) + path)
                .openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            try {
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    connection.inputStream.bufferedReader().use { it.readText() }
                } else {
                    null
                }
            } finally {
                // Disconnects whether the body was read or the status was not 200.
                connection.disconnect()
            }
        } catch (e: IOException) {
            null
        }
    }
}
