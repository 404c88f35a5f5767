/*
 * Lays out advertising banners in up to three CardView slots inflated from banner_view. initView
 * receives one group of ads per slot and picks slot sizes from the number of groups. setView then
 * fills each slot with an auto-rotating ConvenientBanner when the group has several ads, or a
 * single clickable ImageView when it has one. Every carousel created is recorded in
 * convenientBannerList, so stopBanner and startBanner can pause or resume them all. setView stops
 * and forgets a slot's old carousel before refilling it, which lets initView be called again with
 * new data.
 */
package com.pelvonor.chat.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bigkoo.convenientbanner.ConvenientBanner
import com.pelvonor.chat.model.ListAdBean
import com.pelvonor.chat.modules.live.adhelper.ADHelper
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R

class BannerView : ConstraintLayout {
    /**
     * These stay null until initLayout runs, and setView skips a null slot entirely.
     */
    private var bannerLayout1: CardView? = null
    private var bannerLayout2: CardView? = null
    private var bannerLayout3: CardView? = null

    /**
     * Holds only carousels still placed in a card. setView removes a card's entry before
     * rebuilding it, so the list does not grow across repeated initView calls.
     */
    private val convenientBannerList: MutableList<ConvenientBanner<*>> = ArrayList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private fun initLayout(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.banner_view, this, true)
        bannerLayout1 = view.findViewById(R.id.banner_layout_1)
        bannerLayout2 = view.findViewById(R.id.banner_layout_2)
        bannerLayout3 = view.findViewById(R.id.banner_layout_3)
    }

    fun initView(list: List<List<ListAdBean>>) {
        if(list.size == 1) {
            // With one group the slot spans the screen minus 20 dp, at a 340:100 ratio. For a 1080
            // px screen where 20 dp is 60 px, width is 1020 and height is 1020*100/340 = 300.
            // Group counts other than 1, 2 or 3 touch no slot.
            val width = OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(20)
            val height = width * 100 / 340
            setView(bannerLayout1, list[0], width, height)
        }else if(list.size == 2) {
            // Two slots share the screen minus 26 dp. For a 1080 px screen where 26 dp is 78 px,
            // each is (1080-78)/2 = 501 wide.
            val width = (OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(26)) / 2
            for (i in list.indices) {
                // Only the first ad of each group decides the shape. With mode 3 the height is
                // 501*46/167 = 138, otherwise it is 501*98/167 = 294 (integer division).
                val height = if (list[i][0].mode == 3) width * 46 / 167 else width * 98 / 167
                val cardView = if (i == 0) bannerLayout1 else bannerLayout2
                setView(cardView, list[i], width, height)
            }
        } else if(list.size == 3) {
            val width = (OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(26)) / 2
            val height = width * 98 / 167
            // With three groups the first slot is tall and the other two split its height less a 6
            // dp gap. Taking 294 and a gap of 18 px, each gives (294-18)/2 = 138.
            val height2 = (height - OtherUtils.dpToPx(6)) / 2
            for (i in list.indices) {
                when(i) {
                    0 -> {
                        setView(bannerLayout1, list[i], width, height)
                    }
                    1 -> {
                        setView(bannerLayout2, list[i], width, height2)
                    }
                    else -> {
                        setView(bannerLayout3, list[i], width, height2)
                    }
                }
            }
        }
    }

    private fun setView(bannerLayout: CardView?, firstBean: List<ListAdBean>, width: Int, height: Int) {
        bannerLayout?.apply {
            // Stops any carousel parented to this card before dropping it from the list. Without
            // this, a replaced carousel would keep its timer and be restarted later by
            // startBanner.
            convenientBannerList.removeAll { old ->
                (old.parent === this).also { if (it) old.stopTurning() }
            }
            removeAllViews()
            // Assigning layoutParams back to the card after changing width and height makes the
            // new size take effect.
            layoutParams.apply {
                this.width = width
                this.height = height
                bannerLayout.layoutParams = this
            }
            // A group with more than one ad becomes a carousel, and a single ad becomes a plain
            // image. An empty group reaches firstBean[0] and throws IndexOutOfBoundsException.
            if (firstBean.size > 1) {
                val banner = LayoutInflater.from(this@BannerView.context).inflate(R.layout.item_banner_listimage, this, false) as ConvenientBanner<*>
                convenientBannerList.add(banner)
                addView(banner)
                val listUrl = ArrayList<String>()
                for (obj in firstBean) {
                    // Builds the URL list in the same order as the beans handed to
                    // ADHelper.getBanner alongside it.
                    listUrl.add(OtherUtils.getBannerUrl(obj.content))
                }
                ADHelper.getInstance().getBanner(banner, this@BannerView.context, firstBean as ArrayList<ListAdBean>?, listUrl)
                banner.notifyDataSetChanged()
                // Each carousel advances every 3000 ms, the same period startBanner uses when
                // resuming.
                banner.startTurning(3000)
            } else {
                val image = LayoutInflater.from(this@BannerView.context).inflate(R.layout.item_banner_image, this, false) as ImageView
                addView(image)
                image.setOnClickListener {
                    // A tap passes the single ad's custom field to ADHelper.setClick, while its
                    // content field supplies the image loaded below.
                    ADHelper.getInstance().setClick(this@BannerView.context, firstBean[0].custom)
                }
                OtherUtils.glideLoadImage(firstBean[0].content, image, this@BannerView.context, false)
            }
        }
    }

    fun stopBanner() {
        // Acts on every carousel the cards now hold.
        for (convenientBanner in convenientBannerList) {
            convenientBanner.stopTurning()
        }
    }

    /**
     * Counterpart of stopBanner: it resumes each tracked carousel at the same 3000 ms period that
     * setView first starts it with.
     */
    fun startBanner() {
        for (convenientBanner in convenientBannerList) {
            convenientBanner.startTurning(3000)
        }
    }
}
