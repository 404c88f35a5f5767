/*
 * Sets up the FaceUnity render SDK and its AI processors, renders camera textures through it, and
 * sends beauty, makeup, sticker and filter settings either to the FaceUnity models or to a Tencent
 * TXBeautyManager. init registers the SDK and creates the FaceBeauty and Makeup models.
 * onGLContextCreated binds those models to FURenderKit, turns rendering on and records the GL
 * thread id. onDrawFrameSingleInput then renders each frame with the current orientation and
 * matrix fields. The many setters change the shared makeUpModel and faceModel objects in place, or
 * swap props in FURenderKit's prop container. release turns everything off and resets the shared
 * state.
 */
package com.faceunity.nama

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.entity.FUColorRGBData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.makeup.Makeup
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.sticker.Sticker
import com.faceunity.core.utils.FULogger
import com.faceunity.nama.constant.BeautyConstants.BUNDLE_AI_FACE
import com.faceunity.nama.constant.BeautyConstants.BUNDLE_AI_HAND
import com.faceunity.nama.constant.BeautyConstants.BUNDLE_AI_HUMAN
import com.faceunity.nama.constant.BeautyConstants.BUNDLE_DIR_MAKEUP_ITEM_
import com.faceunity.nama.constant.BeautyConstants.BUNDLE_FACE_BEAUTIFICATION
import com.faceunity.nama.constant.BeautyConstants.BUNDLE_FACE_MAKEUP
import com.faceunity.nama.entity.MakeUpJsonData
import com.faceunity.nama.entity.PropFilter
import com.faceunity.nama.utils.ResourceUtils
import com.google.gson.Gson
import com.tencent.liteav.beauty.TXBeautyManager
import java.io.File
import java.util.ArrayList

object FURenderHelp {

    /**
     * Tag used by every Log call in this object.
     */
    val TAG = FURenderHelp::class.java.simpleName
    /**
     * Set to true only in the registration callback when the code is 200. release clears it. init
     * and addExtraSticker check it.
     */
    internal var installed = false

    /**
     * Volatile because onGLContextCreated and release write it, while every frame reads it. While
     * it is false, onDrawFrameSingleInput returns the input texture without rendering.
     */
    @Volatile
    private var mRendererSwitch = false
    /**
     * Id of the thread that ran onGLContextCreated. queueEvent compares the caller's thread id
     * against it, and release resets it to 0.
     */
    private var mGlThreadId = 0L
    /**
     * The main sticker set by changeSticker, passed as the old prop to replaceProp on the next
     * change. It is null until the first change, and again after removeAllSticker or release.
     */
    private var currentProp: Prop? = null
    /**
     * Public and shared. Every makeup setter changes this object through ?., so each setter does
     * nothing while it is null, that is, before a model is created or after release.
     */
    var makeUpModel: Makeup? = null
    /**
     * Target of every face-beauty setter. Like makeUpModel, it is null before init or
     * onGLContextCreated creates it and after release, and then the setters do nothing.
     */
    var faceModel: FaceBeauty? = null
    /**
     * Filter that setMingYanLevel adjusts. It is replaced on every setMingYan call.
     */
    private var mingYanFilter: PropFilter? = null
    /**
     * The filter handed to replaceProp as the one to swap out. After each setMingYan it holds the
     * same object as mingYanFilter.
     */
    private var lastMingYanFilter: PropFilter? = null
    /**
     * FaceUnity filter that updateFilterIntensity adjusts. clearFaceUnityFilter and release set it
     * to null.
     */
    private var propFilter: PropFilter? = null
    /**
     * The filter that setFaceUnityFilter replaces next and that clearFaceUnityFilter removes from
     * the prop container.
     */
    private var lastPropFilter: PropFilter? = null
    /**
     * Set by updateLoseStickerStatus. changeSticker and release clear it.
     */
    private var pkLoserSticker = false
    /**
     * Records the isGiftSticker flag of the last changeSticker call. release does not reset it.
     */
    private var giftSticker = false

    val externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA
    val inputTextureType = FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE
    val inputBufferType = FUInputBufferEnum.FU_FORMAT_NV21_BUFFER
    /**
     * setCameraFacing sets this to 180 for both facings, so it is 180 whenever it is read.
     */
    var inputOrientation = 180
        private set
    val deviceOrientation = 90
    /**
     * A val that is always CAMERA_FRONT. setCameraFacing changes only the orientation and matrix
     * fields, never this one.
     */
    val cameraFacing = CameraFacingEnum.CAMERA_FRONT
    /**
     * The starting values of the three matrices are the same ones setCameraFacing assigns for
     * CAMERA_BACK. Only that method changes them.
     */
    var inputTextureMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
        private set
    var inputBufferMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
        private set
    var outputMatrix = FUTransformMatrixEnum.CCROT0
        private set
    /**
     * When false, each frame is still rendered, but onDrawFrameSingleInput returns the original
     * texture instead of the rendered one.
     */
    var needFrame = true
        private set

    /**
     * Extra stickers kept so closeExtraSticker and openExtraSticker can remove them and add them
     * back without loading them again. init and release clear it.
     */
    private val currentPropList = ArrayList<Prop>()

    /**
     * Returns early once registration has succeeded and a makeup model exists. Otherwise it
     * registers the SDK. Only a success callback with code 200 loads the three AI processors,
     * creates any missing models and sets installed. The list of extra stickers is cleared on
     * every call that gets past the early return.
     */
    fun init(context: Context) {
        // 确保SDK初始化代码只执行一次
        if (installed && makeUpModel != null && makeUpModel != null) return
        //设置日志等级
        com.faceunity.core.faceunity.FURenderManager.setKitDebug(FULogger.LogLevel.OFF)
        com.faceunity.core.faceunity.FURenderManager.setCoreDebug(FULogger.LogLevel.OFF)
        val bs = authpack.A()
        com.faceunity.core.faceunity.FURenderManager.registerFURender(
            context,
            bs,
            object : OperateCallback {
                override fun onSuccess(code: Int, msg: String) {
                    Log.d(TAG, "success:$msg")
                    // onSuccess with any code other than 200 only logs, so installed stays false
                    // and the next init call registers again.
                    if (code == 200) {
                        // 初始化 AI 模型
                        FUAIKit.getInstance()
                            .loadAIProcessor(BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
                        FUAIKit.getInstance()
                            .loadAIProcessor(BUNDLE_AI_HUMAN, FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR)
                        FUAIKit.getInstance()
                            .loadAIProcessor(BUNDLE_AI_HAND, FUAITypeEnum.FUAITYPE_HANDGESTURE)
                        // The elvis operator keeps models that already exist, so settings already
                        // applied to them are not lost.
                        makeUpModel = makeUpModel ?: Makeup(FUBundleData(BUNDLE_FACE_MAKEUP))
                        faceModel = faceModel ?: FaceBeauty(FUBundleData(BUNDLE_FACE_BEAUTIFICATION))

                        installed = true
                    }
                }

                // Failure only logs. installed stays false, so a later init call tries to register
                // again.
                override fun onFail(errCode: Int, errMsg: String) {
                    Log.e(TAG, "errCode:$errCode   errMsg:$errMsg")
                }
            }
        )
        // Runs right after registerFURender returns, whatever the callback reports, so stickers
        // recorded by addExtraSticker before this point are dropped.
        currentPropList.clear()
    }

    /**
     * Call this on the GL thread: that thread's id is the one queueEvent and later code compare
     * against. If either model is missing, it calls init and then assigns fresh models here
     * unconditionally, so the renderer always gets models to bind, even before the registration
     * callback has set installed.
     */
    fun onGLContextCreated(context: Context, beautyManager: TXBeautyManager) {
        if (makeUpModel == null || faceModel == null) {
            init(context)
            makeUpModel = Makeup(FUBundleData(BUNDLE_FACE_MAKEUP))
            faceModel = FaceBeauty(FUBundleData(BUNDLE_FACE_BEAUTIFICATION))
        }
        // Tracks one face at most. The minimum face ratio is 0.05.
        FUAIKit.getInstance().setMaxFaces(1)
        FUAIKit.getInstance().faceProcessorSetMinFaceRatio(0.05f)
        // The kit is given these same objects, so setters that change their fields take effect
        // without binding again. Only clearMakeUp and setSystemMakeUp replace the makeup object
        // and bind the new one.
        FURenderKit.getInstance().faceBeauty = faceModel
        FURenderKit.getInstance().makeup = makeUpModel
        FURenderKit.getInstance().setUseTexAsync(true)
        FURenderManager.loadBeauty(context, beautyManager)
        // Adds the stored extra stickers back, for example when a new GL context is created.
        openExtraSticker()
        // The switch is turned on last, after the models and props are in place, so frames pass
        // through untouched until setup is complete.
        mRendererSwitch = true
        mGlThreadId = Thread.currentThread().id
    }

    fun updateFrameStatus(isOn: Boolean) {
        needFrame = isOn
    }

    /**
     * The runnable runs inline only when the caller is on the recorded GL thread. From any other
     * thread it is not run at all. A null runnable is ignored.
     */
    fun queueEvent(runnable: Runnable?) {
        if (runnable == null) return
        val currentThread = Thread.currentThread()
        // 在OpenGL线程中 直接执行，否则执行不了
        if (mGlThreadId == currentThread.id) {
            runnable.run()
        }
    }

    /**
     * Returns texId unchanged while rendering is off. Otherwise it builds the input from the
     * current orientation and matrix fields and renders. Example: if needFrame is false, the
     * render still runs but texId 7 comes back as 7. If the output has no texture, or a texture id
     * of 0 or less, it returns 0.
     */
    fun onDrawFrameSingleInput(texId: Int, w: Int, h: Int): Int {
        if (!mRendererSwitch) return texId

        val data = FURenderInputData(w, h)
        data.texture = FURenderInputData.FUTexture(inputTextureType, texId)
        data.renderConfig.apply {
            externalInputType = this@FURenderHelp.externalInputType
            inputOrientation = this@FURenderHelp.inputOrientation
            deviceOrientation = this@FURenderHelp.deviceOrientation
            inputBufferMatrix = this@FURenderHelp.inputBufferMatrix
            inputTextureMatrix = this@FURenderHelp.inputTextureMatrix
            outputMatrix = this@FURenderHelp.outputMatrix
            // Maps this object's own facing enum onto the library's enum of the same name.
            // Anything that is not FRONT becomes BACK.
            cameraFacing =
                if (this@FURenderHelp.cameraFacing == CameraFacingEnum.CAMERA_FRONT) com.faceunity.core.enumeration.CameraFacingEnum.CAMERA_FRONT else com.faceunity.core.enumeration.CameraFacingEnum.CAMERA_BACK
        }
        val output = FURenderKit.getInstance().renderWithInput(data)
        // This check comes after the render call, so the render still runs when needFrame is
        // false; only its output is discarded.
        if (!needFrame) return texId

        return if (output.texture != null && output.texture!!.texId > 0) output.texture!!.texId else 0
    }

    /**
     * Front: input is not flipped and output is flipped vertically. Back: input is flipped
     * vertically and output is not flipped. The orientation is 180 in both cases.
     */
    fun setCameraFacing(cameraFacing: CameraFacingEnum) {
        if (cameraFacing == CameraFacingEnum.CAMERA_FRONT) {
            inputOrientation = 180
            inputBufferMatrix = FUTransformMatrixEnum.CCROT0
            inputTextureMatrix = FUTransformMatrixEnum.CCROT0
            outputMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
        } else {
            inputOrientation = 180
            inputBufferMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
            inputTextureMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
            outputMatrix = FUTransformMatrixEnum.CCROT0
        }
    }

    fun isTracking() = FUAIKit.getInstance().isTracking()

    /**
     * style chooses whether FaceUnity, Tencent or both do the skin smoothing. Styles with no
     * branch, such as 1, change nothing. Example: style 4 with level 0.6 sets FaceUnity blurType 2
     * at 0.6 and also sets Tencent style 0 at level 5.
     */
    fun setBlurLevel(style: Int, level: Float, manager: TXBeautyManager?) {
        when (style) {
            // Styles 0 and 2 set Tencent's level to 0 and use FaceUnity alone, with blurType equal
            // to the style.
            0 -> {
                setTrtcBlurLevel(0F, manager)
                faceModel?.blurType = style
                faceModel?.blurIntensity = level.toDouble()
            }
            2 -> {
                setTrtcBlurLevel(0F, manager)
                faceModel?.blurType = style
                faceModel?.blurIntensity = level.toDouble()
            }
            // Tencent alone: FaceUnity intensity goes to 0 but blurType is left as it was, and
            // Tencent uses style 0 at the given level.
            3 -> {
                faceModel?.blurIntensity = 0.0
                manager?.setBeautyStyle(0)
                setTrtcBlurLevel(level, manager)
            }
            // FaceUnity alone with blurType 3, and Tencent's level set to 0.
            5 -> {
                setTrtcBlurLevel(0F, manager)
                faceModel?.blurType = 3
                faceModel?.blurIntensity = level.toDouble()
            }
            4 -> {
                faceModel?.blurType = 2
                faceModel?.blurIntensity = level.toDouble()
                manager?.setBeautyStyle(0)
                setTrtcBlurLevel(5f, manager)
            }
            // Both at once: Tencent style 0 at a fixed level of 5, and FaceUnity blurType 3 at the
            // given level.
            6 -> {
                manager?.setBeautyStyle(0)
                setTrtcBlurLevel(5f, manager)
                faceModel?.blurType = 3
                faceModel?.blurIntensity = level.toDouble()
            }
        }
    }

    /**
     * 设置磨皮等级
     */
    fun setTrtcBlurLevel(level: Float, manager: TXBeautyManager?) {
        // Does nothing when manager is null. The same holds for every Tencent setter below.
        manager?.setBeautyLevel(level)
    }

    //设置明眼等级
    fun setMingYanLevel(level: Float) {
        // Does nothing until setMingYan has created a filter.
        mingYanFilter?.updateParam("filter_level", level)
    }

    //设置明眼
    fun setMingYan(path: String, level: Float) {
        //新加载
        val filter = PropFilter(FUBundleData(path))
        // A new filter is loaded on every call. The previous one, which is null the first time, is
        // what replaceProp swaps out.
        mingYanFilter = filter
        //替换老的
        FURenderKit.getInstance().propContainer.replaceProp(lastMingYanFilter, filter)
        // The level is applied after the swap, to the filter now in the container.
        filter.updateParam("filter_level", level)
        // Records the new filter so the next call replaces this one.
        lastMingYanFilter = mingYanFilter
    }


    /**
     * 设置美白等级
     */
    fun setWhitenessLevel(level: Float, manager: TXBeautyManager?) {
        manager?.setWhitenessLevel(level)

    }

    /**
     * 设置美白等级
     */
    fun setFuWhitenessLevel(level: Float) {
        // The v1 and v2 whitening setters both write colorIntensity. Each first selects its own
        // mode on COLOR_INTENSITY, so whichever setter ran last decides the mode. Every v1/v2/v3
        // pair below follows this pattern.
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.COLOR_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.colorIntensity = level
    }
    /**
     * 设置美白等级v2
     */
    fun setFuWhitenessV2Level(level: Float) {
        // Selects MODE2 before setting the same colorIntensity value the v1 setter uses.
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.COLOR_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.colorIntensity = level
    }

    /**
     * 设置红润等级
     */
    fun setRedLevel(level: Float) {
        // Plain setters like this one write one faceModel field and select no mode.
        faceModel?.redIntensity = level
    }

    /**
     * 设置腾讯红润等级
     */
    fun setTrtcRedLevel(level: Float, manager: TXBeautyManager?) {
        manager?.setRuddyLevel(level)
    }

    /**
     * 设置锐化等级
     */
    fun setSharpenLevel(level: Float) {
        faceModel?.sharpenIntensity = level
    }

    /**
     * 设置瘦脸等级
     */
    fun setCheekThinningLevel(level: Float) {
        faceModel?.cheekThinningIntensity = level
    }

    /**
     * 设置V脸等级
     */
    fun setCheekVLevel(level: Float) {
        faceModel?.cheekVIntensity = level
    }

    /**
     * 设置窄脸等级 v1
     */
    fun setCheekNarrowLevel(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.CHEEK_NARROW_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.cheekNarrowIntensity = level
    }

    /**
     * 设置窄脸等级 v2
     */
    fun setCheekNarrowV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.CHEEK_NARROW_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.cheekNarrowIntensity = level
    }

    /**
     * 设置短脸 v2
     */
    fun setShortV2Level(level: Float) {
        // Writes cheekShortIntensity directly, with no addPropertyMode call, unlike the other v2
        // setters.
        faceModel?.cheekShortIntensity = level
    }

    /**
     * 设置小脸 v1
     */
    fun setShortLevel(level: Float) {
        // Uses CHEEK_SMALL_INTENSITY with MODE1, so it shares cheekSmallIntensity with
        // setCheekSmallV2Level, which uses MODE2.
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.CHEEK_SMALL_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.cheekSmallIntensity = level
    }

    /**
     * 设置小脸 v2
     */
    fun setCheekSmallV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.CHEEK_SMALL_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.cheekSmallIntensity = level
    }

    /**
     * 设置下颚
     */
    fun setLowJawLevel(level: Float) {
        faceModel?.lowerJawIntensity = level
    }

    /**
     * 设置颧骨
     */
    fun setCheekBonesLevel(level: Float) {
        faceModel?.cheekBonesIntensity = level
    }

    /**
     * 设置额头 v1
     */
    fun setForHeadLevel(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.FOREHEAD_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.forHeadIntensity = level
    }

    /**
     * 设置额头 v2
     */
    fun setForHeadV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.FOREHEAD_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.forHeadIntensity = level
    }

    /**
     * 设置下巴
     */
    fun setChinLevel(level: Float) {
        faceModel?.chinIntensity = level
    }

    /**
     * 设置圆眼
     */
    fun setEyeCircleLevel(level: Float) {
        faceModel?.eyeCircleIntensity = level
    }

    /**
     * 设置大眼 v1
     */
    fun setEyeEnlargingLevel(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.eyeEnlargingIntensity = level
    }

    /**
     * 设置大眼 v2
     */
    fun setEyeEnlargingV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.eyeEnlargingIntensity = level
    }

    /**
     * 设置大眼 v3
     */
    fun setEyeEnlargingV3Level(level: Float) {
        // A third mode on the same EYE_ENLARGING_INTENSITY property, so v1, v2 and v3 overwrite
        // one another's mode and value.
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE3
        )
        faceModel?.eyeEnlargingIntensity = level
    }

    /**
     * 设置亮眼
     */
    fun setEyeBrightLevel(level: Float) {
        faceModel?.eyeBrightIntensity = level
    }

    /**
     * 设置祛眼袋 v1
     */
    fun setRemovePouchLevel(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.removePouchIntensity = level
    }

    /**
     * 设置祛眼袋 v2
     */
    fun setRemovePouchV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.removePouchIntensity = level
    }

    /**
     * 设置开眼角
     */
    fun setCanThusLevel(level: Float) {
        faceModel?.canthusIntensity = level
    }

    /**
     * 设置眼间距
     */
    fun setEyeSpaceLevel(level: Float) {
        faceModel?.eyeSpaceIntensity = level
    }

    /**
     * 设置眼睛角度
     */
    fun setEyeRotateLevel(level: Float) {
        faceModel?.eyeRotateIntensity = level
    }

    /**
     * 设置瘦鼻 v1
     */
    fun setNoseLevel(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.NOSE_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.noseIntensity = level
    }

    /**
     * 设置瘦鼻 v2
     */
    fun setNoseV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.NOSE_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.noseIntensity = level
    }

    /**
     * 设置长鼻
     */
    fun setLongNoseLevel(level: Float) {
        faceModel?.longNoseIntensity = level
    }

    /**
     * 设置人中
     */
    fun setPhiltrumLevel(level: Float) {
        faceModel?.philtrumIntensity = level
    }

    /**
     * 设置去法令纹 v1
     */
    fun setRemoveLawPatternLevel(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.removeLawPatternIntensity = level
    }

    /**
     * 设置去法令纹 v2
     */
    fun setRemoveLawPatternV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.removeLawPatternIntensity = level
    }

    /**
     * 设置牙齿美白
     */
    fun setToothLevel(level: Float) {
        faceModel?.toothIntensity = level
    }

    /**
     * 设置嘴型 v1
     */
    fun setMouthLevel(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE1
        )
        faceModel?.mouthIntensity = level
    }

    /**
     * 设置嘴型 v2
     */
    fun setMouthV2Level(level: Float) {
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceModel?.mouthIntensity = level
    }

    /**
     * 设置嘴型 v3
     */
    fun setMouthV3Level(level: Float) {
        // MODE3 on MOUTH_INTENSITY, shared with the v1 and v2 mouth setters.
        faceModel?.addPropertyMode(
            FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE3
        )
        faceModel?.mouthIntensity = level
    }

    /**
     * 设置微笑
     */
    fun setSmileLevel(level: Float) {
        faceModel?.smileIntensity = level
    }

    /**
     * 切换贴纸
     * @param path 贴纸路径
     * @param isGiftSticker 是否为礼物贴纸
     */
    fun changeSticker(path: String?, isGiftSticker: Boolean = false) {
        // A null path leaves the current sticker, and both flags, as they are.
        if (path == null) return
        val bundle = Sticker(FUBundleData(path))
        // Swaps the previous main sticker for the new one. Extra stickers and filters in the
        // container are left alone.
        FURenderKit.getInstance().propContainer.replaceProp(currentProp, bundle)
        currentProp = bundle
        // Any new sticker clears the PK-loser flag. isGiftSticker defaults to false.
        pkLoserSticker = false
        giftSticker = isGiftSticker
    }

    //更新失败状态的贴纸
    fun updateLoseStickerStatus() {
        // Only set here. It is cleared again on the next changeSticker or on release.
        pkLoserSticker = true
    }

    //获取輸掉PK的貼紙狀態
    fun getLoseStickerStatus() = pkLoserSticker

    //获取礼物贴纸状态
    fun getGiftStickerStatus() = giftSticker

    /**
     * 添加额外贴纸
     * @param path 贴纸路径
     */
    fun addExtraSticker(path: String?, context: Context?) {
        // The sticker is always added to currentPropList. It is shown right away only when the
        // sticker button status is on and the SDK is installed with a makeup model. Otherwise it
        // appears on the next openExtraSticker, for example from onGLContextCreated.
        if (path == null) return
        val bundle = Sticker(FUBundleData(path))
        currentPropList.add(bundle)

        if (FURenderManager.getStickerBtnStatus(context) && installed && makeUpModel != null && makeUpModel != null) {
            FURenderKit.getInstance().propContainer.addProp(bundle)
        }
    }

    /**
     * Removes the stickers from the renderer but keeps them in the list, so openExtraSticker can
     * show them again.
     */
    fun closeExtraSticker() {
        currentPropList.forEach {
            FURenderKit.getInstance().propContainer.removeProp(it)
        }
    }

    /**
     * Adds every stored extra sticker to the container. onGLContextCreated calls it during setup.
     */
    fun openExtraSticker() {
        currentPropList.forEach {
            FURenderKit.getInstance().propContainer.addProp(it)
        }
    }

    /**移除所有道具  */
    fun removeAllSticker() {
        // Removes every prop in the container, which here can include the main sticker, extra
        // stickers and both filter props. Only currentProp is reset. The filter fields and
        // currentPropList still hold their objects.
        val mCurrentPropList = FURenderKit.getInstance().propContainer.allProp
        if (mCurrentPropList.isEmpty()) {
            return
        }
        if (mCurrentPropList.isNotEmpty()) {
            FURenderKit.getInstance().propContainer.removeAllProp()
            currentProp = null
        }

    }

    fun setMakeUpLevel(level: Float) {
        // Sets the overall makeup intensity. The per-part intensities are set separately.
        makeUpModel?.makeupIntensity = level
    }

    /**
     * 清空美妆
     */
    fun clearMakeUp(l: (() -> Unit)? = null) {
        // Starts again from a blank makeup bundle. The callback runs after makeUpModel points at
        // the new model and before that model is bound, so it can configure the model before the
        // renderer uses it.
        makeUpModel = Makeup(FUBundleData(BUNDLE_FACE_MAKEUP))
        l?.invoke()
        FURenderKit.getInstance().makeup = makeUpModel
    }

    fun setSystemMakeUp(path: String,jsonPath: String?, level: Float, isNew: Int) {
        // When isNew is 1, path is loaded as the makeup bundle itself. Any other value loads the
        // default makeup bundle and applies path as its combined config.
        val isNewMakeUp = isNew == 1
        // Any exception, such as a missing file or bad JSON, is logged, and makeUpModel goes back
        // to the previous model, which the renderer still holds.
        val previous = makeUpModel
        runCatching {
            makeUpModel = Makeup(FUBundleData(if (isNewMakeUp) path else BUNDLE_FACE_MAKEUP)).apply {
                if (!isNewMakeUp)setCombinedConfig(FUBundleData(path))
            }

            // Sets the overall level before any per-part settings from the JSON.
            makeUpModel?.makeupIntensity = level
            //  加载妆容配置
            if (!TextUtils.isEmpty(jsonPath)) {
                // The part setters called in this block act on makeUpModel, which already holds
                // the new model. A missing file or bad JSON throws here and ends in onFailure.
                Gson().fromJson(File(jsonPath!!).readText(), MakeUpJsonData::class.java).apply {
                    // 设置口红
                    setMakeupLip(lip_type, makeup_intensity_lip.toFloat(), toFloatArray(makeup_lip_color))
                    // 设置腮红
                    setMakeupBlusher(null, makeup_intensity_blusher.toFloat(), toFloatArray(makeup_blusher_color))
                    // 设置眉毛
                    setMakeupEyebrow(null, makeup_intensity_eyeBrow.toFloat(), brow_warp.toFloat(), brow_warp_type, toFloatArray(makeup_eyeBrow_color))
                    // 设置眼影
                    val colors = mutableListOf<Double>()
                    // Joins up to three eye-shadow colour lists in order. Example: two lists of 4
                    // give 8 values; toFloatArray pads them to 12, so the third colour is all
                    // zeros. More than 12 values throws and restores the previous model.
                    makeup_eye_color?.let { colors.addAll(it) }
                    makeup_eye_color2?.let { colors.addAll(it) }
                    makeup_eye_color3?.let { colors.addAll(it) }

                    // The length of 12 matches the exact size setMakeupEyeShadow requires. With
                    // fewer, the eye shadow would be skipped.
                    setMakeupEyeShadow(null, makeup_intensity_eye.toFloat(), toFloatArray(colors, 12))
                    //设置眼线
                    setMakeupEyeLine(null, makeup_intensity_eyeLiner.toFloat(), toFloatArray(makeup_eyeLiner_color))
                    //设置睫毛
                    setMakeupEyeLash(null, makeup_intensity_eyelash.toFloat(), toFloatArray(makeup_eyelash_color))
                    //设置高光
                    makeup_highlight_color?.let {
                        // Highlight is set only when the JSON has a colour. Otherwise the new
                        // model keeps its defaults.
                        setMakeupHighLight(null, makeup_intensity_highlight.toFloat(), toFloatArray(it))
                    }
                    //设置修容
                    makeup_shadow_color?.let {
                        setMakeupShadow(null, makeup_intensity_shadow.toFloat(), toFloatArray(it))
                    }
                    //双眼影融合
                    //眼影融合类型
                    makeUpModel?.eyeShadowTexBlend = blend_type_tex_eye

                    // The four eye-shadow blend types are copied from the JSON as they are.
                    makeUpModel?.eyeShadowTexBlend2 = blend_type_tex_eye2

                    makeUpModel?.eyeShadowTexBlend3 = blend_type_tex_eye3

                    makeUpModel?.eyeShadowTexBlend4 = blend_type_tex_eye4
                    //腮红融合
                    makeUpModel?.blusherTexBlend = blend_type_tex_blusher
                    makeUpModel?.blusherTexBlend2 = blend_type_tex_blusher2

                    //设置美瞳
                    makeup_pupil_color?.let { colors ->
                        makeup_intensity_pupil?.let {
                            // The pupil is set only when both the colour and the intensity are
                            // present in the JSON.
                            setMakeupPupil(null, it.toFloat(), toFloatArray(colors))
                        }
                    }

                }
            }
            // The new model is bound only after every step succeeds, so on any failure the
            // renderer keeps the previous makeup.
            FURenderKit.getInstance().makeup = makeUpModel
        }.onFailure {
            // Puts the field back to the object the renderer still holds, so later setters change
            // the makeup that is actually shown.
            makeUpModel = previous
            Log.e(TAG, "setSystemMakeUp error", it)
        }

    }

    /**
     * A null bundlePath keeps the current pupil bundle. The intensity is always set. The colour is
     * applied only with exactly 4 components, each scaled from 0–1 to 0–255, so 0.5 becomes 127.5.
     */
    fun setMakeupPupil(bundlePath: String?, level: Float, colors: FloatArray?) {
        makeUpModel?.apply {
            bundlePath?.let { setPupilBundle(FUBundleData(it)) }

            pupilIntensity = level
            //设置颜色
            if (colors?.size == 4) {
                setPupilColor(
                    FUColorRGBData(
                        colors[0] * 255.0F,
                        colors[1] * 255.0F,
                        colors[2] * 255.0F,
                        colors[3] * 255.0F
                    )
                )
            }
        }
    }

    /**
     * The update*Intensity methods change only the strength of one part and leave its bundle and
     * colour alone.
     */
    fun updateMakeupPupilIntensity(level: Float) {
        makeUpModel?.pupilIntensity = level
    }

    //设置口红
    fun setMakeupLip(lipType: Float, level: Float, colors: FloatArray?) {
        // lipType is truncated to an int. Types 0, 2, 3 and 7 each choose a lip bundle and
        // rendering type. Any other value changes only lipIntensity. In each type, the second
        // colour is reset to zeros only when a 4-value colour is given.
        makeUpModel?.apply {
            when (lipType.toInt()) {
                0 -> {
                    setLipBundle(FUBundleData(BUNDLE_DIR_MAKEUP_ITEM_ + "mu_style_lip_01.bundle"))
                    //设置口红渲染类型
                    setLipType(0)
                    //是否支持高光，
                    setLipHighLightEnable(false)
                    //高光强度
                    setLipHighLightStrength(0.0)
                    //渐变
                    setEnableTwoLipColor(true)
                    //设置颜色
                    if (colors?.size == 4) {
                        //设置颜色 1
                        setLipColor(
                            FUColorRGBData(
                                colors[0] * 255.0F,
                                colors[1] * 255.0F,
                                colors[2] * 255.0F,
                                colors[3] * 255.0F
                            )
                        )
                        //设置颜色2
                        setLipColor2(FUColorRGBData(0.0, 0.0, 0.0, 0.0))
                    }
                }
                // Type 7 is the only one with highlight on, at strength 0.8. It sets its colour
                // through setLipColorV2, not setLipColor.
                7 -> {
                    setLipBundle(FUBundleData(BUNDLE_DIR_MAKEUP_ITEM_ + "mu_style_lip_03.bundle"))
                    //设置口红渲染类型
                    setLipType(7)
                    //是否支持高光，
                    setLipHighLightEnable(true)
                    //高光强度
                    setLipHighLightStrength(0.8)
                    //渐变
                    setEnableTwoLipColor(true)

                    //设置颜色
                    if (colors?.size == 4) {
                        //设置颜色2
                        setLipColor2(FUColorRGBData(0.0, 0.0, 0.0, 0.0))
                        //设置颜色 V2
                        setLipColorV2(
                            FUColorRGBData(
                                colors[0] * 255.0F,
                                colors[1] * 255.0F,
                                colors[2] * 255.0F,
                                colors[3] * 255.0F
                            )
                        )
                    }
                }
                2 -> {
                    setLipBundle(FUBundleData(BUNDLE_DIR_MAKEUP_ITEM_ + "mu_style_lip_02.bundle"))
                    //设置口红渲染类型
                    setLipType(2)
                    //是否支持高光，
                    setLipHighLightEnable(false)
                    //高光强度
                    setLipHighLightStrength(0.0)
                    //渐变
                    setEnableTwoLipColor(true)
                    //设置颜色
                    if (colors?.size == 4) {
                        //设置颜色 1
                        setLipColor(
                            FUColorRGBData(
                                colors[0] * 255.0F,
                                colors[1] * 255.0F,
                                colors[2] * 255.0F,
                                colors[3] * 255.0F
                            )
                        )
                        //设置颜色2
                        setLipColor2(FUColorRGBData(0.0, 0.0, 0.0, 0.0))
                    }
                }
                3 -> {
                    setLipBundle(FUBundleData(BUNDLE_DIR_MAKEUP_ITEM_ + "mu_style_lip_04.bundle"))
                    setLipType(3)
                    //是否支持高光，
                    setLipHighLightEnable(false)
                    //高光强度
                    setLipHighLightStrength(0.0)
                    //渐变
                    setEnableTwoLipColor(true)

                    //设置颜色
                    if (colors?.size == 4) {
                        //设置颜色 1
                        setLipColor(
                            FUColorRGBData(
                                colors[0] * 255.0F,
                                colors[1] * 255.0F,
                                colors[2] * 255.0F,
                                colors[3] * 255.0F
                            )
                        )
                        //设置颜色2
                        setLipColor2(FUColorRGBData(0.0, 0.0, 0.0, 0.0))
                    }
                }
            }
            //设置妆容程度
            lipIntensity = level
        }

    }

    fun updateMakeupLipIntensity(level: Float) {
        makeUpModel?.lipIntensity = level
    }

    //腮紅
    fun setMakeupBlusher(bundlePath: String?, level: Float, colors: FloatArray?) {
        // Same rules as the pupil: a null bundle keeps the current one, and the colour needs
        // exactly 4 values in the 0–1 range.
        makeUpModel?.apply {
            bundlePath?.let { setBlusherBundle(FUBundleData(it)) }
            blusherIntensity = level
            //设置颜色
            if (colors?.size == 4) {
                setBlusherColor(
                    FUColorRGBData(
                        colors[0] * 255.0F,
                        colors[1] * 255.0F,
                        colors[2] * 255.0F,
                        colors[3] * 255.0F
                    )
                )
            }
        }
    }

    fun updateMakeupBlusherIntensity(level: Float) {
        makeUpModel?.blusherIntensity = level
    }

    //设置眉毛
    fun setMakeupEyebrow(
        bundlePath: String?,
        level: Float,
        browWarp: Float,
        browWarpType: Float,
        colors: FloatArray?
    ) {
        makeUpModel?.apply {
            // True only when bundlePath is non-null and empty. Then brow warp is turned off, and
            // the bundle, warp type and colour are left unchanged. A null path, as setSystemMakeUp
            // passes, takes the else branch.
            if (bundlePath?.let { TextUtils.isEmpty(bundlePath) } == true) {
                setEnableBrowWarp(false)
            } else {
                // Brow warp is on only when browWarp is exactly 1.0. A null bundlePath keeps the
                // current eyebrow bundle.
                setEnableBrowWarp(browWarp == 1.0F)
                bundlePath?.let { setEyeBrowBundle(FUBundleData(it)) }
                //设置挑眉纹理
                setBrowWarpType(browWarpType.toInt())
                //设置颜色
                if (colors?.size == 4) {
                    setEyeBrowColor(
                        FUColorRGBData(
                            colors[0] * 255.0F,
                            colors[1] * 255.0F,
                            colors[2] * 255.0F,
                            colors[3] * 255.0F
                        )
                    )
                }
            }
            //设置妆容程度
            eyeBrowIntensity = level

        }
    }


    fun updateMakeupEyebrowIntensity(level: Float) {
        makeUpModel?.eyeBrowIntensity = level
    }

    //设置眼影
    fun setMakeupEyeShadow(bundlePath: String?, level: Float, colors: FloatArray?) {
        // Needs exactly 12 floats, three RGBA colours at indices 0–3, 4–7 and 8–11. With any other
        // size the whole call, including the intensity, is ignored.
        if (colors?.size != 12) return
        makeUpModel?.apply {
            bundlePath?.let { setEyeShadowBundle(FUBundleData(it)) }
            eyeShadowIntensity = level
            //设置颜色 1
            setEyeShadowColor(
                FUColorRGBData(
                    colors[0] * 255.0F,
                    colors[1] * 255.0F,
                    colors[2] * 255.0F,
                    colors[3] * 255.0F
                )
            )
            //设置颜色 2
            setEyeShadowColor2(
                FUColorRGBData(
                    colors[4] * 255.0F,
                    colors[5] * 255.0F,
                    colors[6] * 255.0F,
                    colors[7] * 255.0F
                )
            )
            //设置颜色 3
            setEyeShadowColor3(
                FUColorRGBData(
                    colors[8] * 255.0F,
                    colors[9] * 255.0F,
                    colors[10] * 255.0F,
                    colors[11] * 255.0F
                )
            )
        }

    }

    fun updateMakeupEyeShadowIntensity(level: Float) {
        makeUpModel?.eyeShadowIntensity = level
    }

    //设置 眼线
    fun setMakeupEyeLine(bundlePath: String?, level: Float, colors: FloatArray?) {
        makeUpModel?.apply {
            // A null bundlePath keeps the current eyeliner bundle. A colour with other than 4
            // values is ignored, but the intensity still applies.
            bundlePath?.let { setEyeLinerBundle(FUBundleData(it)) }
            eyeLineIntensity = level

            //设置颜色
            if (colors?.size == 4) {
                setEyeLinerColor(
                    FUColorRGBData(
                        colors[0] * 255.0F,
                        colors[1] * 255.0F,
                        colors[2] * 255.0F,
                        colors[3] * 255.0F
                    )
                )
            }
        }

    }


    fun updateMakeupEyeLineIntensity(level: Float) {
        makeUpModel?.eyeLineIntensity = level
    }

    //设置 睫毛
    fun setMakeupEyeLash(bundlePath: String?, level: Float, colors: FloatArray?) {
        makeUpModel?.apply {
            // Same pattern as eyeliner: an optional bundle, the intensity always set, and the
            // colour only with 4 values.
            bundlePath?.let { setEyeLashBundle(FUBundleData(it)) }
            eyeLashIntensity = level
            //设置颜色
            if (colors?.size == 4) {
                setEyeLashColor(
                    FUColorRGBData(
                        colors[0] * 255.0F,
                        colors[1] * 255.0F,
                        colors[2] * 255.0F,
                        colors[3] * 255.0F
                    )
                )
            }
        }

    }

    fun updateMakeupEyeLashIntensity(level: Float) {
        makeUpModel?.eyeLashIntensity = level
    }

    //设置高光
    fun setMakeupHighLight(bundlePath: String?, level: Float, colors: FloatArray?) {
        makeUpModel?.apply {
            bundlePath?.let { setHighLightBundle(FUBundleData(it)) }
            // The field name heightLightIntensity is the Makeup property that sets highlight
            // strength.
            heightLightIntensity = level
            //设置颜色
            if (colors?.size == 4) {
                setHighLightColor(
                    FUColorRGBData(
                        colors[0] * 255.0F,
                        colors[1] * 255.0F,
                        colors[2] * 255.0F,
                        colors[3] * 255.0F
                    )
                )
            }
        }
    }

    fun updateMakeupHighLightIntensity(level: Float) {
        makeUpModel?.heightLightIntensity = level
    }

    //设置修容
    fun setMakeupShadow(bundlePath: String?, level: Float, colors: FloatArray?) {
        makeUpModel?.apply {
            bundlePath?.let { setShadowBundle(FUBundleData(it)) }
            // Contour (shadow) uses the same optional-bundle and 4-value colour rules as the other
            // parts.
            shadowIntensity = level
            //设置颜色
            if (colors?.size == 4) {
                setShadowColor(
                    FUColorRGBData(
                        colors[0] * 255.0F,
                        colors[1] * 255.0F,
                        colors[2] * 255.0F,
                        colors[3] * 255.0F
                    )
                )
            }
        }
    }

    fun updateMakeupShadowIntensity(level: Float) {
        makeUpModel?.shadowIntensity = level
    }

    //设置底妆
    fun setMakeupFoundation(bundlePath: String?, level: Float, colors: FloatArray?) {
        makeUpModel?.apply {
            // Foundation follows the same rules. setSystemMakeUp does not call this method.
            bundlePath?.let { setFoundationBundle(FUBundleData(it)) }
            foundationIntensity = level
            //设置颜色
            if (colors?.size == 4) {
                setFoundationColor(
                    FUColorRGBData(
                        colors[0] * 255.0F,
                        colors[1] * 255.0F,
                        colors[2] * 255.0F,
                        colors[3] * 255.0F
                    )
                )
            }
        }

    }

    fun updateMakeupFoundationIntensity(level: Float) {
        makeUpModel?.foundationIntensity = level
    }

    /**
     * 设置腾讯滤镜
     * @param  itemType 滤镜类型
     * */
    fun setTrtcFilter(itemType: Int, level: Float, manager: TXBeautyManager?) {
        // The filter is cleared before the new bitmap is set. An itemType with no mapped drawable
        // decodes to null, which leaves no filter. The strength is applied last.
        manager?.setFilter(null)
        manager?.setFilter(decodeResource(decodeFilterResource(itemType)))
        updateTrtcFilterIntensity(level, manager)
    }

    /**
     * 设置腾讯滤镜
     * @param  bitmap 位图
     * */
    fun setTrtcFilter(bitmap: Bitmap, level: Float, manager: TXBeautyManager?) {
        // Same order as the itemType version: clear, set the bitmap, then apply the strength.
        manager?.setFilter(null)
        manager?.setFilter(bitmap)
        updateTrtcFilterIntensity(level, manager)
    }

    /**更新腾讯滤镜强度*/
    fun updateTrtcFilterIntensity(level: Float, manager: TXBeautyManager?) {
        manager?.setFilterStrength(level)
    }

    /**
     * 设置FaceUnity滤镜
     * */
    fun setFaceUnityFilter(path: String?, level: Float) {
        // Works like setMingYan but uses its own pair of fields, so the FaceUnity filter and the
        // MingYan filter are swapped independently. A null path is ignored.
        if (path == null) return
        //新加载
        val filter = PropFilter(FUBundleData(path))
        propFilter = filter
        //替换老的
        FURenderKit.getInstance().propContainer.replaceProp(lastPropFilter, filter)
        filter.updateParam("filter_level", level)
        lastPropFilter = propFilter
    }

    fun updateFilterIntensity(level: Float) {
        // Does nothing until setFaceUnityFilter has created a filter, or after it is cleared.
        propFilter?.updateParam("filter_level", level)
    }

    /**清除FaceUnity滤镜*/
    fun clearFaceUnityFilter() {
        // Removes the filter that was last set, if there is one, and then drops both fields so
        // updateFilterIntensity stops acting on it.
        if (lastPropFilter != null) {
            FURenderKit.getInstance().propContainer.removeProp(lastPropFilter!!)
            lastPropFilter = null
            propFilter = null
        }
    }

    /**清除腾讯滤镜*/
    fun clearTrtcFilter(manager: TXBeautyManager?) {
        // Sets the Tencent filter strength to 0 but leaves the filter bitmap in place.
        updateTrtcFilterIntensity(0F, manager)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Clears installed first, so the next init registers again. Then it releases the three AI
        // processors and turns rendering off before releasing the render kit and resetting state.
        // giftSticker is not reset, and needFrame goes back to true.
        installed = false
        FUAIKit.getInstance().releaseAIProcessor(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
        FUAIKit.getInstance().releaseAIProcessor(FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR)
        FUAIKit.getInstance().releaseAIProcessor(FUAITypeEnum.FUAITYPE_HANDGESTURE)
        mRendererSwitch = false
        mGlThreadId = 0
        FURenderKit.getInstance().release()
        currentProp = null
        makeUpModel = null
        faceModel = null
        needFrame = true

        mingYanFilter = null
        lastMingYanFilter = null
        propFilter = null
        lastPropFilter = null
        pkLoserSticker = false
        currentPropList.clear()
    }

    /**将颜色值列表转为浮点数组*/
    private fun toFloatArray(list: List<Double>, listLength: Int = 4): FloatArray {
        // Always returns exactly listLength values, padded with zeros. Example: [1.0, 0.5] with
        // length 4 gives [1.0, 0.5, 0, 0]. A list longer than listLength throws an index
        // exception.
        val array = FloatArray(listLength)
        for (index in list.indices) {
            array[index] = list[index].toFloat()
        }
        return array
    }

    private fun decodeResource(id: Int): Bitmap? {
        // An id of 0 means no drawable, and the method returns null.
        if (id != 0) {
            val value = TypedValue()
            // The raw resource is opened only to fill value with the resource's density and is
            // closed at once. Using that density as inTargetDensity makes the bitmap decode at its
            // own density, without scaling.
            ResourceUtils.getResources().openRawResource(id, value).close()
            val opts = BitmapFactory.Options()
            opts.inTargetDensity = value.density
            return BitmapFactory.decodeResource(ResourceUtils.getResources(), id, opts)
        }
        return null
    }

    private fun decodeFilterResource(itemType: Int): Int {
        // Only itemType 20219 maps to a drawable. Every other value gives 0, which decodeResource
        // turns into null.
        return when (itemType) {
            20219 -> R.drawable.beauty_filter_baixi
            else -> 0
        }
    }

    /**
     * This object's own facing enum. onDrawFrameSingleInput maps it onto the library's
     * CameraFacingEnum.
     */
    enum class CameraFacingEnum {
        CAMERA_FRONT,
        CAMERA_BACK
    }
}
