/*
 * Reads a saved custom makeup look from SharedPreferences and pushes it into the renderer one part
 * at a time. Each call first fixes the overall makeup level at 1.0. It then walks ten parts in
 * turn: foundation, lipstick, blusher, eyebrow, eye shadow, eyeliner, eyelash, highlight, shadow
 * and pupil. For each part it reads a level and a color array, plus a bundle path for every part
 * but lipstick, and passes them to the matching FURenderHelp setter. Being a () -> Unit, the
 * object can be handed over wherever a plain callback is expected.
 */
package com.faceunity.nama

import android.content.SharedPreferences

/**
 * Holds only the preferences, so every invocation re-reads them and reflects whatever was last
 * saved.
 */
internal class MakeUpApplier(private val preferences: SharedPreferences) : () -> Unit {
    override fun invoke() {
        // Single-argument getFloat and getFloatArray are not SharedPreferences methods but
        // extension helpers in scope here, so what a missing key yields depends on them.
        with(FURenderManager) {
            // 强度 1.0
            FURenderHelp.setMakeUpLevel(1.0f)
            // 粉底
            val foundationBundle = preferences.getString("xx_custom_fendi_bundle_path_2", "").toString()
            val foundationLevel = preferences.getFloat("xx_custom_fendi_level_2")
            val foundationColor = preferences.getFloatArray("xx_custom_fendi_color_2")
            FURenderHelp.setMakeupFoundation(foundationBundle, foundationLevel, foundationColor)
            // 口红
            val lipLevel = preferences.getFloat("xx_custom_kouhong_level_2")
            val lipIsTwo = preferences.getFloat("xx_custom_kouhong_istwocolor_2") // 本lib没有用到此参数
            // Lipstick has no bundle path, so its setter gets this type value in that place.
            val lipType = preferences.getFloat("xx_custom_kouhong_liptype_2")
            val lipColor = preferences.getFloatArray("xx_custom_kouhong_color_2")
            FURenderHelp.setMakeupLip(lipType, lipLevel, lipColor)
            // 腮红
            val blusherBundle = preferences.getString("xx_custom_saihong_bundle_path_2", "").toString()
            val blusherLevel = preferences.getFloat("xx_custom_saihong_level_2")
            val blusherColor = preferences.getFloatArray("xx_custom_saihong_color_2")
            FURenderHelp.setMakeupBlusher(blusherBundle, blusherLevel, blusherColor)
            // 眉毛
            val eyebrowBundle = preferences.getString("xx_custom_meimao_bundle_path_2", "").toString()
            val eyebrowLevel = preferences.getFloat("xx_custom_meimao_level_2")
            // Eyebrow is the only part with extra warp settings, which go between level and color.
            val eyebrowWarp = preferences.getFloat("xx_custom_meimao_brow_warp_2")
            val eyebrowWarpType = preferences.getFloat("xx_custom_meimao_brow_warp_type_2")
            val eyebrowColor = preferences.getFloatArray("xx_custom_meimao_color_2")
            FURenderHelp.setMakeupEyebrow(eyebrowBundle, eyebrowLevel, eyebrowWarp, eyebrowWarpType, eyebrowColor)
            // 眼影
            val eyeShadowBundle = preferences.getString("xx_custom_yanying_bundle_path_2", "").toString()
            val eyeShadowLevel = preferences.getFloat("xx_custom_yanying_level_2")
            val eyeShadowColor = preferences.getFloatArray("xx_custom_yanying_color_2")
            FURenderHelp.setMakeupEyeShadow(eyeShadowBundle, eyeShadowLevel, eyeShadowColor)
            // 眼线
            val eyeLineBundle = preferences.getString("xx_custom_yanxian_bundle_path_2", "").toString()
            val eyeLineLevel = preferences.getFloat("xx_custom_yanxian_level_2")
            val eyeLineColor = preferences.getFloatArray("xx_custom_yanxian_color_2")
            FURenderHelp.setMakeupEyeLine(eyeLineBundle, eyeLineLevel, eyeLineColor)
            // 睫毛
            val eyeLashBundle = preferences.getString("xx_custom_jiemao_bundle_path_2", "").toString()
            val eyeLashLevel = preferences.getFloat("xx_custom_jiemao_level_2")
            val eyeLashColor = preferences.getFloatArray("xx_custom_jiemao_color_2")
            FURenderHelp.setMakeupEyeLash(eyeLashBundle, eyeLashLevel, eyeLashColor)
            // 高光
            val highLightBundle = preferences.getString("xx_custom_gaoguang_bundle_path_2", "").toString()
            val highLightLevel = preferences.getFloat("xx_custom_gaoguang_level_2")
            val highLightColor = preferences.getFloatArray("xx_custom_gaoguang_color_2")
            FURenderHelp.setMakeupHighLight(highLightBundle, highLightLevel, highLightColor)
            // 阴影
            val shadowBundle = preferences.getString("xx_custom_yinying_bundle_path_2", "").toString()
            val shadowLevel = preferences.getFloat("xx_custom_yinying_level_2")
            val shadowColor = preferences.getFloatArray("xx_custom_yinying_color_2")
            FURenderHelp.setMakeupShadow(shadowBundle, shadowLevel, shadowColor)
            // 美瞳
            val pupilBundle = preferences.getString("xx_custom_meitong_bundle_path_2", "").toString()
            val pupilLevel = preferences.getFloat("xx_custom_meitong_level_2")
            val pupilColor = preferences.getFloatArray("xx_custom_meitong_color_2")
            // Pupil is applied last. No value read here is checked, so empty paths and helper
            // defaults reach the setters as they are.
            FURenderHelp.setMakeupPupil(pupilBundle, pupilLevel, pupilColor)
        }
    }
}
