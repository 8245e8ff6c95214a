/*
 * Stand-in for the pay server, which is not available here: a small HTTP server on 127.0.0.1.
 * GET /skus serves the SKU list from the JSON file it is given; GET /order?sku=&type= answers a
 * PayRequest with a new payOrderId (orderStr for Alipay, type 1; sign for WeChat, type 0);
 * GET /account?id= answers {"vip": false} unless a test's own call made that account VIP.
 */
package payserver

import app.pay.PayRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PayServer(private val skuFile: File) {
    private val vipAccounts = ConcurrentHashMap.newKeySet<String>()
    private lateinit var server: HttpServer

    fun makeVip(account: String) {
        vipAccounts.add(account)
    }

    fun start(port: Int): PayServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/skus") { reply(it, 200, skuFile.readText()) }
            createContext("/order") { reply(it, order(query(it))) }
            createContext("/account") { reply(it, 200, """{"vip":${query(it)["id"] in vipAccounts}}""") }
            start()
        }
        return this
    }

    fun stop() = server.stop(0)

    private fun order(query: Map<String, String>): String? {
        val skuId = query["sku"]
        val known = JsonParser.parseString(skuFile.readText()).asJsonArray
            .any { it.asJsonObject["id"]?.asString == skuId }
        if (!known) return null
        return Gson().toJson(PayRequest().apply {
            appId = "pay-server-stand-in"
            payOrderId = UUID.randomUUID().toString()
            nonceStr = UUID.randomUUID().toString().replace("-", "")
            timeStamp = (System.currentTimeMillis() / 1000).toString()
            if (query["type"] == "1") {
                orderStr = "out_trade_no=$payOrderId&sku=$skuId&timestamp=$timeStamp"
            } else {
                prepayId = "prepay_$payOrderId"
                sign = MessageDigest.getInstance("SHA-256")
                    .digest("$prepayId&$nonceStr&$timeStamp".toByteArray())
                    .joinToString("") { "%02x".format(it) }
            }
        })
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }

    private fun reply(exchange: HttpExchange, body: String?) =
        if (body == null) reply(exchange, 404, "{}") else reply(exchange, 200, body)

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
