/*
 * Renders the scrolling message history of a monster room, one line of text per message: an
 * "avatar" placeholder word, the sender's nickname, an optional gender placeholder, a colon and
 * the message. Once Glide delivers the sender's avatar, the bitmap is shrunk to 18dp and drawn as
 * a ringed circle by AvatarDrawable over the placeholder. ImageClick and TextClick spans then make
 * the avatar and the name open a user card dialog for the sender's uid. Rows are replaced in bulk
 * by addAll or appended one at a time by addData.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvonor.chat.customview.CenterImageSpan
import com.pelvonor.chat.model.MonsterMsgHistory
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMonsterDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomMonsterSpeakBinding

/**
 * 怪兽房滚屏
 */
class RoomSpeakAdapter constructor(private val context: Context,private val dialog: RoomMonsterDialog) :
    RecyclerView.Adapter<RoomSpeakAdapter.ViewHolder>() {
    private val mDatas: MutableList<MonsterMsgHistory> = mutableListOf()

    class ViewHolder(itemBinding: ItemRoomMonsterSpeakBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomMonsterSpeakBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Compares by list equality, so a list with the same elements as the current one does nothing;
     * otherwise the old rows are dropped and the new ones shown.
     */
    fun addAll(list: List<MonsterMsgHistory>?) {
        if (list != null && mDatas != list) {
            clear()
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun addData(data: MonsterMsgHistory?) {
        if (data != null) {
            mDatas.add(data)
            // Notifies only the new last slot; going from 5 to 6 rows inserts at position 5.
            notifyItemRangeInserted(mDatas.size - 1, 1)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]

        val nickname = data.data.user.nickname
        // Start of the gender placeholder: for nickname "Ann", "avatar Ann" is 10 chars, so 11.
        val genderStrart = ("avatar $nickname").length + 1
        // Exclusive end: "avatar Ann gender " is 18 chars, so 17, and 11..17 covers exactly the
        // word "gender". The range is used only when gender is 2.
        val genderEnd = ("avatar $nickname gender ").length - 1

        var userInfo = "avatar $nickname"
        if (data.data.user.gender == 2) {
            userInfo += " gender "
        }
        userInfo += ":"
        // For a gender-2 user "Ann" saying "hi" this gives "avatar Ann gender :hi".
        val s = userInfo + data.data.content
        val spannableString = SpannableString(s)
        // The spans are attached only after the avatar bitmap arrives, so the row text is set
        // again inside this callback.
        holder.binding.nickname.text = spannableString
        // The tag records which message this holder shows, so a late image load can tell whether
        // the holder has been reused.
        holder.binding.nickname.tag = data
        OtherUtils.glideLoadImage(data.data.user.avatar, context, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Reference check: if the holder was rebound to another message before the image
                // arrived, the result is dropped instead of decorating the wrong row.
                if (holder.binding.nickname.tag !== data) return
                try {
                    val width = resource.width
                    val height = resource.height
                    // Scales any source size to 18dp square; a 200px wide image with 18dp = 54px
                    // gives 0.27.
                    val scaleWidht = OtherUtils.dpToPx(18).toFloat() / width
                    val scaleHeight: Float = OtherUtils.dpToPx(18).toFloat() / height
                    val matrix = Matrix()
                    matrix.postScale(scaleWidht, scaleHeight)
                    val resizeBmp = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true)

                    val bitmapHeight = OtherUtils.dpToPx(18).toFloat()
                    val bitmapWidth = OtherUtils.dpToPx(18).toFloat()

                    val drawable = AvatarDrawable(resizeBmp, bitmapHeight, bitmapWidth)
                    drawable.setBounds(0, 0, OtherUtils.dpToPx(18), OtherUtils.dpToPx(18))
                    val dra: Drawable = drawable
                    val image = CenterImageSpan(dra, 1)
                    // The image and its click span both cover indices 0..6, the "avatar"
                    // placeholder, so tapping the avatar opens the card.
                    spannableString.setSpan(image, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ImageClick(data.data.user.uid), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    if (data.data.user.gender == 2) {
                        val nv_man = context.resources.getDrawable(R.drawable.icon_nv)
                        nv_man.setBounds(0, 0, OtherUtils.dpToPx(15), OtherUtils.dpToPx(15))
                        val span = CenterImageSpan(nv_man, 1)
                        spannableString.setSpan(span, genderStrart, genderEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Runs from the nickname at index 7 to the end of userInfo, taking in any
                    // gender placeholder and the colon, so the whole name block is tinted and
                    // clickable while the message stays plain.
                    spannableString.setSpan(
                        TextClick(
                            data.data.user.uid,
                            R.color.gift_name_color,
                            R.color.mainColor
                        ), "avatar ".length, userInfo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    holder.binding.nickname.text = spannableString
                    // Called once for each avatar that loads while its row is still bound, so it
                    // can run many times as rows bind.
                    dialog.scrollToBottomPosition()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
        // Without a LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
        holder.binding.nickname.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Circular avatar with a translucent white ring; the caller has already scaled the bitmap to
     * bitmapWidth by bitmapHeight.
     */
    inner class AvatarDrawable : Drawable {
        private val mPaint: Paint
        private val paintAvatarBg: Paint
        private val bitmapHeight: Float
        private val bitmapWidth: Float
        private val moreWidth = OtherUtils.dpToPx(1)

        constructor(bitmap: Bitmap, bitmapHeight: Float, bitmapWidth: Float) {
            this.bitmapHeight = bitmapHeight
            this.bitmapWidth = bitmapWidth
            val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            mPaint = Paint()
            mPaint.isAntiAlias = true
            mPaint.shader = bitmapShader
            paintAvatarBg = Paint()
            paintAvatarBg.isAntiAlias = true
            paintAvatarBg.color = Color.parseColor("#99ffffff")
            paintAvatarBg.strokeWidth = moreWidth.toFloat()
            paintAvatarBg.style = Paint.Style.FILL
        }

        override fun draw(canvas: Canvas) {
            // An outer disc of radius bitmapWidth/2 in translucent white, then the avatar disc 1dp
            // smaller on the same centre, leaving a 1dp ring; both centres sit moreWidth right of
            // the bitmap's centre.
            canvas.drawCircle(bitmapWidth / 2 + moreWidth, bitmapHeight / 2, bitmapWidth / 2, paintAvatarBg)
            canvas.drawCircle(
                bitmapWidth / 2 + moreWidth, bitmapHeight / 2,
                bitmapWidth / 2 - moreWidth, mPaint
            )
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {

        }

    }

    /**
     * The adapter's context must be a BaseRoomActivity, since the tap casts it to reach its
     * fragment manager.
     */
    inner class ImageClick constructor(private val uid: Long) : ClickableSpan() {
        override fun onClick(widget: View) {
            RoomUserCardDialog().run {
                arguments = Bundle().apply {
                    putLong("uid", uid)
                }
                show((this@RoomSpeakAdapter.context as BaseRoomActivity).supportFragmentManager, "RoomUserCardDialog")

            }
        }
    }

    inner class TextClick constructor(
        private val uid: Long,
        @param:ColorRes private val textColor: Int, @param:ColorRes private val bgColor: Int
    ) : ClickableSpan() {
        /**
         * Replaces the default link look: text in textColor, no underline, and a shadow of radius
         * 2 shifted 1 down in bgColor.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = context.resources.getColor(textColor)
            ds.isUnderlineText = false
            ds.setShadowLayer(2f, 0f, 1f, context.resources.getColor(bgColor))
        }

        /**
         * Opens the same card dialog as ImageClick and has the same BaseRoomActivity requirement.
         */
        override fun onClick(widget: View) {
            RoomUserCardDialog().run {
                arguments = Bundle().apply {
                    putLong("uid", uid)
                }
                show((this@RoomSpeakAdapter.context as BaseRoomActivity).supportFragmentManager, "RoomUserCardDialog")
            }
        }
    }

}
