/*
 * Fades the top half, the right edge, or both of a RecyclerView's content to transparent. draw
 * renders the list into an offscreen layer, then paints rectangles with a DST_IN paint, so the
 * gradient's alpha is multiplied into the layer. onSizeChanged must run first to create the
 * shaders, and the two setters choose which regions are masked and redraw the view.
 */
package com.pelvonor.chat.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * 淡入淡出裁剪
 */
class FadingRecyclerView : RecyclerView {

    //渐变类型
    private var isTopGradient: Boolean = false
    private var isRightGradient: Boolean = false

    private var paint: Paint? = null
    private var topShader: Shader? = null
    private var rightShader: Shader? = null
    /**
     * Length in pixels of the transparent-to-opaque ramp at the start of each gradient.
     */
    private val spanPixel : Int = 100
    /**
     * Cached as floats in onSizeChanged so draw can use them directly.
     */
    private var height: Float = 0f
    private var width: Float = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        paint = Paint()
        paint!!.setAntiAlias(true)
        // DST_IN keeps the pixels already drawn, scaled by the alpha of the shader, so transparent
        // stops erase content and opaque stops keep it.
        val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        paint?.setXfermode(xfermode)
    }

    fun setTopGradient(isTopGradient: Boolean) {
        this.isTopGradient = isTopGradient
        invalidate()
    }

    fun setRightGradient(isRightGradient: Boolean) {
        this.isRightGradient = isRightGradient
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h.toFloat()
        width = w.toFloat()
        // Fraction of the half-height gradient taken by the ramp: with height 400, half is 200, so
        // rate = 100 / 200 = 0.5 and alpha rises over the first 100 px, then stays opaque to 200.
        val rate = spanPixel / (height / 2)
        topShader = LinearGradient(
            0f,
            0f,
            0f,
            height / 2,
            intArrayOf(0x00000000, -0x1000000, -0x1000000),
            floatArrayOf(0f, rate, 1f),
            Shader.TileMode.CLAMP
        )
        // Both directions share one paint; each shader is kept and set on the paint before its
        // region is drawn.
        // Runs leftward from the right edge over height / 2 pixels.
        rightShader = LinearGradient(
            width,
            0f,
            width - height / 2,
            0f,
            intArrayOf(0x00000000, -0x1000000, -0x1000000),
            floatArrayOf(0f, rate, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(c: Canvas) {
        // The layer keeps DST_IN working only on the list's own pixels, not on whatever lies
        // behind the view; restore composites the result back.
        c.saveLayer(0f, 0f, width, height, null, Canvas.ALL_SAVE_FLAG)
        super.draw(c)
        if (isTopGradient) {
            paint!!.setShader(topShader)
            c.drawRect(0f, 0f, width, height / 2, paint!!)
        }
        if (isRightGradient) {
            paint!!.setShader(rightShader)
            // This band is height / 2 wide to match the gradient length, so the right fade depends
            // on height, not width.
            c.drawRect(width - height / 2, 0f, width, height, paint!!)
        }
        c.restore()
    }
}
