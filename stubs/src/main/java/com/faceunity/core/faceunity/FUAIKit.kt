// Stand-in for the FaceUnity core SDK class com.faceunity.core.faceunity.FUAIKit (face/body/hand AI processors).
// No frames are analysed, so no face is ever tracked; the loaded processors and settings are only kept.
package com.faceunity.core.faceunity

import com.faceunity.core.enumeration.FUAITypeEnum

class FUAIKit private constructor() {
    private val processors = HashMap<FUAITypeEnum, String>()
    private var maxFaces = 1
    private var minFaceRatio = 0f

    fun loadAIProcessor(path: String, type: FUAITypeEnum) { processors[type] = path }

    fun releaseAIProcessor(type: FUAITypeEnum) { processors.remove(type) }

    fun setMaxFaces(maxFaces: Int) { this.maxFaces = maxFaces }

    fun faceProcessorSetMinFaceRatio(ratio: Float) { minFaceRatio = ratio }

    /** Number of faces tracked in the last frame. */
    fun isTracking(): Int = 0

    companion object {
        private val instance = FUAIKit()

        @JvmStatic
        fun getInstance() = instance
    }
}
