/*
 * Shows an ad banner in the binding's bannerLayout, either as a single clickable image or, for
 * more than one item, as an auto-turning carousel. initView scales the box height from the view's
 * current width, and setView then stops and forgets any earlier carousel, clears the layout and
 * inflates the matching child. convenientBannerList keeps the live carousel so stopBanner and
 * startBanner can pause and resume it.
 */
package com.pelvonor.chat.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bigkoo.convenientbanner.ConvenientBanner
import com.pelvonor.chat.model.ListAdBean
import com.pelvonor.chat.modules.live.adhelper.ADHelper
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ViewSingleBannerBinding

import java.util.ArrayList

/**
 * 单图或轮播广告横幅
 */
class SingleBannerView : ConstraintLayout {
    /**
     * Assigned during construction through initLayout, so it is ready before any public method
     * runs.
     */
    private lateinit var binding: ViewSingleBannerBinding
    private val convenientBannerList: MutableList<ConvenientBanner<*>> = ArrayList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // attachToParent is true, so the inflated layout becomes children of this view.
        binding = ViewSingleBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initView(list: List<ListAdBean>, height: Int) {
        // height is measured against a 360-wide design, so width 1080 with height 150 gives 1080 *
        // 150 / 360 = 450 px; width is 0 before layout, which makes the banner 0 high.
        val bannerHeight = width * height / 360
        setView(binding.bannerLayout, list, width, bannerHeight)
    }

    private fun setView(bannerLayout: ViewGroup?, firstBean: List<ListAdBean>, width: Int, height: Int) {
        if(bannerLayout==null){
            return
        }
        // Stopping comes before clearing; otherwise the old carousel would keep turning with no
        // reference left to stop it.
        stopBanner()
        convenientBannerList.clear()
        bannerLayout.removeAllViews()
        val params = bannerLayout.layoutParams
        params.width = width
        params.height = height
        bannerLayout.layoutParams = params
        // The else branch reads firstBean[0], so the list must hold at least one item.
        if (firstBean.size > 1) {
            val convenientBanner =
                LayoutInflater.from(context).inflate(R.layout.item_banner_listimage, bannerLayout, false) as ConvenientBanner<*>
            // Kept so stopBanner and startBanner can pause and resume the carousel currently shown.
            convenientBannerList.add(convenientBanner)
            bannerLayout.addView(convenientBanner)
            val networkImages: ArrayList<String> = ArrayList()
            for (i in firstBean.indices) {
                // One URL per ad, in list order, so carousel positions line up with firstBean
                // indices.
                networkImages.add(OtherUtils.getBannerUrl(firstBean[i].content))
            }
            // The cast requires the caller's list to be an ArrayList at runtime.
            ADHelper.getInstance().getBanner(convenientBanner, context, firstBean as ArrayList<ListAdBean>, networkImages)
            convenientBanner.notifyDataSetChanged()
            // Pages turn every 3000 ms; startBanner resumes with the same interval.
            convenientBanner.startTurning(3000)
        } else {
            val imageView = LayoutInflater.from(context).inflate(R.layout.item_banner_image, bannerLayout, false) as ImageView
            bannerLayout.addView(imageView)
            // A single image opens its ad's custom target on click.
            imageView.setOnClickListener { ADHelper.getInstance().setClick(context, firstBean[0].custom) }
            OtherUtils.glideLoadImage(firstBean[0].content, imageView, context, false)
        }
    }

    fun stopBanner(){
        for (convenientBanner in convenientBannerList) {
            convenientBanner.stopTurning()
        }
    }

    fun startBanner(){
        for (convenientBanner in convenientBannerList) {
            convenientBanner.startTurning(3000)
        }
    }
}
