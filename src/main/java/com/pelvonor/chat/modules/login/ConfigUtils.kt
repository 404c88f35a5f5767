/*
 * Builds the screen configuration for the one-key phone-number login of the OneKeyLoginManager
 * SDK. getCConfig first hides the SDK's loading indicator and loads the background and logo
 * drawables. It then creates a "login with another phone number" TextView, centred horizontally
 * with a 320 dp top margin, and adds it as a custom view whose click runs the caller's callback.
 * The rest is one builder chain that sets the logo, number, slogan, login button, back button,
 * privacy checkbox and agreement link.
 */
package com.pelvonor.chat.modules.login

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.tencent.tendinsv.OneKeyLoginManager
import com.tencent.tendinsv.tool.TenDINsvUIConfig
import com.cydatra.huanxin.R

object ConfigUtils {

    /**
     * The lambda l runs on every tap of the custom TextView. Calling this method also changes the
     * loading visibility on the shared manager instance.
     */
    fun getCConfig(context: Context, l: () -> Unit): TenDINsvUIConfig {
        //控制loading的显示
        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
        val back = context.resources.getDrawable(R.drawable.bg_gradient_ff506d_maincolor)
        val drawable = context.resources.getDrawable(R.mipmap.app_launcher)

        val login_other_tv = TextView(context)
        login_other_tv.text = "其他手机号登录"
        login_other_tv.setTextColor(Color.parseColor("#7F000000"))
        login_other_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, OtherUtils.dpToPx(320), 0, 0)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        login_other_tv.layoutParams = params


        // setPrivacyState(false) with a visible checkbox makes the agreement start unchecked, and
        // the custom toast text is the prompt for that. An empty RelativeLayout is supplied as the
        // loading view.
        return TenDINsvUIConfig.Builder().setNavText("").setLogoImgPath(drawable)
            .setNumFieldOffsetY(160).setNumberSize(22).setNumberBold(true)
            .setNumberColor(context.resources.getColor(R.color.black80)).setSloganOffsetBottomY(72)
            .setSloganTextColor(context.resources.getColor(R.color.black30))
            .setSloganTextSize(12).setSloganTextBold(true).setLogBtnOffsetY(250)
            .setNavReturnImgPath(context.resources.getDrawable(R.drawable.icon_back_red))  // 设置导航栏返回按钮图片
            .setNavReturnBtnWidth(13).setNavReturnBtnHeight(20).setLogBtnImgPath(back)
            .setPrivacyCustomToastText("请仔细阅读底部相关协议，并勾选！")
            .addCustomView(login_other_tv, true, false) { _, _ ->
                l()
            }
            .setPrivacyState(false).setCheckBoxHidden(false).setPrivacyOffsetBottomY(24)
            .setAppPrivacyColor(Color.parseColor("#7F000000"), Color.parseColor("#FF3758"))
            .setAppPrivacyOne("用户协议", ApiUtils.getApiUserPrivacyAgreement()).setPrivacyTextSize(12)
            .setPrivacyTextBold(true).setPrivacyText("同意", "和", "", "", "并授权获取本机号码")
            .setLoadingView(RelativeLayout(context))
            .build()
    }


}
