/*
 * Shows a room's background-music lyrics and a music button inside a ConstraintLayout, and is
 * driven mostly by EventBus JSON messages. The view registers on the default EventBus while it is
 * built and unregisters on detach. Each message's "type" decides whether to resume or pause the
 * lyrics, clear them, load a new lyric file or change visibility. Lyric files are parsed on the IO
 * dispatcher inside the current room fragment's view model scope, then passed to the lyrics view.
 * The static music icon and the animated spread icon are swapped as a pair, and PK mode keeps the
 * whole view hidden.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope

import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.music.dialog.RoomMusicDialog
import com.pelvonor.chat.modules.music.lrc.LyricsReader
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomMusicViewBinding

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RoomMusicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener{
    private lateinit var binding: RoomMusicViewBinding
    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The start event below is sent only after this inflation, so any handler that touches
        // binding finds it ready.
        binding = RoomMusicViewBinding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = binding.lyrics.layoutParams
        // Lyrics width is the screen width minus 60dp; for example, a 1080px screen at density 3
        // gives 1080 - 180 = 900px.
        layoutParams.width = OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(60)
        binding.lyrics.layoutParams = layoutParams
        binding.musicSpread.setOnClickListener(this)
        binding.music.setOnClickListener(this)
        // A view created while music is already in Start state with known lyrics sends the start
        // event, so it shows itself at once.
        if (RoomMusicManager.urlWords != null && RoomMusicManager.nowStatus == RoomMusicManager.MusicStatus.Start){
            EventBusUtils.startMusicView()
        }
    }

    /**
     * Both checks run, so in PK mode with Start status the close and start events are both sent,
     * and setVisible then keeps the view GONE.
     */
    fun initLyricsView(path: String?){
        initLoadLyricsView(path)


        val baseRoomHelper = RoomController.getInstance().baseRoomHelper

        if(baseRoomHelper.pkHelper?.isPkMode == true){
            EventBusUtils.closeMusicView()
        }
        if (RoomMusicManager.nowStatus == RoomMusicManager.MusicStatus.Start){
            EventBusUtils.startMusicView()
        }
    }
    private fun initLoadLyricsView(path: String?){
        // The lyrics view is reset before any load, so an empty or null path leaves it cleared
        // with no reader.
        binding.lyrics.initLrcData()
        binding.lyrics.setLrcStatus(1)
        val lyricsReader = LyricsReader()

        if (TextUtils.isEmpty(path)) {
            binding.lyrics.setLyricsReader(null)
        } else {
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper
            // The view model comes from the voice or the live fragment depending on isVoice; if
            // there is none, nothing is launched and the lyrics stay empty.
            val viewModel = baseRoomHelper?.let {
                if(RoomController.getInstance().isVoice){
                    it.voiceRoomFragment?.roomViewModel
                }else{
                    it.liveRoomFragment?.roomViewModel
                }
            }
            viewModel?.viewModelScope?.launch {
                // runCatching drops any load or play failure and leaves the view in its reset
                // state. The view calls run after withContext returns, back on the scope's own
                // dispatcher.
                runCatching {
                    withContext(Dispatchers.IO) { lyricsReader.loadLrc(File(path)) }
                    binding.lyrics.setLyricsReader(lyricsReader)

                    if (binding.lyrics.getLrcStatus() == 4) {//歌词文件是否准备就绪
                        // Playback starts from time 0 only when the player status is not already
                        // 1, so a reload does not restart a running player.
                        if (binding.lyrics.getLrcPlayerStatus() != 1) {
                            binding.lyrics.play(0)
                        }
                    }
                }
            }
        }
    }

    fun seekLrcToTime(time: Long) {
        // Moves the lyrics to the given time through the same play call that starts loaded lyrics
        // at 0.
        binding.lyrics.play(time)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Anchors get the music dialog, guarded against fast double clicks and only when the
            // context is an AppCompatActivity; other users call changeMusicWord instead.
            R.id.music,R.id.music_spread -> if (RoomController.getInstance().isAnchor) {
                if (OtherUtils.isFastDoubleClick()) {
                    return
                }
                if (context is androidx.appcompat.app.AppCompatActivity) {
                    val roomMusicDialog = RoomMusicDialog()
                    roomMusicDialog.show((context as androidx.appcompat.app.AppCompatActivity).supportFragmentManager, "RoomMusicDialog")
                }

            } else {
                RoomMusicManager.changeMusicWord()
            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        // Events that are not a JSONObject with a "type" key, and unknown types, are ignored.
        // Errors such as a failed getString are printed and swallowed.
        try {
            if (event == null) {
                return
            }
            if (event is JSONObject) {
                if (!event.has("type")) {
                    return
                }
                when (event.optString("type")) {
                    "resume_music_view" -> {
                        binding.lyrics.resume()
                        changeMusicStatus()
                        setVisible()
                    }
                    "pause_music_view" -> {
                        // Pause keeps the loaded lyrics but hides the view. Stop clears the lyrics
                        // and leaves visibility alone, and destroy does both.
                        binding.lyrics.pause()
                        resetMusicStatus()
                        if (visibility == View.GONE) {
                            return
                        }
                        visibility = View.GONE
                    }
                    "stop_music_view" -> {
                        resetMusicStatus()
                        initLoadLyricsView(null)
                    }
                    "open_music_view" -> {
                        setVisible()
                    }
                    "change_music_words" -> {
                        if (event.has("path")) {
                            initLoadLyricsView(event.getString("path"))
                        }
                    }
                    "start_music_view" -> {
                        setVisible()
                        changeMusicStatus()
                    }
                    "close_music_view" -> if (visibility == View.GONE) {
                        return
                    } else {
                        visibility = View.GONE
                    }
                    "destroy_music_view" -> {
                        resetMusicStatus()
                        initLoadLyricsView(null)
                        if (visibility == View.GONE) {
                            return
                        }
                        visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * PK mode wins. Outside PK the view becomes VISIBLE. In PK mode it becomes GONE, so an
     * INVISIBLE view also turns GONE.
     */
    private fun setVisible() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        val isPkMode = baseRoomHelper?.pkHelper?.isPkMode ?: false
        if (visibility != View.VISIBLE && !isPkMode) {
            visibility = View.VISIBLE
        } else if (visibility != View.GONE && isPkMode) {
            visibility = View.GONE
        }
    }

    private fun resetMusicStatus(){
        // Without binding, calls before inflation leave the icons unchanged.
        if (this::binding.isInitialized) {
            if (binding.musicSpread.visibility != View.GONE) {
                binding.musicSpread.setImageDrawable(null)
                binding.musicSpread.visibility = View.GONE
            }

            if (binding.music.visibility != View.VISIBLE) {
                binding.music.visibility = View.VISIBLE
            }
        }
    }

    private fun changeMusicStatus() {
        if (this::binding.isInitialized) {
            if (binding.musicSpread.visibility != View.VISIBLE) {
                binding.musicSpread.visibility = View.VISIBLE
                // The local drawable is shown first, then the animated webp from the asset URL is
                // loaded into the same view.
                binding.musicSpread.setImageResource(R.drawable.music_spread)
                val url = AssetUrl.musicSpread()
                ImageUtils.setWebpUrl(url, binding.musicSpread)
            }

            if (binding.music.visibility != View.GONE) {
                binding.music.visibility = View.GONE
            }
        }
    }


    override fun onDetachedFromWindow() {
        // Unregistering first stops further events before the lyrics are cleared.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
        initLoadLyricsView(null)
    }
}
