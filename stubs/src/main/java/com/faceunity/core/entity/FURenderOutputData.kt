// Stand-in for the FaceUnity core SDK class com.faceunity.core.entity.FURenderOutputData (a rendered frame).
package com.faceunity.core.entity

class FURenderOutputData(val texture: FUTexture?) {
    class FUTexture(val texId: Int, val width: Int, val height: Int)
}
