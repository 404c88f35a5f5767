// Stand-in for the FaceUnity core SDK class com.faceunity.core.model.prop.sticker.Sticker (a sticker prop).
package com.faceunity.core.model.prop.sticker

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.Prop

class Sticker(controlBundle: FUBundleData) : Prop(controlBundle)
