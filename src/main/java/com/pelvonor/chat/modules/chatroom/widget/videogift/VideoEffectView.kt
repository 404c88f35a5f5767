/*
 * Plays a video effect through a MediaPlayer onto a Surface that the GL renderer supplies.
 * playVideoEffect resets the player, sets the path and reads its size with MediaMetadataRetriever.
 * It then prepares at once if a Surface already exists; otherwise the renderer's surface callback
 * starts playback later. The stored video width is half the decoded width, and onMeasure sizes the
 * view from that ratio according to scaleType. Player events go to one playStateChangedListener,
 * which is swapped back to a no-op before each terminal state is sent, so a listener hears at most
 * one terminal state.
 */
package com.pelvonor.chat.modules.chatroom.widget.videogift

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R

/**
 * @desc 特效播放View
 */
class VideoEffectView : SimpleGLTextureView {
    private val renderer: VideoEffectRenderer = VideoEffectRenderer()
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    private var surface: Surface? = null

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    /**
     * True only between onDataSourceSet and the next resetMediaPlayer; the prepared and surface
     * callbacks check it so a late callback after a reset does not start playback.
     */
    private var dataSourceAlreadySet: Boolean = false

    /**
     * Set by suspend only when the player was actually playing, so resume restarts only what
     * suspend paused.
     */
    private var canResumeMediaPlayer: Boolean = false

    private var looping: Boolean = false

    private var scaleType: Int = 0

    private var mute: Boolean = false

    private var mStatusBarHeight: Int = 0

    private val defaultPlayStateChangedListener: (PlayState) -> Unit

    init {
        // No-op listener that stands for "no listener" once a terminal state has been delivered.
        defaultPlayStateChangedListener = {}
    }

    /**
     * Property initializers and init blocks run in declaration order, so the default must be
     * assigned above before this line reads it.
     */
    private var playStateChangedListener: (PlayState) -> Unit = defaultPlayStateChangedListener

    companion object {

        /**
         * 视图的宽高比
         */
        private const val VIEW_ASPECT_RATIO: Float = 1.3333334f

        /**
         * 居中适应,以宽或高为准,自适应
         */
        const val CENTER_INSIDE: Int = 0

        /**
         * 视图居中显示，尺寸拉伸的视图大小，来填充视图
         */
        const val CENTER_CROP: Int = 1

        /**
         * 填充，根据 View 的大小拉伸图像以适应View（会变形）
         */
        const val FIX_XY: Int = 2
    }

    /**
     * 视频的宽高比
     */
    private var videoAspectRatio: Float = VIEW_ASPECT_RATIO

    interface onCompleteListener {
        fun onComplete()
        fun onError()
        fun onPlaying()
    }

    /**
     * @param scaleType 视频的缩放模式
     */
    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
    }

    /**
     * Dropping the surface makes the next play wait for the renderer to supply a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetMediaPlayer()
        surface = null
    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.VideoEffectView)
            // A missing videoScaleType attribute falls back to 0, which is CENTER_INSIDE.
            setScaleType(ta.getInt(R.styleable.VideoEffectView_videoScaleType, 0))
            ta.recycle()
        }

        mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
        )

        // With mute false and the default volume of 100, this sets both channels to 100 * 0.2 *
        // 0.01 = 0.2.
        setMute(mute)

        mediaPlayer.setOnCompletionListener {
            if (looping) {
                mediaPlayer.start()
            } else {
                resetMediaPlayer()
                val listener = playStateChangedListener
                playStateChangedListener = defaultPlayStateChangedListener
                listener.invoke(PlayState.PLAY_COMPLETION)
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            resetMediaPlayer()
            val listener = playStateChangedListener
            playStateChangedListener = defaultPlayStateChangedListener
            listener.invoke(PlayState.PLAY_ERROR_UNKNOWN)
            true
        }

        mediaPlayer.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                playStateChangedListener.invoke(PlayState.PLAYING)
            }
            false
        }

        // If a reset happened while preparing, the flag is false and the player is reset instead
        // of started.
        mediaPlayer.setOnPreparedListener { mediaPlayer ->
            if (dataSourceAlreadySet) {
                mediaPlayer.setSurface(surface)
                mediaPlayer.start()
            } else {
                resetMediaPlayer()
            }
        }

        // videoWidth holds half the width, so the reported width is halved before comparing;
        // metadata of 1440x1280 stores 720x1280, and any other decoded size during playback aborts
        // with PLAY_ERROR_OVER_SIZED.
        mediaPlayer.setOnVideoSizeChangedListener { mp, width, height ->
            if (mp.isPlaying && (videoWidth != width / 2 || videoHeight != height)) {
                resetMediaPlayer()
                val listener = playStateChangedListener
                playStateChangedListener = defaultPlayStateChangedListener
                listener.invoke(PlayState.PLAY_ERROR_OVER_SIZED)
            }
        }

        // The surface is kept only while the view is attached; playback starts here if a path was
        // set before the surface existed.
        renderer.setOnSurfacePreparedListener { surface ->
            if (isAttachedToWindow) {
                this.surface = surface
                if (dataSourceAlreadySet) {
                    startPlay()
                }
            } else {
                resetMediaPlayer()
            }
        }

        setRenderer(renderer)
        // Non-opaque, so transparent pixels in the effect show the content underneath.
        isOpaque = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val wSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        var parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        var parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        val tempScreenHeight: Int
        // Available height is either the full parent height or, on notched or tall screens, the
        // parent height minus the cached status bar height.
        if (OtherUtils.needBlackLayout(context)) {
            tempScreenHeight = parentHeight
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (context is Activity && (!OtherUtils.hasNotchScreen(context as Activity) && parentHeight.toFloat() / parentWidth < 1.97f))) {
            tempScreenHeight = parentHeight
        } else {
            if (mStatusBarHeight == 0) {
                mStatusBarHeight = OtherUtils.getStatusBarHeight(context)
            }
            tempScreenHeight = parentHeight - mStatusBarHeight
        }
        parentHeight = tempScreenHeight

        // Example: a 1080x1920 parent gives 0.5625; with the default ratio of 1.3333 under
        // CENTER_INSIDE, the height becomes 1080 / 1.3333 = 810.
        val realRatio = 1.0 * parentWidth / tempScreenHeight

        if (scaleType == CENTER_INSIDE) {
            if (realRatio > videoAspectRatio) {
                parentWidth = (tempScreenHeight * videoAspectRatio).toInt()
            } else if (realRatio < videoAspectRatio) {
                parentHeight = (parentWidth / videoAspectRatio).toInt()
            }
        } else if (scaleType == CENTER_CROP) {
            // Once the video size is known, CENTER_CROP leaves the scaling to the renderer and
            // keeps the parent's measure specs unchanged.
            if (videoWidth > 0 && videoHeight > 0) {
                renderer.updateRadio(videoWidth, videoHeight, parentWidth, tempScreenHeight)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            } else if (realRatio > videoAspectRatio) {
                parentHeight = (parentWidth / videoAspectRatio).toInt()
            } else if (realRatio < videoAspectRatio) {
                parentWidth = (tempScreenHeight * videoAspectRatio).toInt()
            }
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, wSpecMode), MeasureSpec.makeMeasureSpec(parentHeight, hSpecMode))
    }

    /**
     * Exceptions from a player in the wrong state are swallowed so the GL suspend below still
     * runs.
     */
    override fun suspend() {
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                canResumeMediaPlayer = true
            }
        } catch (t: Throwable) {
        }
        super.suspend()
    }

    override fun resume() {
        super.resume()

        try {
            if (canResumeMediaPlayer) {
                mediaPlayer.start()
            }
        } catch (t: Throwable) {
        }

        // Cleared after every resume, so a second resume without a suspend does not restart
        // playback.
        canResumeMediaPlayer = false
    }

    /**
     * Oversize errors are reported as completion; PREPARING and STOP_PLAY are not forwarded.
     */
    fun play(path: String, listener: onCompleteListener) {
        playVideoEffect(path, false) { it: PlayState ->
            if (it == PlayState.PLAY_COMPLETION || it == PlayState.PLAY_ERROR_OVER_SIZED)
                listener.onComplete()
            else if (it == PlayState.PLAYING)
                listener.onPlaying()
            else if (it == PlayState.PLAY_ERROR_UNKNOWN)
                listener.onError()
        }
    }

    private fun startPlay() {
        playStateChangedListener.invoke(PlayState.PREPARING)
        mediaPlayer.prepareAsync()
    }

    fun playVideoEffect(path: String, looping: Boolean, playStateChangedListener: (PlayState) -> Unit) {
        // stop sends STOP_PLAY to the previous listener before the new one replaces it.
        stop()
        this.playStateChangedListener = playStateChangedListener
        this.looping = looping
        try {
            mediaPlayer.setDataSource(path)
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(path)
                onDataSourceSet(mmr)
            } finally {
                mmr.release()
            }
        } catch (t: Throwable) {
            // Any failure here, including missing width or height metadata that makes the !!
            // throw, resets the player and reports PLAY_ERROR_UNKNOWN.
            resetMediaPlayer()
            playStateChangedListener.invoke(PlayState.PLAY_ERROR_UNKNOWN)
            return
        }

        // Without a surface, the renderer's surface callback calls startPlay later.
        surface?.let {
            startPlay()
        }
    }


    fun stop() {
        resetMediaPlayer()
        val listener = playStateChangedListener
        playStateChangedListener = defaultPlayStateChangedListener
        listener.invoke(PlayState.STOP_PLAY)
    }

    /**
     * volume is a percentage scaled to at most 0.2; for example, 50 gives 0.1.
     */
    fun setMute(mute: Boolean, volume: Int = 100) {
        this.mute = mute
        val realVolume = if (mute) {
            0f
        } else volume * 0.2f * 0.01f
        mediaPlayer.setVolume(realVolume, realVolume)
    }

    private fun onDataSourceSet(mmr: MediaMetadataRetriever) {
        val rawWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        val rawHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()

        if (rawWidth > 0 && rawHeight > 0) {
            // Example: 1440x1280 gives 720 / 1280 = 0.5625; a zero or negative dimension keeps the
            // previous ratio.
            videoAspectRatio = rawWidth.toFloat() / 2 / rawHeight
        }

        videoWidth = rawWidth / 2
        videoHeight = rawHeight

        dataSourceAlreadySet = true

        // Triggers onMeasure so the view is sized with the new ratio and video size.
        requestLayout()//调动onMeasure方法
    }

    /**
     * Stops if playing, detaches the surface and returns the player to idle. Each step is guarded
     * because MediaPlayer throws when called in the wrong state, and a failing step must not skip
     * the later ones.
     */
    private fun resetMediaPlayer() {
        dataSourceAlreadySet = false
        canResumeMediaPlayer = false
        looping = false
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        } catch (t: Throwable) {

        }

        try {
            mediaPlayer.setSurface(null)
        } catch (t: Throwable) {

        }


        try {
            mediaPlayer.reset()
        } catch (t: Throwable) {

        }

    }

    enum class PlayState {
        PREPARING,
        PLAYING,
        PLAY_COMPLETION,
        PLAY_ERROR_UNKNOWN,
        PLAY_ERROR_OVER_SIZED,
        STOP_PLAY
    }
}
