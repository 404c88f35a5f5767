// Stand-in for the FaceUnity core SDK class com.faceunity.core.faceunity.FURenderKit (the beauty renderer). It
// keeps the beauty, makeup and prop settings but draws nothing: every frame comes back unchanged.
package com.faceunity.core.faceunity

import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.entity.FURenderOutputData
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.makeup.Makeup
import com.faceunity.core.model.prop.PropContainer

class FURenderKit private constructor() {
    var faceBeauty: FaceBeauty? = null
    var makeup: Makeup? = null
    val propContainer = PropContainer()
    private var useTexAsync = false

    fun setUseTexAsync(enable: Boolean) { useTexAsync = enable }

    fun renderWithInput(input: FURenderInputData): FURenderOutputData =
        FURenderOutputData(input.texture?.let { FURenderOutputData.FUTexture(it.texId, input.width, input.height) })

    fun release() {
        faceBeauty = null
        makeup = null
        propContainer.removeAllProp()
    }

    companion object {
        private val instance = FURenderKit()

        @JvmStatic
        fun getInstance() = instance
    }
}
