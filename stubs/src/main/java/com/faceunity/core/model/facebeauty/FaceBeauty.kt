// Stand-in for the FaceUnity core SDK class com.faceunity.core.model.facebeauty.FaceBeauty (face beauty and
// reshaping settings). The values are kept; nothing is drawn.
package com.faceunity.core.model.facebeauty

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum

class FaceBeauty(val controlBundle: FUBundleData) {
    private val propertyModes = HashMap<FUFaceBeautyMultiModePropertyEnum, FUFaceBeautyPropertyModeEnum>()

    var blurType = 0
    var blurIntensity = 0.0
    var colorIntensity = 0f
    var redIntensity = 0f
    var sharpenIntensity = 0f
    var cheekThinningIntensity = 0f
    var cheekVIntensity = 0f
    var cheekNarrowIntensity = 0f
    var cheekShortIntensity = 0f
    var cheekSmallIntensity = 0f
    var lowerJawIntensity = 0f
    var cheekBonesIntensity = 0f
    var forHeadIntensity = 0f
    var chinIntensity = 0f
    var eyeCircleIntensity = 0f
    var eyeEnlargingIntensity = 0f
    var eyeBrightIntensity = 0f
    var removePouchIntensity = 0f
    var canthusIntensity = 0f
    var eyeSpaceIntensity = 0f
    var eyeRotateIntensity = 0f
    var noseIntensity = 0f
    var longNoseIntensity = 0f
    var philtrumIntensity = 0f
    var removeLawPatternIntensity = 0f
    var toothIntensity = 0f
    var mouthIntensity = 0f
    var smileIntensity = 0f

    fun addPropertyMode(property: FUFaceBeautyMultiModePropertyEnum, mode: FUFaceBeautyPropertyModeEnum) {
        propertyModes[property] = mode
    }
}
