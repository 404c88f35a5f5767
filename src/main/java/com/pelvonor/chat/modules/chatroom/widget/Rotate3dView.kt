/*
 * Draws a two-sided card that flips around its vertical axis. addBitmap loads the front, back and
 * large-award images from resource ids and sets the text color. toFront and toBack move the
 * degrees field between 180 and 0 on the activity's lifecycleScope, redrawing as they go. onDraw
 * turns degrees into a Camera Y-rotation pivoted at the view center, then draws either the front
 * with its gift layers or the back. Nothing is drawn until addBitmap has supplied the front and
 * back bitmaps.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.pelvonor.chat.utils.OtherUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Rotate3dView : View {
    /**
     * Rotation angle in degrees: 0 shows the front and 180 the back. Only toFront and toBack
     * change it.
     */
    var degrees: Float = 0f
        private set
    private var frontBitmap: Bitmap? = null
    private var backBitmap: Bitmap? = null
    private var awardBigBitmap: Bitmap? = null
    private var giftBitmap: Bitmap? = null
    private var giftName: String? = null
    private var isBig: Boolean = false
    private var scale = 1f

    private val paint: Paint by lazy {
        Paint()
    }
    private val paintText: Paint by lazy {
        Paint()
    }
    private val matrixNew: Matrix by lazy {
        Matrix()
    }
    private val camera: Camera by lazy {
        Camera()
    }
    private val mValues = FloatArray(9)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val mOptions = BitmapFactory.Options()

        mOptions.inSampleSize = 8

        paint.apply {
            color = Color.RED
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        paintText.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textSize = OtherUtils.dpToPx(9).toFloat()
            textAlign = Paint.Align.CENTER
        }
        // The screen density, used by onDraw to divide the perspective terms of the rotation
        // matrix.
        scale = resources.displayMetrics.density
    }

    /**
     * Arguments are drawable resource ids. This clears giftName and isBig but leaves giftBitmap as
     * it was, and it does not trigger a redraw.
     */
    fun addBitmap(frontBitmap: Int, backBitmap: Int, awardBigBitmap: Int, textColor: Int) {
        val mOptions = BitmapFactory.Options()
        mOptions.inSampleSize = 8

        this.frontBitmap = BitmapFactory.decodeResource(resources, frontBitmap)
        this.backBitmap = BitmapFactory.decodeResource(resources, backBitmap)
        this.awardBigBitmap = BitmapFactory.decodeResource(resources, awardBigBitmap)
        paintText.apply {
            color = textColor
        }

        giftName = null
        isBig = false
    }

    /**
     * Replaces the gift layers without touching degrees. postInvalidate may be called from any
     * thread.
     */
    fun updateFrontBitmap(giftBitmap: Bitmap?, giftName: String?) {
        this.giftBitmap = giftBitmap
        this.giftName = giftName
        postInvalidate()
    }

    /**
     * Starts from the back. With needDuration, degrees drops 10 every 10 ms, 180, 170 down to 0,
     * which is 18 steps. Without it, degrees jumps straight to 0. When the context is not an
     * AppCompatActivity nothing is launched, so degrees stays at 180. The empty handler swallows
     * any coroutine exception.
     */
    fun toFront(context: Context, giftBitmap: Bitmap? = null, giftName: String? = null, is_big: Boolean = false, needDuration: Boolean = false, l: ((isBig: Boolean) -> Unit)? = null) {
        degrees = BACK_DEGREE
        this.giftBitmap = giftBitmap
        this.giftName = giftName
        this.isBig = is_big

        if (context is AppCompatActivity) {
            context.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                if (needDuration) {
                    while (degrees > FRONT_DEGREE) {
                        degrees -= 10
                        delay(10)
                        postInvalidate()
                    }
                }
                degrees = FRONT_DEGREE
                postInvalidate()
                // The award shows only during the flip. Once it is nulled here, it stays null
                // until addBitmap runs again. The callback receives the caller's is_big, not the
                // cleared field.
                isBig = false
                awardBigBitmap = null
                postInvalidate()
                l?.invoke(is_big)
            }
        }
    }

    /**
     * Mirror of toFront: degrees runs 0, 10 up to 180 in steps of 10, or jumps straight to 180
     * without needDuration.
     */
    fun toBack(context: Context, needDuration: Boolean = false) {
        degrees = FRONT_DEGREE
        if (context is AppCompatActivity) {
            context.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                if (needDuration) {
                    while (degrees < BACK_DEGREE) {
                        degrees += 10
                        delay(10)
                        postInvalidate()
                    }
                }
                degrees = BACK_DEGREE
                postInvalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0 || canvas == null || frontBitmap == null || backBitmap == null) {
            return
        }
        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()
        // Top-left corner that centers the bitmap, using integer halving: width 300 and bitmap 200
        // give 150 - 100 = 50.
        val centerFrontX = centerX - (frontBitmap?.width!!.div(2))
        val centerFrontY = centerY - (frontBitmap?.height!!.div(2))
        // A null bitmap gives an offset of 0, so its corner is the view center. It is not drawn in
        // that case anyway.
        val centerAwardBigX = centerX - (awardBigBitmap?.width?.div(2) ?: 0)
        val centerAwardBigY = centerY - (awardBigBitmap?.height?.div(2) ?: 0)
        val centerGiftX = centerX - (giftBitmap?.width?.div(2) ?: 0)
        val centerGiftY = centerY - (giftBitmap?.height?.div(2) ?: 0)

        canvas.save()
        camera.save()
        matrixNew.setTranslate(0f, 0f)

        // Past 90 degrees the card is rotated by degrees - 180 so the back faces the viewer
        // unmirrored. For example, 150 becomes -30.
        if (degrees < 90)
            camera.rotateY(degrees)
        else
            camera.rotateY(degrees - 180)
        camera.getMatrix(matrixNew)
        camera.restore()

        matrixNew.getValues(mValues)
        // Indices 6 and 7 are the perspective terms. Dividing them by density flattens the
        // perspective by that factor.
        mValues[6] = mValues[6] / scale
        mValues[7] = mValues[7] / scale
        matrixNew.setValues(mValues)

        //调用matrix.preTranslate、matrix.postTranslate方法设置矩阵作用区域，平移到特定坐标
        val mPreX = centerX
        val mPreY = centerY

        // Moves the pivot to the view center. Without this, the rotation would swing around the
        // top-left corner.
        matrixNew.preTranslate(-mPreX, -mPreY)
        matrixNew.postTranslate(mPreX, mPreY)
        canvas.setMatrix(matrixNew)
        if (degrees < 90) {
            canvas.drawBitmap(frontBitmap!!, centerFrontX, centerFrontY, null)
            giftName?.let {
                //计算baseline
                val fontMetrics = paintText.fontMetrics
                // Offset from the text's vertical center to its baseline. The name is centered
                // horizontally, 20dp below the top plus this offset.
                val distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
                canvas.drawText(giftName!!, centerX, distance + OtherUtils.dpToPx(20), paintText)
            }
            if (isBig) {
                awardBigBitmap?.let {
                    canvas.drawBitmap(awardBigBitmap!!, centerAwardBigX, centerAwardBigY, null)
                }
            }
            // Drawn last, so the gift sits above the front image and the award.
            giftBitmap?.let {
                canvas.drawBitmap(giftBitmap!!, centerGiftX, centerGiftY, null)
            }
        } else {
            // The back uses the front bitmap's offsets for its position.
            canvas.drawBitmap(backBitmap!!, centerFrontX, centerFrontY, null)
        }
        canvas.restore()
    }

    companion object {
        const val FRONT_DEGREE = 0f
        const val BACK_DEGREE = 180f
    }
}
