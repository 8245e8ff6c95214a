/*
 * Shared helpers: price formatting, one Gson instance, a List type for Gson, rounded clipping for
 * views, and toasts shown through the application context.
 */
package com.tools.app.common

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import com.google.gson.Gson
import com.tools.app.AppContext
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.DecimalFormat

/**
 * Always two decimals and at least one integer digit, with the default locale's symbols: 0.5
 * formats as "0.50" and 12 as "12.00".
 */
val moneyFormat = DecimalFormat("0.00")

fun formatPrice(price: Double): String = moneyFormat.format(price)

private val sharedGson = Gson()

fun gson(): Gson = sharedGson

/**
 * The type List<T>, so Gson reads a JSON array into a list of T.
 */
class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
}

fun View.setCornerRadius(radius: Float) {
    // getOutline reads the view's size whenever the outline is rebuilt, so the rounding follows
    // later size changes.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

fun toast(resId: Int) {
    toastText(AppContext.context.getString(resId))
}

/**
 * yOffset moves the toast vertically; null keeps the system's position.
 */
fun toastText(text: String, yOffset: Int? = null) {
    Toast.makeText(AppContext.context, text, Toast.LENGTH_SHORT).apply {
        // Keeps the current gravity and x offset and changes only the y offset.
        yOffset?.let { setGravity(gravity, xOffset, it) }
    }.show()
}
