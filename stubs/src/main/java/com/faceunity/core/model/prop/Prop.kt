// Stand-in for the FaceUnity core SDK class com.faceunity.core.model.prop.Prop (a loaded effect bundle with its
// parameters). The parameters are kept; nothing is drawn.
package com.faceunity.core.model.prop

import com.faceunity.core.entity.FUBundleData

open class Prop(val controlBundle: FUBundleData) {
    private val params = HashMap<String, Any>()

    fun updateParam(key: String, value: Any) { params[key] = value }
}
