// Stand-in for the FaceUnity core SDK class com.faceunity.core.entity.FUBundleData (a resource bundle by path).
package com.faceunity.core.entity

class FUBundleData(val path: String)
