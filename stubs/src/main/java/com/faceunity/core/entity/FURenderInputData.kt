// Stand-in for the FaceUnity core SDK class com.faceunity.core.entity.FURenderInputData (one frame to render,
// with its texture and orientation settings).
package com.faceunity.core.entity

import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum

class FURenderInputData(val width: Int, val height: Int) {
    var texture: FUTexture? = null
    /**
     * This stub's renderer reads none of these; the SDK rotates and flips the frame by them.
     */
    val renderConfig = FURenderConfig()

    class FUTexture(val inputTextureType: FUInputTextureEnum, val texId: Int)

    class FURenderConfig {
        var externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA
        var inputOrientation = 0
        var deviceOrientation = 90
        var inputBufferMatrix = FUTransformMatrixEnum.CCROT0
        var inputTextureMatrix = FUTransformMatrixEnum.CCROT0
        var outputMatrix = FUTransformMatrixEnum.CCROT0
        var cameraFacing = CameraFacingEnum.CAMERA_FRONT
    }
}
