/*
 * Wraps a TextureView with its own GL thread, which owns an EGL ES 2.0 context on the view's
 * SurfaceTexture and draws through a pluggable Renderer only when woken. All flags shared with
 * that thread are guarded by rendererLock. The thread loops: it reinitialises the renderer if one
 * was set or the surface became new, draws one frame unless suspended, then waits. Wakeups come
 * from the renderer's frame-available callback, setRenderer, resume and stopRendererThread. The
 * thread starts when the surface becomes available, stops on detach, and tears EGL down when its
 * loop ends. Outside surface listeners are ignored.
 */
package com.pelvonor.chat.modules.chatroom.widget.videogift

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Process
import android.util.AttributeSet
import android.view.TextureView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10

open class SimpleGLTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    /**
     * Cached from the surface callbacks and handed to the renderer whenever rendererChanged is
     * handled.
     */
    private var surfaceWidth = 0;
    private var surfaceHeight = 0;

    /**
     * While true, the GL thread skips drawing, and frame-available callbacks do not wake it.
     */
    private var suspend = false;
    /**
     * Tells the GL thread to call onSurfaceCreated and onSurfaceChanged before the next draw.
     */
    private var rendererChanged = false;

    /**
     * This is the GL loop's condition. Only startRendererThread sets it, and stopRendererThread
     * clears it.
     */
    private var running = false;
    private var rendererThread: RendererThread? = null;
    private var renderer: Renderer? = null;
    private var surface: SurfaceTexture? = null;

    /**
     * java.lang.Object is used because Kotlin's Any has no wait/notifyAll.
     */
    private val rendererLock = java.lang.Object();

    /**
     * 通过 onFrameAvailableListener 来实现 requestRender 操作
     */
    fun setRenderer(renderer: Renderer) {
        synchronized(rendererLock) {
            // Passing the same renderer again does nothing, so its listener is not installed
            // twice.
            if (this.renderer != renderer) {
                this.renderer = renderer;
                // Each new frame from the renderer wakes the GL thread for one draw, so rendering
                // is driven by frames, not by a timer.
                this.renderer!!.setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener {
                    synchronized(rendererLock) {
                        if (suspend) {
                            return@OnFrameAvailableListener;
                        }
                        rendererLock.notifyAll()
                    }
                })
                rendererChanged = true
                // While suspended, the change is only recorded. The thread handles it on its next
                // wakeup, for example when resume() is called.
                if (suspend) {
                    return;
                }
                rendererLock.notifyAll();
            }
        }
    }

    /**
     * 控制是否暂停 GL 渲染
     */
    open fun suspend() {
        // This does not notify. The thread finishes its current pass, then waits.
        synchronized(rendererLock) {
            suspend = true;
        }
    }


    open fun resume() {
        synchronized(rendererLock) {
            // The thread is woken only on a real change, so calling resume() repeatedly has no
            // extra effect.
            if(suspend) {
                suspend = false;
                rendererLock.notifyAll();
            }
        }
    }

    /**
     * Callers cannot replace the internal listener installed in init through super, which drives
     * the GL thread.
     */
    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        // nothing to do
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The thread exits after it is woken, and then releases EGL on its own thread.
        stopRendererThread();
    }

    private fun startRendererThread() {
        synchronized(rendererLock) {
            // The guard keeps one thread per start. A second surface-available call while running
            // does not start another.
            if(!running) {
                running = true;
                rendererThread = RendererThread();
                rendererThread!!.name = "RendererThread-$this"
                rendererThread!!.start();
            }
        }
    }

    private fun stopRendererThread() {
        synchronized(rendererLock) {
            if(running) {
                running = false;
                // The notify wakes the thread from wait() so it sees running == false, leaves the
                // loop and destroys GL.
                rendererLock.notifyAll();
            }
        }
    }

    init {
        super.setSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                surfaceWidth = width
                surfaceHeight = height
                // A new surface clears suspend and forces renderer reinitialisation on the GL
                // thread.
                suspend = false
                rendererChanged = true
                this@SimpleGLTextureView.surface = surface
                startRendererThread()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                surfaceWidth = width
                surfaceHeight = height
                // This is called on the UI thread, not the GL thread, without holding
                // rendererLock.
                renderer?.onSurfaceChanged(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                renderer?.onSurfaceTextureDestroyed()
                this@SimpleGLTextureView.surface = null
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // nothing to do
            }

        })
    }

    /**
     * setOnFrameAvailableListener receives the view's wake callback. onSurfaceCreated and
     * onSurfaceChanged run on the GL thread after each change, and onDrawFrame runs once per
     * wakeup with the context current.
     */
    interface Renderer {
        fun setOnFrameAvailableListener(onFrameAvailableListener: SurfaceTexture.OnFrameAvailableListener)
        fun onSurfaceCreated(gl: GL10, config: EGLConfig?)
        fun onSurfaceChanged(width: Int, height: Int)
        fun onDrawFrame()
        fun onSurfaceTextureDestroyed()

    }


    private inner class RendererThread : Thread(){

        private var egl: EGL10? = null;
        private var eglDisplay: EGLDisplay? = null;
        private var eglConfig: EGLConfig? = null;
        private var eglSurface: EGLSurface? = null;
        private var eglContext: EGLContext? = null;

        private var gl: GL10? = null;

        override fun run() {
            // 更好的 gl 操作
            Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_URGENT_AUDIO)
            // 初始化 egl 上下文
            initGL();
            while (running) {
                synchronized(rendererLock) {
                    if(rendererChanged) {
                        // This runs on the GL thread, where initGL has already made the context
                        // current.
                        renderer!!.onSurfaceCreated(gl!!, eglConfig!!);
                        renderer!!.onSurfaceChanged(surfaceWidth, surfaceHeight);
                        rendererChanged = false;
                    }
                    // 绑定关联 GL 上下文
                    if(renderer != null && !suspend) {
                        // The context is re-bound before each draw. If binding fails, both the
                        // draw and the swap are skipped.
                        if( egl!!.eglMakeCurrent(eglDisplay, eglSurface,
                                eglSurface, eglContext)) {
                            renderer!!.onDrawFrame();
                            egl!!.eglSwapBuffers(eglDisplay, eglSurface);
                        }
                    }
                    // wait() releases the lock until some notifyAll, so each wakeup draws at most
                    // one frame. The first pass draws without waiting.
                    rendererLock.wait();
                }
            }
            // The lock is held so no caller changes shared state while EGL is torn down.
            synchronized(rendererLock) {
                destroyGL();
            }
        }

        /**
         * Requests RGBA 8-8-8-8 with a 16-bit depth buffer and no stencil, creates an ES 2.0
         * context, and builds a window surface on the SurfaceTexture captured when the thread
         * starts.
         */
        private fun initGL() {
            egl = EGLContext.getEGL() as EGL10;
            eglDisplay = egl!!.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

            val versions = IntArray(2);
            egl!!.eglInitialize(eglDisplay, versions)

            val configAttributes = intArrayOf(
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPEN_GL_ES2_BIT,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE
            )

            val configs = arrayOfNulls<EGLConfig>(1)

            val  configNum = IntArray(1);
            // At most one matching config is asked for. configNum reports how many were found.
            egl!!.eglChooseConfig(eglDisplay, configAttributes, configs, 1, configNum)

            // If no config matches, eglConfig stays null and is passed as null to context and
            // surface creation.
            if(configNum[0] > 0) {
                eglConfig = configs[0];
            }

            // egl 上下文
            eglContext = egl!!.eglCreateContext(
                eglDisplay,
                eglConfig,
                EGL10.EGL_NO_CONTEXT,
                intArrayOf(
                    EGL_CONTEXT_CLIENT_VERSION,
                    2,   // use opengl es 2.0
                    EGL10.EGL_NONE
                )
            );

            var wnd = surface;
            eglSurface = egl!!.eglCreateWindowSurface(eglDisplay, eglConfig, wnd, null);

            egl!!.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
            gl = eglContext!!.gl as GL10;
        }

        private fun destroyGL() {
            if (egl != null) {
                // Surface and context are unbound from this thread before they are destroyed.
                egl!!.eglMakeCurrent(
                    eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT
                );
            }

            if (egl != null) {
                egl!!.eglDestroyContext(eglDisplay, eglContext);
            }

            if (egl != null) {
                egl!!.eglDestroySurface(eglDisplay, eglSurface);
            }

            egl = null;
            eglContext = null;
            eglDisplay = null;
            eglConfig = null;
            eglSurface = null;
            gl = null;
        }
    }

    private companion object {
        @Deprecated("")
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098

        @Deprecated("")
        const val EGL_OPEN_GL_ES2_BIT = 0x0004
    }
}
