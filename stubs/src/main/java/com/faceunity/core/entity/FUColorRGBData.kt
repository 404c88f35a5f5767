// Stand-in for the FaceUnity core SDK class com.faceunity.core.entity.FUColorRGBData (an RGBA colour, 0..255).
package com.faceunity.core.entity

class FUColorRGBData(val red: Double, val green: Double, val blue: Double, val alpha: Double) {
    constructor(red: Float, green: Float, blue: Float, alpha: Float) :
        this(red.toDouble(), green.toDouble(), blue.toDouble(), alpha.toDouble())
}
