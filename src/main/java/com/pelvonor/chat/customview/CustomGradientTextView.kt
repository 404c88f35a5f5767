/*
 * Colours a text view's glyphs with a two-colour linear gradient, running either horizontally or
 * vertically, by putting a shader on the view's own text paint. Orientation and colours come from
 * styled attributes in the constructor, or from updateInfo. onSizeChanged builds the gradient once
 * the measured length along the chosen axis is non-zero. After that, the cached mViewWidth or
 * mViewHeight stops the gradient from being rebuilt on later size changes.
 */
package com.pelvonor.chat.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.cydatra.huanxin.R

class CustomGradientTextView : AppCompatTextView {
    private var mPaint: Paint? = null
    private var mLinearGradient: LinearGradient? = null
    private var isHorizontal = false
    private var mViewWidth = 0f
    private var mViewHeight = 0f
    private var fromColor = 0
    private var toColor = 0

    /**
     * Generates the (Context) and (Context, AttributeSet?) constructors and defaults the style to
     * the theme's textViewStyle.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? =null) : this(context,attrs,android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        val typeArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomGradientTextView
        )
        // "2" selects a vertical gradient
        isHorizontal = "2" != typeArray.getString(R.styleable.CustomGradientTextView_cgt_orientation)
        fromColor = typeArray.getColor(R.styleable.CustomGradientTextView_cgt_from_color, 0xffffff)
        toColor = typeArray.getColor(R.styleable.CustomGradientTextView_cgt_to_color, 0)
        // Returns the TypedArray for reuse, so it must come after every attribute has been read.
        typeArray.recycle()
    }

    /**
     * Only stores the values and does not redraw; they are read the next time onSizeChanged
     * creates a shader, while the cached dimension is still zero.
     */
    fun updateInfo(horizontal: Boolean, colorFrom: Int, colorTo: Int) {
        this.isHorizontal = horizontal
        this.fromColor = colorFrom
        this.toColor = colorTo
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isHorizontal) {
            // A zero width means no shader has been built yet; a non-zero width skips the rebuild.
            if (mViewWidth == 0f) {
                mViewWidth = measuredWidth.toFloat()
                // A measured width of 0 leaves the cache at 0, so the next size change tries
                // again.
                if (mViewWidth > 0) {
                    // This is the TextView's text paint, so its shader colours the glyphs that
                    // super.onDraw draws.
                    mPaint = paint
                    // The gradient spans the full width, so with width 300 fromColor sits at x 0
                    // and toColor at x 300, and MIRROR reflects it beyond that.
                    mLinearGradient = LinearGradient(
                        0F, 0F, mViewWidth, 0F, intArrayOf(
                            fromColor,
                            toColor
                        ), null, Shader.TileMode.MIRROR
                    )
                    mPaint?.shader = mLinearGradient
                }
            }
        } else {
            if (mViewHeight == 0f) {
                mViewHeight = measuredHeight.toFloat()
                if (mViewHeight > 0) {
                    mPaint = paint
                    mLinearGradient = LinearGradient(
                        0F, 0F, 0F, mViewHeight, intArrayOf(
                            fromColor,
                            toColor
                        ), null, Shader.TileMode.MIRROR
                    )
                    mPaint?.shader = mLinearGradient
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
