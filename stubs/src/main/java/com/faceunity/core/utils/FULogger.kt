// Stand-in for the FaceUnity core SDK class com.faceunity.core.utils.FULogger: the log levels the app sets.
package com.faceunity.core.utils

class FULogger {
    enum class LogLevel { OFF }
}
