/*
 * Shows a swipeable, full-screen preview of the image URLs passed in the "photo_list" intent
 * extra, opening at the zero-based "position" extra. One zoomable page view is built per URL up
 * front and handed to a small pager adapter, and a "current/total" indicator follows the selected
 * page. Tapping any image closes the screen, and a long press opens a menu that loads that URL
 * again as a Bitmap and saves it to the gallery. A missing or empty list closes the activity
 * before any of this is built.
 */
package com.pelvonor.chat.modules.me

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityPhotoviewerBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 描述：图片预览
 */
class PhotoViewerActivity : BaseActivityKt() {
    private val binding by lazy { ActivityPhotoviewerBinding.inflate(layoutInflater) }
    private var views: MutableList<View> = ArrayList()
    /**
     * Nullable because getStringArrayListExtra can return null; onCreate replaces this initial
     * empty list with the extra.
     */
    private var mPhotoList: ArrayList<String>? = ArrayList()
    private var mPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mPosition = intent.getIntExtra("position", 0)
        mPhotoList = intent.getStringArrayListExtra("photo_list")
        // Finishing here, before initData, means the later non-null assertions on mPhotoList only
        // run with a non-empty list.
        if (mPhotoList == null || mPhotoList!!.isEmpty()) {
            finishAfterTransition()
            return
        }
        initData()
    }

    private fun initData() {
        // Pages are prebuilt, so this only controls how many neighbours on each side stay attached
        // to the pager.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.pageMargin = 10
        views = ArrayList()
        // The indicator is 1-based: position 0 of a 5-image list shows "1/5".
        binding.indicator.text = (mPosition + 1).toString() + "/" + mPhotoList!!.size

        for (i in mPhotoList!!.indices) {
            // Inflated without a parent because MyPagerAdapter attaches and detaches it as pages
            // come and go.
            val view = LayoutInflater.from(this@PhotoViewerActivity).inflate(R.layout.adapter_image, null)
            val imageView = view.findViewById<PhotoView>(R.id.photo_view)
            loadImage(mPhotoList!![i], imageView)
            imageView.setOnClickListener { finish() }
            imageView.setOnLongClickListener {
                // Copies the loop index so the menu action saves the image of the page that was
                // long-pressed.
                val page = i
                PopMenuView.getInstance().addMenu("保存图片") {
                    // Fetches the image again as a Bitmap through the helper and saves it only in
                    // onResourceReady, showing a success or failure toast from the boolean result.
                    OtherUtils.glideLoadImage(mPhotoList!![page], this@PhotoViewerActivity,
                        object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                if (OtherUtils.saveImageToGallery(this@PhotoViewerActivity, resource)) {
                                    ToastUtils.getInstance().showToast(this@PhotoViewerActivity,getString(R.string.save_succ))
                                } else {
                                    ToastUtils.getInstance().showToast(this@PhotoViewerActivity,getString(R.string.save_fail))
                                }
                            }

                            // Nothing keeps the bitmap after saving, so there is nothing to
                            // release when the load is cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }.addMenu("取消") {
                }.show(this@PhotoViewerActivity)
                // Returning true consumes the long press, so the click listener that finishes the
                // screen does not also fire.
                true
            }

            views.add(view)
        }

        binding.viewPager.adapter = MyPagerAdapter(views)

        // Set after the adapter exists, so the pager can jump straight to the requested page.
        binding.viewPager.currentItem = mPosition
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.indicator.text = (position + 1).toString() + "/" + mPhotoList!!.size
            }
        })
    }

    /**
     * Only String sources are loaded; a null argument or another type leaves the view untouched.
     * RGB_565 uses 2 bytes per pixel instead of 4, and the same drawable serves as placeholder and
     * error image.
     */
    private fun loadImage(obj: Any?, iv: ImageView?) {
        if (null == obj || null == iv)
            return
        if (obj is String) {
            Glide.with(this@PhotoViewerActivity)
                    .load(obj.toString())
                    .format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(R.drawable.touxiang_nan)
                    .error(R.drawable.touxiang_nan)
                    .into(iv)
        }
    }


    /**
     * Serves the prebuilt views by index: instantiateItem attaches a view and returns it as its
     * key, destroyItem detaches it, and the same view is reused when the page comes back, which is
     * why isViewFromObject compares by identity.
     */
    private class MyPagerAdapter(private val viewList: List<View>) : PagerAdapter() {
        override fun getCount(): Int {
            return viewList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(viewList[position])
        }

        override fun getItemPosition(obj: Any): Int {
            return super.getItemPosition(obj)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return super.getPageTitle(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
