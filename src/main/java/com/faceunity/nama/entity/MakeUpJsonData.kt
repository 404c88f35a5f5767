package com.faceunity.nama.entity

/**
 * The JSON settings of a preset makeup: intensity and RGBA colours (0 to 1) of each part, the lip
 * and brow-warp types, and the texture blend modes. Colours that may be absent are nullable.
 */
class MakeUpJsonData {
    var lip_type = 0f
    var makeup_intensity_lip = 0.0
    var makeup_lip_color: List<Double> = ArrayList()
    var makeup_intensity_blusher = 0.0
    var makeup_blusher_color: List<Double> = ArrayList()
    var makeup_intensity_eyeBrow = 0.0
    var brow_warp = 0.0
    var brow_warp_type = 0f
    var makeup_eyeBrow_color: List<Double> = ArrayList()
    var makeup_intensity_eye = 0.0
    var makeup_eye_color: List<Double>? = null
    var makeup_eye_color2: List<Double>? = null
    var makeup_eye_color3: List<Double>? = null
    var makeup_intensity_eyeLiner = 0.0
    var makeup_eyeLiner_color: List<Double> = ArrayList()
    var makeup_intensity_eyelash = 0.0
    var makeup_eyelash_color: List<Double> = ArrayList()
    var makeup_intensity_highlight = 0.0
    var makeup_highlight_color: List<Double>? = null
    var makeup_intensity_shadow = 0.0
    var makeup_shadow_color: List<Double>? = null
    var makeup_intensity_pupil: Double? = null
    var makeup_pupil_color: List<Double>? = null
    var blend_type_tex_eye = 0
    var blend_type_tex_eye2 = 0
    var blend_type_tex_eye3 = 0
    var blend_type_tex_eye4 = 0
    var blend_type_tex_blusher = 0
    var blend_type_tex_blusher2 = 0
}
