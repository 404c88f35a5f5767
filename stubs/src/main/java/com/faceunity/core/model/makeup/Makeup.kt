// Stand-in for the FaceUnity core SDK class com.faceunity.core.model.makeup.Makeup (makeup settings: bundles,
// colours, intensities). The values are kept; nothing is drawn.
package com.faceunity.core.model.makeup

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.entity.FUColorRGBData

class Makeup(val controlBundle: FUBundleData) {
    private val settings = HashMap<String, Any>()

    var makeupIntensity = 0f
    var pupilIntensity = 0f
    var lipIntensity = 0f
    var blusherIntensity = 0f
    var eyeBrowIntensity = 0f
    var eyeShadowIntensity = 0f
    var eyeLineIntensity = 0f
    var eyeLashIntensity = 0f
    var heightLightIntensity = 0f
    var shadowIntensity = 0f
    var foundationIntensity = 0f
    var eyeShadowTexBlend = 0
    var eyeShadowTexBlend2 = 0
    var eyeShadowTexBlend3 = 0
    var eyeShadowTexBlend4 = 0
    var blusherTexBlend = 0
    var blusherTexBlend2 = 0

    fun setCombinedConfig(bundle: FUBundleData) { settings["combined"] = bundle }
    fun setPupilBundle(bundle: FUBundleData) { settings["pupil"] = bundle }
    fun setPupilColor(color: FUColorRGBData) { settings["pupilColor"] = color }
    fun setLipBundle(bundle: FUBundleData) { settings["lip"] = bundle }
    fun setLipType(type: Int) { settings["lipType"] = type }
    fun setLipHighLightEnable(enable: Boolean) { settings["lipHighLight"] = enable }
    fun setLipHighLightStrength(strength: Double) { settings["lipHighLightStrength"] = strength }
    fun setEnableTwoLipColor(enable: Boolean) { settings["twoLipColor"] = enable }
    fun setLipColor(color: FUColorRGBData) { settings["lipColor"] = color }
    fun setLipColor2(color: FUColorRGBData) { settings["lipColor2"] = color }
    fun setLipColorV2(color: FUColorRGBData) { settings["lipColorV2"] = color }
    fun setBlusherBundle(bundle: FUBundleData) { settings["blusher"] = bundle }
    fun setBlusherColor(color: FUColorRGBData) { settings["blusherColor"] = color }
    fun setEnableBrowWarp(enable: Boolean) { settings["browWarp"] = enable }
    fun setEyeBrowBundle(bundle: FUBundleData) { settings["eyeBrow"] = bundle }
    fun setBrowWarpType(type: Int) { settings["browWarpType"] = type }
    fun setEyeBrowColor(color: FUColorRGBData) { settings["eyeBrowColor"] = color }
    fun setEyeShadowBundle(bundle: FUBundleData) { settings["eyeShadow"] = bundle }
    fun setEyeShadowColor(color: FUColorRGBData) { settings["eyeShadowColor"] = color }
    fun setEyeShadowColor2(color: FUColorRGBData) { settings["eyeShadowColor2"] = color }
    fun setEyeShadowColor3(color: FUColorRGBData) { settings["eyeShadowColor3"] = color }
    fun setEyeLinerBundle(bundle: FUBundleData) { settings["eyeLiner"] = bundle }
    fun setEyeLinerColor(color: FUColorRGBData) { settings["eyeLinerColor"] = color }
    fun setEyeLashBundle(bundle: FUBundleData) { settings["eyeLash"] = bundle }
    fun setEyeLashColor(color: FUColorRGBData) { settings["eyeLashColor"] = color }
    fun setHighLightBundle(bundle: FUBundleData) { settings["highLight"] = bundle }
    fun setHighLightColor(color: FUColorRGBData) { settings["highLightColor"] = color }
    fun setShadowBundle(bundle: FUBundleData) { settings["shadow"] = bundle }
    fun setShadowColor(color: FUColorRGBData) { settings["shadowColor"] = color }
    fun setFoundationBundle(bundle: FUBundleData) { settings["foundation"] = bundle }
    fun setFoundationColor(color: FUColorRGBData) { settings["foundationColor"] = color }
}
