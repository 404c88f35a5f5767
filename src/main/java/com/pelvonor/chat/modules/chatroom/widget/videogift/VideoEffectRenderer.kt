/*
 * Renders effect video with alpha through OpenGL ES 2.0. onSurfaceCreated builds the shader
 * program and an external OES texture, wraps it in a SurfaceTexture and a Surface, and hands that
 * Surface to the prepared listener so a decoder can write into it. Each new frame sets
 * frameUpdated and is passed to the frame listener. onDrawFrame then latches the latest image, if
 * any, and draws a quad scaled by scaleX and scaleY. The shader takes alpha from the left half of
 * the texture and colour from the right half, and outputs premultiplied colour. onSurfaceCreated
 * must run before frames are drawn, and onSurfaceTextureDestroyed releases the Surface.
 */
package com.pelvonor.chat.modules.chatroom.widget.videogift

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws an effect video whose frames hold the alpha mask in the left half and the colour in the
 * right half (so each frame is twice the shown width, as VideoEffectView assumes). The decoder
 * writes into the Surface handed to the surface-prepared listener; each frame is composed with its
 * alpha onto the transparent view. updateRadio() switches to centre-crop for the given sizes.
 */
class VideoEffectRenderer : SimpleGLTextureView.Renderer {
    /**
     * Called after frameUpdated is set, on every decoded frame.
     */
    private var frameAvailableListener: SurfaceTexture.OnFrameAvailableListener? = null
    /**
     * Gets a new Surface each time onSurfaceCreated runs.
     */
    private var surfacePreparedListener: ((Surface) -> Unit)? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var program = 0
    private var textureId = 0
    /**
     * The SurfaceTexture transform. It stays identity until the first frame is latched.
     */
    private val stMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /**
     * Volatile because these fields are written by the frame callback and updateRadio outside
     * onDrawFrame, which reads them.
     */
    @Volatile
    private var frameUpdated = false
    @Volatile
    private var scaleX = 1f
    @Volatile
    private var scaleY = 1f

    /**
     * Covers the whole texture, with corners in the same triangle-strip order as the vertices
     * built in onDrawFrame.
     */
    private val texCoords = floatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

    fun setOnSurfacePreparedListener(listener: (Surface) -> Unit) {
        surfacePreparedListener = listener
    }

    override fun setOnFrameAvailableListener(onFrameAvailableListener: SurfaceTexture.OnFrameAvailableListener) {
        frameAvailableListener = onFrameAvailableListener
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig?) {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // When the GL surface is created again, the old Surface and SurfaceTexture are released
        // before new ones replace them.
        surface?.release()
        surfaceTexture?.release()
        val texture = SurfaceTexture(textureId)
        texture.setOnFrameAvailableListener { st ->
            frameUpdated = true
            frameAvailableListener?.onFrameAvailable(st)
        }
        surfaceTexture = texture
        val newSurface = Surface(texture)
        surface = newSurface
        // The decoder must switch to this Surface. A Surface from an earlier call has been
        // released.
        surfacePreparedListener?.invoke(newSurface)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame() {
        val texture = surfaceTexture ?: return
        // updateTexImage runs only when a new frame arrived. Otherwise the last image and matrix
        // are drawn again.
        if (frameUpdated) {
            frameUpdated = false
            texture.updateTexImage()
            texture.getTransformMatrix(stMatrix)
        }
        // Clears to fully transparent, so only pixels the video's alpha keeps are visible.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        // A quad in normalized device coordinates. A scale above 1 pushes its edges past -1..1,
        // and the viewport cuts off the excess. The buffer is built again on every draw.
        val vertices = floatBuffer(floatArrayOf(-scaleX, -scaleY, scaleX, -scaleY, -scaleX, scaleY, scaleX, scaleY))
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices)
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords)
        // The SurfaceTexture transform goes to the vertex shader, which applies it to both sample
        // coordinates.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
    }

    override fun onSurfaceTextureDestroyed() {
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
    }

    /**
     * Centre-crop: the quad grows past the view on the axis where the video is relatively longer,
     * e.g. a 540x960 video in a 1080x1800 view is scaled 1.067 on x.
     */
    fun updateRadio(videoWidth: Int, videoHeight: Int, viewWidth: Int, viewHeight: Int) {
        // Any zero or negative size keeps the previous scale.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return
        val videoRatio = videoWidth.toFloat() / videoHeight
        val viewRatio = viewWidth.toFloat() / viewHeight
        // Example: 540x960 in 1080x1800 gives 0.5625 < 0.6, so the else branch sets scaleY =
        // 0.6/0.5625 ≈ 1.067. 1080x960 in 1080x1800 gives 1.125 > 0.6, so scaleX = 1.875.
        if (videoRatio > viewRatio) {
            scaleX = videoRatio / viewRatio
            scaleY = 1f
        } else {
            scaleX = 1f
            scaleY = viewRatio / videoRatio
        }
    }

    /**
     * Compiles both shaders, attaches them and links the program. The program handle is returned
     * without a status check.
     */
    private fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource))
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private companion object {
        /**
         * A direct buffer in native byte order, which glVertexAttribPointer can read. position(0)
         * makes GL read from the first value.
         */
        fun floatBuffer(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }

        /**
         * Maps the x coordinate into 0..0.5 for the alpha half and 0.5..1 for the colour half. For
         * example, x = 1 samples alpha at 0.5 and colour at 1.0. Both coordinates then go through
         * uSTMatrix.
         */
        const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            uniform mat4 uSTMatrix;
            varying vec2 vAlphaCoord;
            varying vec2 vColorCoord;
            void main() {
                gl_Position = aPosition;
                vAlphaCoord = (uSTMatrix * vec4(aTexCoord.x * 0.5, aTexCoord.y, 0.0, 1.0)).xy;
                vColorCoord = (uSTMatrix * vec4(aTexCoord.x * 0.5 + 0.5, aTexCoord.y, 0.0, 1.0)).xy;
            }
        """

        /**
         * Uses the red channel of the left half as alpha and multiplies the colour by it. A black
         * mask pixel gives a fully transparent output.
         */
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vAlphaCoord;
            varying vec2 vColorCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                vec4 color = texture2D(sTexture, vColorCoord);
                float alpha = texture2D(sTexture, vAlphaCoord).r;
                gl_FragColor = vec4(color.rgb * alpha, alpha);
            }
        """
    }
}
