package com.faceunity.nama

/**
 * Keeps the level each downloaded FaceUnity filter bundle was given, by its local path.
 */
class FuRenderKit private constructor() {
    val recourceHelper: ResourceHelper? = ResourceHelper()

    class ResourceHelper {
        private val filterLevels = HashMap<String, Float>()

        fun setFilterLevel(path: String?, level: Float) {
            if (path != null) filterLevels[path] = level
        }
    }

    companion object {
        private val instance = FuRenderKit()

        fun getInstance(): FuRenderKit? = instance
    }
}
