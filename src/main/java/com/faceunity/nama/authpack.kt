package com.faceunity.nama

/**
 * The FaceUnity licence key. No key ships with these sources, so A() gives an empty one and
 * registration reports failure (FURenderHelp.init): the licence check stays in force.
 */
object authpack {
    fun A() = ByteArray(0)
}
