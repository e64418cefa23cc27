/*
 * Paints a filled shape in one colour with a text centred on it. Config implements both builder
 * interfaces, so beginConfig and endConfig return the same object and settings add up across
 * calls. buildRound passes that Config to the private constructor with an oval shape, and the
 * constructor copies text colour, font and size into the drawable. The text size is fixed if
 * fontSize was set; otherwise it is half the shorter side of the bounds, worked out on each draw.
 */
package com.welmeria.uikit.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.Shape

/**
 * A solid shape in one colour with a short text (e.g. a person's initials) drawn in its centre.
 * Built with [builder]: `builder().beginConfig().bold().textColor(..).endConfig().buildRound(text, color)`.
 */
class TextColoredDrawable private constructor(config: Config, shape: Shape, private val text: String, color: Int) :
    ShapeDrawable(shape) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = config.textColor
        textAlign = Paint.Align.CENTER
        // Typeface.create with BOLD derives the bold style of the chosen font.
        typeface = if (config.bold) Typeface.create(config.font, Typeface.BOLD) else config.font
    }
    private val fontSize = config.fontSize

    init {
        // paint is ShapeDrawable's own fill paint, so the shape takes the colour given to
        // buildRound.
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        // With no size set, 96 × 96 bounds give 48 px text. Because this runs on every draw, the
        // size follows any change of bounds.
        textPaint.textSize = if (fontSize > 0) fontSize.toFloat() else minOf(r.width(), r.height()) / 2f
        // The baseline sits so the text's vertical middle is the shape's middle.
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    interface IConfigBuilder {
        fun bold(): IConfigBuilder
        fun useFont(font: Typeface): IConfigBuilder
        fun textColor(color: Int): IConfigBuilder
        fun fontSize(size: Int): IConfigBuilder
        fun endConfig(): IShapeBuilder
    }

    interface IShapeBuilder {
        fun beginConfig(): IConfigBuilder
        fun buildRound(text: String, color: Int): TextColoredDrawable
    }

    /**
     * Values are copied when a drawable is built, so changing this Config afterwards does not
     * alter drawables already built from it.
     */
    private class Config : IConfigBuilder, IShapeBuilder {
        var bold = false
        var font: Typeface = Typeface.DEFAULT
        var textColor = Color.WHITE
        /**
         * -1 means no size was set. Any value of 0 or below falls back to the size taken from the
         * bounds.
         */
        var fontSize = -1

        override fun bold() = apply { bold = true }
        override fun useFont(font: Typeface) = apply { this.font = font }
        override fun textColor(color: Int) = apply { textColor = color }
        override fun fontSize(size: Int) = apply { fontSize = size }
        override fun endConfig(): IShapeBuilder = this
        override fun beginConfig(): IConfigBuilder = this
        override fun buildRound(text: String, color: Int) = TextColoredDrawable(this, OvalShape(), text, color)
    }

    companion object {
        /**
         * Each call starts a fresh Config with defaults: normal weight, the default font and white
         * text.
         */
        fun builder(): IShapeBuilder = Config()
    }
}
