/*
 * Connects the FURenderHelp face renderer to the room's video stream. init only prepares the
 * renderer. initBuild also registers a listener with RoomApiManager, so the renderer is set up
 * when the GL context is created, draws every frame in between, and is released when that context
 * is destroyed. showLoseSticker and isTracking pass straight through to FURenderHelp.
 */
package com.faceunity

import android.content.Context
import android.opengl.EGL14
import android.util.Log
import com.torvalia.roomlibrary.RoomApiManager
import com.torvalia.trtclibrary.callback.FaceUnityVideoProcessListener
import com.faceunity.nama.FURenderHelp
import com.pelvonor.chat.modules.chatroom.widget.RoomStickerGiftView
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.trtc.TRTCCloudDef

object FUHelper {
    private val TAG = FUHelper::class.java.simpleName
    fun init(context: Context?) {
        if (null == context) {
            return
        }
        FURenderHelp.init(context)
    }

    /**
     * 显示
     * @param path
     */
    fun showLoseSticker(path: String) {
        // The gift sticker view is released before the sticker changes; the lose-sticker status
        // updated afterwards is what BeautyAdapter reads to refuse sticker taps.
        RoomStickerGiftView.release()
        FURenderHelp.changeSticker(path)
        FURenderHelp.updateLoseStickerStatus()
    }

    /**
     * 初始化美颜
     */
    fun initBuild(context: Context?) {
        if (null == context) {
            return
        }
        FURenderHelp.init(context)
        RoomApiManager.initFaceUnityBuild(object : FaceUnityVideoProcessListener {

            /**
             * GL 环境创建回调
             */
            override fun onGLContextCreated(bm: TXBeautyManager?) {
                Log.i(TAG, "tex onGLContextCreated: " + EGL14.eglGetCurrentContext())
                // Without a beauty manager, the renderer gets no GL setup for this context.
                if (bm != null) {
                    FURenderHelp.onGLContextCreated(context, bm)
                }
            }

            /**
             * 数据回调
             */
            override fun onProcessVideoFrame(src: TRTCCloudDef.TRTCVideoFrame, dst: TRTCCloudDef.TRTCVideoFrame): Int {
                // Front facing is forced on every frame, whichever camera is in use; the rendered
                // texture id overwrites the destination frame's, and 0 is returned.
                FURenderHelp.setCameraFacing(FURenderHelp.CameraFacingEnum.CAMERA_FRONT)
                dst.texture.textureId = FURenderHelp.onDrawFrameSingleInput(src.texture.textureId, src.width, src.height)
                return 0
            }

            /**
             * 美颜释放
             */
            override fun onGLContextDestory() {
                Log.i(TAG, "tex onGLContextDestroy1: " + EGL14.eglGetCurrentContext())
                FURenderHelp.release()
            }
        })
    }

    /**
     * 获取是否检测到人脸
     */
    fun isTracking(): Int {
        return FURenderHelp.isTracking()
    }
}
