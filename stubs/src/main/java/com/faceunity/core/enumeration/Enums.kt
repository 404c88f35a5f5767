// Stand-ins for the FaceUnity core SDK enums in com.faceunity.core.enumeration (the values the app uses).
package com.faceunity.core.enumeration

enum class FUAITypeEnum { FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR, FUAITYPE_HANDGESTURE }

enum class FUExternalInputEnum { EXTERNAL_INPUT_TYPE_CAMERA }

enum class FUInputTextureEnum { FU_ADM_FLAG_COMMON_TEXTURE }

enum class FUInputBufferEnum { FU_FORMAT_NV21_BUFFER }

enum class FUTransformMatrixEnum { CCROT0, CCROT0_FLIPVERTICAL }

enum class CameraFacingEnum { CAMERA_FRONT, CAMERA_BACK }

enum class FUFaceBeautyPropertyModeEnum { MODE1, MODE2, MODE3 }

enum class FUFaceBeautyMultiModePropertyEnum {
    COLOR_INTENSITY, CHEEK_NARROW_INTENSITY, CHEEK_SMALL_INTENSITY, FOREHEAD_INTENSITY, EYE_ENLARGING_INTENSITY,
    REMOVE_POUCH_INTENSITY, NOSE_INTENSITY, REMOVE_NASOLABIAL_FOLDS_INTENSITY, MOUTH_INTENSITY
}
