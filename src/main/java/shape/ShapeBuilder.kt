/*
 * Wraps one GradientDrawable: radius and solid set it and return the builder for chaining.
 */
package shape

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a rounded rectangle filled with one colour.
 */
class ShapeBuilder private constructor() {
    private val drawable = GradientDrawable()

    fun radius(px: Int): ShapeBuilder {
        drawable.cornerRadius = px.toFloat()
        return this
    }

    fun solid(color: Int): ShapeBuilder {
        drawable.setColor(color)
        return this
    }

    /**
     * Returns the same drawable each time, so calls made after build still change it.
     */
    fun build(): Drawable = drawable

    companion object {
        fun create() = ShapeBuilder()
    }
}
