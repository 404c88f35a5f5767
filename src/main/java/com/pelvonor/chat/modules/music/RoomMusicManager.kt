package com.pelvonor.chat.modules.music

import android.text.TextUtils
import com.android.volley.toolbox.JsonObjectRequest
import com.torvalia.roomlibrary.RoomApiManager
import com.torvalia.trtclibrary.callback.ITrtcCBgmNotify
import com.google.gson.Gson
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.db.interfaces.IOnDbSaveListener
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.LocalMusic
import com.pelvonor.chat.model.MusicListData
import com.pelvonor.chat.model.MusicOrderGiftData
import com.pelvonor.chat.model.MusicPlayData
import com.pelvonor.chat.modules.chatroom.helper.DownLoadHelper
import com.pelvonor.chat.modules.music.dialog.RoomMusicDialog
import com.pelvonor.chat.modules.music.lrc.model.LyricsMsg
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.txcopyrightedmedia.ITXMusicPreloadCallback
import com.tencent.txcopyrightedmedia.TXCopyrightedMedia
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

//点歌管理器
object RoomMusicManager {

    //当前音乐播放模式（原唱/伴奏）
    var nowStyle = MusicStyle.Original
        get() = field
        private set(value) {
            field = value
        }

    //当前音乐播放状态（空闲/播放中/恢复中/已暂停）
    var nowStatus = MusicStatus.Empty
        get() = field
        private set(value) {
            field = value
        }

    /**
     * The entry that is playing or being fetched for playback; null means nothing is selected. The
     * same song can sit in the queue more than once, so code that must tell the copies apart
     * matches on musicId plus music.addTime, while contains() relies on MusicOrderGiftData's own
     * equality.
     */
    var nowMusic: MusicOrderGiftData? = null
        get() = field
        private set(value) {
            field = value
        }

    //已点播列表播放顺序（顺序/随机/单曲）
    var orderedMusicOrder = OrderedMusicOrder.Order
        get() = field
        private set(value) {
            field = value
        }

    //是否显示歌词
    var showMusicWords = true
        get() = field
        private set(value) {
            field = value
        }

    //歌词链接
    var urlWords: String? = null

    //全部按键点击状态
    var nowButtonAllClicked = false
        get() = field
        private set(value) {
            field = value
        }

    //是否为按类型随机点播（由接口选歌）
    private var nowRandomOrder: Boolean = false

    //已点播列表
    var orderedMusic = mutableListOf<MusicOrderGiftData>()
        get() = field
        private set(value) {
            field = value
        }

    //加载中的列表
    var orderingMusic = mutableListOf<MusicOrderGiftData>()
        get() = field
        private set(value) {
            field = value
        }

    //排序后的已点播列表
    var orderSortMusic = mutableListOf<MusicOrderGiftData>()
        get() = field
        private set(value) {
            field = value
        }

    //全部按键列表
    var orderAllMusic = mutableListOf<MusicOrderGiftData>()
        get() = field
        private set(value) {
            field = value
        }

    //全部按键页数
    private var hotPage = 1

    //全部按键歌曲类型
    var typeTable: String? = null

    //当前点播的位置
    var nowOrderPosition = -1
        get() = field
        private set(value) {
            field = value
        }

    //数据库操作的协程任务
    var jobDb: Job? = null

    //更新全部热门歌曲分页
    fun updateHotPage(page: Int) {
        // hotPage is the page initOrderAllData requests next; startMusic increments it before
        // fetching when the "all" list runs dry, and addAllMusic resets it to 1.
        hotPage = page
    }

    //切换歌曲模式（原唱伴奏）
    fun changeMusicStyle() {
        // The style is always toggled, but it reaches the engine only while a song is set;
        // otherwise it is just stored and startMusicPlay applies it (nowStyle == Original) when
        // the next remote song starts. Volumes come from the saved preferences each time.
        nowStyle =
            if (nowStyle == MusicStyle.Original) MusicStyle.Accompaniment else MusicStyle.Original
        nowMusic?.let { _ ->
            val preferenceManager = PreferenceManager.getInstance()
            RoomApiManager.setMusicStyle(
                nowStyle == MusicStyle.Original,
                0,
                1,
                preferenceManager.musicOriginVolume,
                preferenceManager.musicAccompanyVolume
            )
        }
    }

    //切换点播列表播放顺序（顺序/随机/单曲）
    fun changeOrderedMusicOrder() {
        // Cycles Order → Random → Single → Order. The new mode takes effect at the next startMusic
        // call, not on the song that is playing.
        orderedMusicOrder = when (orderedMusicOrder) {
            OrderedMusicOrder.Order -> OrderedMusicOrder.Random
            OrderedMusicOrder.Random -> OrderedMusicOrder.Single
            OrderedMusicOrder.Single -> OrderedMusicOrder.Order
        }
    }

    //切换音乐状态（播放/暂停）
    fun changeMusicStatus() {
        // With both lists empty only the flag is reset: no engine call and no event. Otherwise
        // Start pauses, and every other status (Pause, Resume or Empty) goes through resumeMusic.
        if (orderedMusic.isEmpty() && orderAllMusic.isEmpty()) {
            nowStatus = MusicStatus.Empty
        } else if (nowStatus == MusicStatus.Start) {
            pauseMusic()
            EventBusUtils.updateMusicStatus()
        } else {
            resumeMusic()
            EventBusUtils.updateMusicStatus()
        }
    }

    //获取点播列表歌曲数量
    fun getOrderNumber(): Int {
        return orderedMusic.size
    }

    //获取排序后歌曲数量
    fun getOrderSortMusic_2(): Int {
        return orderSortMusic.size
    }

    //切换歌词显示
    fun changeMusicWord() {
        // A null payload tells the lyric view to hide, and the current urlWords is sent again on
        // re-enable. runCatching keeps any exception thrown while posting from reaching the
        // caller.
        showMusicWords = !showMusicWords
        runCatching {
            if (showMusicWords) {
                EventBusUtils.changeMusicWords(urlWords)
            } else {
                EventBusUtils.changeMusicWords(null)
            }
        }
    }

    //播放点播歌曲（顺序）
    private fun getOrderMusic(): MusicOrderGiftData? {
        // Returns null only for an empty orderedMusic. It steps the position one forward and wraps
        // out-of-range values to 0. Then the first paid entry that is also in orderedMusic
        // overrides that position. Example: orderSortMusic [A, B, C] at position 0 moves to 1, but
        // if C.isPay the result is index 2. An entry present in orderSortMusic but not in
        // orderedMusic (preLoad adds to the sort list before loading finishes) is skipped by
        // recursing, and each recursion advances one more slot.
        if (orderedMusic.isEmpty()) return null
        nowOrderPosition++
        if (nowOrderPosition >= orderSortMusic.size || nowOrderPosition < 0) nowOrderPosition = 0
        //优先播放付费点歌
        for (index in orderSortMusic.indices) {
            if (orderSortMusic[index].music.isPay && orderedMusic.contains(orderSortMusic[index])) {
                nowOrderPosition = index
                break
            }
        }
        val music = orderSortMusic[nowOrderPosition]
        val isSameMusic = orderedMusic.contains(music)
        return if (isSameMusic) music else getOrderMusic()
    }

    //播放点播歌曲（随机）
    private fun getRandomMusic(): MusicOrderGiftData? {
        // Callers reach this only with a non-empty orderedMusic (startMusic checks it). The random
        // pick is matched by musicId against orderSortMusic, and the entry returned comes from
        // that list. If the match is the slot already at nowOrderPosition, the next slot is taken
        // instead, with wrap to 0. Example: sort [A, B], position 0, random A gives position 1 and
        // returns B. The result is null when the id is not in orderSortMusic.
        val music = orderedMusic[Random().nextInt(orderedMusic.size)].music
        orderSortMusic.indices.forEach { i ->
            if (TextUtils.equals(orderSortMusic[i].music.musicId, music.musicId)) {
                //获取点播位置
                if (i == nowOrderPosition) {
                    nowOrderPosition += 1
                } else {
                    nowOrderPosition = i
                }

                if (nowOrderPosition >= orderSortMusic.size) nowOrderPosition = 0
                return orderSortMusic[nowOrderPosition]
            }
        }
        return null
    }

    //点歌入口
    fun showMusic() {
        val context = MyApplication.getInstance().topActivityStance
        if (context is BaseRoomActivity) {
            //初始化TXCopyrightedMedia
            TXCopyrightedMedia.instance().init()
            RoomMusicDialog().show(context.supportFragmentManager, "RoomMusicDialog")
        }
    }

    //判断是否点过歌曲（正在播放，已点列表，点过全部）
    fun hasMusic(): Boolean {
        // True when songs are queued, the "all" mode is on, or a song is set as current.
        // startMusic and addDbMusic both branch on this.
        return orderedMusic.isNotEmpty() || nowButtonAllClicked || nowMusic != null
    }

    //更新播放声音
    fun updateVolume() {
        //原唱和伴奏的播放声音
        nowMusic?.let { _ ->
            val preferenceManager = PreferenceManager.getInstance()
            // Local files have a single track and take only the original volume. Remote songs get
            // both the original and accompaniment volumes together with the current style. Nothing
            // happens when no song is set.
            val originVolume = preferenceManager.musicOriginVolume
            val musicAccompanyVolume = preferenceManager.musicAccompanyVolume
            if (nowMusic!!.music.isLocal) {
                RoomApiManager.setLocalMusicVolume(originVolume)
            } else {
                RoomApiManager.setMusicStyle(
                    nowStyle == MusicStyle.Original,
                    0,
                    1,
                    originVolume,
                    musicAccompanyVolume
                )
            }
        }
    }

    //关闭房间销毁资源
    fun destory() {
        // stopMusic runs first while nowMusic is still set, so the engine stop matches local or
        // remote playback. All fields then return to their initial values. sendSeiMsg comes after
        // nowStatus becomes Empty, so viewers receive "empty". Only the last stored database job
        // can be cancelled through jobDb.
        EventBusUtils.destroyMusicView()
        stopMusic()
        nowOrderPosition = -1
        hotPage = 1
        nowButtonAllClicked = false
        TXCopyrightedMedia.instance().destroy()
        nowMusic = null
        urlWords = null
        nowRandomOrder = false
        orderSortMusic.clear()
        orderedMusic.clear()
        orderAllMusic.clear()
        orderingMusic.clear()
        nowStyle = MusicStyle.Original
        nowStatus = MusicStatus.Empty
        showMusicWords = true
        typeTable = null
        jobDb?.cancel()
        sendSeiMsg()
        //非主播在语音房且未发布视频时，关闭本地视频
        val roomManager = RoomController.getInstance().roomManager ?: return
        if (!RoomController.getInstance().isAnchor && RoomController.getInstance()
                .isVoice && !roomManager.isPublishingVideo
        ) {
            roomManager.trtcMuteLocalVideo(true)
        }
    }

    //判断是否是加载中的歌曲
    fun isMusicLoading(music: KTVMusicInfoSet): Boolean {
        // Loading state is checked by building a wrapper around the song and relying on
        // MusicOrderGiftData equality in contains().
        return if (orderingMusic.isNotEmpty()) {
            orderingMusic.contains(MusicOrderGiftData(music = music))
        } else {
            false
        }
    }

    //判断当前播放歌曲
    fun isMusicStarting(music: KTVMusicInfoSet): Boolean {
        return if (nowMusic != null) {
            // Matches by musicId only, so either copy of a song queued twice counts as playing.
            TextUtils.equals(nowMusic!!.music.musicId, music.musicId)
        } else {
            false
        }
    }

    //判断当前播放的本地歌曲
    fun isMusicStarting(music: LocalMusic): Boolean {
        return if (nowMusic != null) {
            // Local entries keep the file url in musicId, which is also the value passed to
            // startLocalMusic, so the url is compared against it.
            TextUtils.equals(nowMusic!!.music.musicId, music.url)
        } else {
            false
        }
    }

    //判断当前歌曲是否点播
    fun isInMusicOrdered(music: KTVMusicInfoSet): Boolean {
        return if (orderedMusic.isNotEmpty()) {
            // Uses the same wrapper-equality check as isMusicLoading.
            orderedMusic.contains(MusicOrderGiftData(music = music))
        } else {
            false
        }
    }

    //判断当前歌曲是否点播
    fun isInMusicOrdered(music: LocalMusic): Boolean {
        // Local songs are looked up by url against musicId, not through wrapper equality.
        orderedMusic.indices.forEach { i ->
            if (TextUtils.equals(orderedMusic[i].music.musicId, music.url)) {
                return true
            }
        }
        return false
    }

    //添加歌曲
    fun addMusic(music: KTVMusicInfoSet) {
        // Adding a song always ends the "all" mode first. Local songs need no preload and go
        // straight into both lists and the database; they play immediately only when nothing is
        // current, otherwise only the UI refreshes. Remote songs wait in orderingMusic while
        // preLoad runs as a free request (isPay false).
        stopAllMusic()
        val data = MusicOrderGiftData(music = music)
        if (music.isLocal) {
            if (nowMusic == null) {
                //当前没有播放的歌曲时直接播放
                orderSortMusic.add(data)
                orderedMusic.add(data)
                addMusicToDb(data)
                startMusic()
            } else {
                orderSortMusic.add(data)
                orderedMusic.add(data)
                addMusicToDb(data)
                EventBusUtils.updateMusicStatus()
            }
        } else {
            orderingMusic.add(data)
            preLoad(music.musicId, false, data)
        }
    }

    //添加付款歌曲点歌
    fun addPayMusic(data: MusicOrderGiftData?) {
        // Null gifts are ignored. addDbMusic restores the saved queue first, and only does so when
        // nothing is queued in memory. The order mode is forced to Order because getOrderMusic is
        // where paid entries get priority.
        if (data == null) return
        //检测备份数据是否存入
        addDbMusic()
        TXCopyrightedMedia.instance().init()
        //获取该歌曲信息
        val music = data.music
        stopAllMusic()
        //更改当前点播列表顺序
        orderedMusicOrder = OrderedMusicOrder.Order
        EventBusUtils.updateMusicStatus()
        //如果是付费点歌
        music.isPay = true
        // The song is already loading: rather than start a second load, isNeedAdd on the loading
        // entry is raised, and preLoad adds that many extra copies on completion. Example: A is
        // loading with isNeedAdd 0 and two paid gifts for A arrive, so isNeedAdd becomes 2 and
        // preLoad adds 2 extra entries plus its usual one, 3 in all.
        if (orderingMusic.contains(data)) {
            orderingMusic.indices.forEach { i ->
                val musicPoll = orderingMusic[i]
                if (TextUtils.equals(musicPoll.music.musicId, music.musicId)) {
                    orderingMusic[i].music.isPay = true
                    //如果加载后又是点了重复了，就数量+1
                    orderingMusic[i].music.isNeedAdd = musicPoll.music.isNeedAdd + 1
                    return
                }
            }
        }
        // The song is already downloaded, so only a new copy is appended to both lists and the
        // database, with addTime stamped to now. pareMusic then decides whether it preempts the
        // current song.
        if (orderedMusic.contains(data)) {//已下载列表有该首歌，直接加入排序歌曲列表即可
            orderedMusic.indices.forEach { i ->
                val musicPoll = orderedMusic[i]
                if (TextUtils.equals(musicPoll.music.musicId, music.musicId)) {
                    music.addTime = System.currentTimeMillis()
                    //加入排序歌曲列表（同一首点两次）
                    orderSortMusic.add(data)
                    //加入歌曲列表（同一首点两次）
                    orderedMusic.add(data)
                    //将歌曲添加到数据库中
                    addMusicToDb(data)
                    pareMusic(data)
                    return
                }
            }
        } else {
            // The song is not known yet, so it is fetched and preloaded as a paid request.
            orderingMusic.add(data)
            preLoad(music.musicId, true, data)
        }
    }

    /**
     * Plays at once when nothing is current and the "all" mode is off. A paid song also cuts off a
     * free song that is playing. A paid song never preempts another paid song; in that case, and
     * in all other cases, only the status view is refreshed and the song waits its turn in
     * getOrderMusic.
     */
    private fun pareMusic(music: MusicOrderGiftData) {
        //当前无播放且未点全部时直接播放；付费歌曲可切掉正在播放的免费歌曲
        if (nowMusic == null && !nowButtonAllClicked) {
            //当前无点歌可以切歌
            clickOrderedMuisc(music)
        } else if (nowMusic != null && music.music.isPay && !nowMusic!!.music.isPay) {
            //切歌
            clickOrderedMuisc(music)
        } else {
            EventBusUtils.updateMusicStatus()
        }
    }

    //将歌曲添加到数据库中
    private fun addMusicToDb(data: MusicOrderGiftData) {
        // Runs on the main dispatcher under GlobalScope. jobDb keeps only the most recent job, and
        // success and failure are both ignored, so the in-memory lists stay the working copy.
        jobDb = GlobalScope.launch(Dispatchers.Main) {
            val chatRepository = ChatRepository.getInstance()
            chatRepository.insertLocalOrderedMusicList(data, object : IOnDbSaveListener {
                override fun saveSuccess() {}
                override fun savFail() {}
            })
        }
    }

    //清空本地所有音乐
    private fun deleteAllMusicToDb() {
        // Persisted queue removal; the outcome is ignored just as for inserts.
        val chatRepository = ChatRepository.getInstance()
        chatRepository.delAllLocalOrderedMusic(object : IOnDbSaveListener {
            override fun saveSuccess() {}
            override fun savFail() {}
        })
    }

    //清空本地列表单首音乐
    private fun delLocalOrderedMusic(music: KTVMusicInfoSet) {
        // Deletes the stored row for the song; which row the repository removes when a song is
        // stored twice depends on the repository.
        val chatRepository = ChatRepository.getInstance()
        chatRepository.delLocalOrderedMusic(music, object : IOnDbSaveListener {
            override fun saveSuccess() {}
            override fun savFail() {}
        })
    }

    //从数据库读取已点播歌曲
    fun addDbMusic() {
        //如果没有点过歌曲
        if (!hasMusic()) {
            // Runs only while nothing is in memory, so restoring never duplicates a live queue.
            // Set fields are stored as comma-joined strings and split back. An empty stored string
            // yields a one-element list holding "".
            val chatRepository = ChatRepository.getInstance()
            val musicList = chatRepository.localOrderedMusicList
            if (musicList != null && musicList.isNotEmpty()) {
                val dataList = mutableListOf<MusicOrderGiftData>()
                musicList.forEach { musicDb ->
                    val musicInfoSet = KTVMusicInfoSet(
                        musicDb.musicId,
                        musicDb.name,
                        musicDb.singerSet.split(","),
                        musicDb.composerSet.split(","),
                        musicDb.lyricistSet.split(","),
                        musicDb.tagSet.split(","),
                        musicDb.is_collect,
                        musicDb.duration,
                        musicDb.isLocal,
                        musicDb.add_time
                    )

                    // The requesting user is rebuilt only when both avatar and nickname are
                    // present; otherwise the entry is treated as having no user.
                    val user = if (!TextUtils.isEmpty(musicDb.userAvatar)
                        && !TextUtils.isEmpty(musicDb.userNickName)
                    ) {
                        MusicOrderGiftData.User(
                            musicDb.userAvatar,
                            musicDb.userId,
                            musicDb.userNickName
                        )
                    } else null

                    val musicOrderGiftData =
                        MusicOrderGiftData(
                            musicDb.userContent,
                            musicDb.createTime,
                            musicInfoSet,
                            user
                        )
                    dataList.add(musicOrderGiftData)
                }
                // The restored entries are added without calling startMusic, so they wait until
                // something starts playback.
                addAllOrderedMusic(dataList)
            }
        }
    }

    //查询数据库歌曲列表依次添加到排序歌曲列表，歌曲列表
    private fun addAllOrderedMusic(list: List<MusicOrderGiftData>) {
        //添加到排序列表
        orderSortMusic.addAll(list)
        //添加到已点播列表
        orderedMusic.addAll(list)
        // Both lists receive the same objects, which keeps later identity and contains() checks
        // between them consistent.
        EventBusUtils.updateMusicStatus()
        //将所有歌曲更新在控制面板上
        EventBusUtils.updateAllMusic()
    }

    //点击全部按键点歌
    fun addAllMusic(list: List<KTVMusicInfoSet>, type: String?) {
        // Acts as a toggle. When the mode is on, stopAllMusic does the stop, clears the list and
        // sends SEI while the flag is still true. When the mode is off, the page resets to 1, the
        // type is kept for later list and play requests, any ordered song stops, and playback
        // starts from the head of the given list.
        if (nowButtonAllClicked) {
            //全部按键按下时，取消按键
            stopAllMusic()
            nowButtonAllClicked = false
            orderAllMusic.clear()
            nowRandomOrder = false
        } else {
            hotPage = 1
            typeTable = type
            //停止点播
            stopOrderedMusic()
            //加载全部列表数据
            nowButtonAllClicked = true
            orderAllMusic.clear()
            orderAllMusic.addAll(list.map {
                MusicOrderGiftData(music = it)
            })
            startMusic()
        }
    }

    //停止当前全部（类型）播放
    private fun stopAllMusic() {
        // Does nothing unless the "all" mode is on. It clears the mode's list and type, stops the
        // song, resets the random-song label and informs viewers.
        if (nowButtonAllClicked) {
            nowButtonAllClicked = false
            orderAllMusic.clear()
            typeTable = null
            stopMusic()
            EventBusUtils.updateRandomMusicName()
            sendSeiMsg()
        }
    }

    //停止当前点播播放
    private fun stopOrderedMusic() {
        // The engine is stopped only when the current song belongs to the ordered queue, but the
        // current song and status are cleared in every case. A position of -1 makes the next
        // getOrderMusic start at index 0.
        if (orderedMusic.contains(nowMusic)) {
            stopMusic()
        }
        nowOrderPosition = -1
        nowMusic = null
        nowStatus = MusicStatus.Empty
        EventBusUtils.updateMusicStatus()
        sendSeiMsg()
    }

    //开始播放歌曲
    fun startMusic() {
        //如果一首歌都没点直接切换空闲状态
        if (!hasMusic()) {
            // With nothing to play, the status goes to Empty and viewers are told, without any
            // request.
            nowStatus = MusicStatus.Empty
            EventBusUtils.updateMusicStatus()
            sendSeiMsg()
            return
        }

        // Start is set before a song is chosen and stays set even when the Order branch below
        // finds nothing and returns.
        nowStatus = MusicStatus.Start

        EventBusUtils.updateMusicStatus()

        var music: MusicOrderGiftData? = null

        // In the "all" mode with Order, the head of orderAllMusic plays, because nextMusic removes
        // the finished head. An empty list fetches the next page and leaves music null, and
        // initOrderAllData calls startMusic again once the page arrives. Single replays nowMusic,
        // which nextMusic kept. Random leaves music null so the server picks a song.
        if (nowButtonAllClicked) {
            if (orderedMusicOrder == OrderedMusicOrder.Order) {
                if (orderAllMusic.isNotEmpty()) {
                    music = orderAllMusic[0]
                    EventBusUtils.updateRandomMusicName(music.music)
                } else {
                    hotPage++
                    initOrderAllData()
                }
            } else if (orderedMusicOrder == OrderedMusicOrder.Single) {
                music = nowMusic
                EventBusUtils.updateRandomMusicName(nowMusic?.music)
            }
        } else if (orderedMusic.isNotEmpty()) {
            // Ordered-queue selection. Single falls back to getOrderMusic when nothing is current,
            // for example after the current song was removed.
            when (orderedMusicOrder) {
                OrderedMusicOrder.Order -> music = getOrderMusic()
                OrderedMusicOrder.Random -> music = getRandomMusic()//随机播放歌曲
                OrderedMusicOrder.Single -> music = nowMusic ?: getOrderMusic()//当前播放歌曲
            }
        }

        EventBusUtils.updateMusicStatus()

        // A null choice ends playback in Order mode. In the other modes nowRandomOrder is set and
        // musicPlay is called without an id, so the server chooses a song of typeTable and the
        // response sets nowMusic.
        if (music == null) {
            //顺序播放结束不继续播放
            if (orderedMusicOrder == OrderedMusicOrder.Order) {
                return
            }
            //随机播放置为空，重新随机歌曲点播
            nowRandomOrder = true
            musicPlay()
            return
        }
        nowRandomOrder = false
        //设置当前播放歌曲
        nowMusic = music
        //播放全部按钮的时候更新歌曲状态
        if (nowButtonAllClicked) {
            EventBusUtils.updateMusic(music.music)
        }
        //判断是否是本地歌曲，并播放歌曲（本地，远程）
        if (music.music.isLocal) {
            EventBusUtils.startMusicView()
            sendSeiMsg(isNext = true)
            RoomApiManager.startLocalMusic(
                music.music.musicId,
                object : ITrtcCBgmNotify {
                    override fun onBGMStart(code: Int) {
                        startEnableBlackStream()
                    }

                    override fun onBGMProgress(progress: Long, duration: Long) {
                    }

                    override fun onBGMComplete(code: Int) {
                        nextMusic()
                    }
                })
        } else {
            // nowMusic is already set, so musicPlay accepts only a response whose id matches this
            // song.
            musicPlay(music.music.musicId)
        }
    }

    //点击播放点播页面的音乐
    fun clickOrderedMuisc(music: MusicOrderGiftData?) {
        // Both modes stop first, so the clicked song replaces whatever is playing. The position is
        // found by musicId plus addTime, which picks the exact copy of a song queued twice. If no
        // copy matches, the position stays at the -1 set by stopOrderedMusic.
        if (music == null) return
        stopAllMusic()
        stopOrderedMusic()
        nowStatus = MusicStatus.Start
        for (i in orderSortMusic.indices) {
            //找到上次点播的歌曲位置
            if (TextUtils.equals(orderSortMusic[i].music.musicId, music.music.musicId)
                && orderSortMusic[i].music.addTime == music.music.addTime
            ) {
                nowOrderPosition = i
                break
            }
        }
        EventBusUtils.updateMusicStatus()
        nowRandomOrder = false
        nowMusic = music
        // Local songs carry no lyric file, so urlWords is cleared before playback.
        if (music.music.isLocal) {
            urlWords = null
            EventBusUtils.startMusicView()
            sendSeiMsg(isNext = true)
            RoomApiManager.startLocalMusic(
                music.music.musicId,
                object : ITrtcCBgmNotify {
                    override fun onBGMStart(code: Int) {
                        startEnableBlackStream()
                    }

                    override fun onBGMProgress(progress: Long, duration: Long) {
                    }

                    override fun onBGMComplete(code: Int) {
                        nextMusic()
                    }
                })
        } else {
            musicPlay(music.music.musicId)
        }
    }

    //播放音乐前预加载
    private fun preLoaded(music: MusicPlayData) {
        // Songs already cached start at once. Otherwise, after a successful preload, the song
        // starts only if it is still the current one, so a preload that ends after the user
        // switched songs plays nothing. A failed preload skips to the next song.
        val trtcCopyrightedMedia = TXCopyrightedMedia.instance()
        if (trtcCopyrightedMedia.isMusicPreloaded(music.kTVMusicBaseInfo.musicId)) {
            startMusicPlay(music)
        } else {
            val preloadCallback = object : ITXMusicPreloadCallback {
                override fun onPreloadStart(musicId: String) {
                }

                override fun onPreloadProgress(musicId: String, progress: Float) {
                }

                override fun onPreloadComplete(musicId: String, errorCode: Int, errMsg: String?) {
                    if (errorCode == 0) {
                        //找到当前播放回调的id是否也是当前播放歌曲id
                        if (nowMusic != null && TextUtils.equals(
                                nowMusic!!.music.musicId,
                                musicId
                            )
                        ) {
                            startMusicPlay(music)
                        }
                    } else {
                        nextMusic()
                    }
                }
            }
            trtcCopyrightedMedia.preloadMusic(
                music.kTVMusicBaseInfo.musicId,
                music.playToken,
                preloadCallback
            )

        }
    }

    //开始播放音乐
    fun startMusicPlay(music: MusicPlayData) {
        //获取TXCopyrightedMedia生成的URI
        val uri =
            TXCopyrightedMedia.genMusicURI(music.kTVMusicBaseInfo.musicId, MusicStyle.Original.ordinal)
        val accompanimentUri =
            TXCopyrightedMedia.genMusicURI(music.kTVMusicBaseInfo.musicId, MusicStyle.Accompaniment.ordinal)
        urlWords = TXCopyrightedMedia.genMusicURI(
            music.kTVMusicBaseInfo.musicId,
            2
        )   //词模文件
        //原唱和伴奏的播放参数
        val musicParam = TXAudioEffectManager.AudioMusicParam(MusicStyle.Original.ordinal, uri)
        val accompanimentParam =
            TXAudioEffectManager.AudioMusicParam(MusicStyle.Accompaniment.ordinal, accompanimentUri)
        EventBusUtils.startMusicView()
        // Viewers receive "next" with the lyric url so they can download the lyrics for the new
        // song.
        sendSeiMsg(0L, music.lyricsUrl, true)
        runCatching {
            if (showMusicWords) {
                if (RoomController.getInstance().isVoice) {
                    val roomManager = RoomController.getInstance().roomManager
                    val roomStateInfo = roomManager?.roomStateInfo ?: return
                    val musicView = if (roomStateInfo.isOpenVideo) {
                        RoomController.getInstance().baseRoomHelper.voiceRoomPresenter
                            .widgetsHelper.roomVoiceVideoView
                            .getRoomMusicView()
                    } else {
                        RoomController.getInstance().baseRoomHelper.voiceRoomPresenter
                            .widgetsHelper.roomVoiceView.getRoomMusicView()
                    }
                } else {
                    val musicView =
                        RoomController.getInstance().baseRoomHelper.liveRoomPresenter
                            .widgetsHelper.roomActionList.getRoomMusicView()
                }
                // The lyric file is shown only when lyrics are enabled.
                EventBusUtils.changeMusicWords(urlWords)
            }
        }
        val preferenceManager = PreferenceManager.getInstance()
        //播放当前音乐
        RoomApiManager.startPlayMusic(
            musicParam,
            accompanimentParam,
            nowStyle == MusicStyle.Original,
            0,
            1,
            preferenceManager.musicOriginVolume,
            preferenceManager.musicAccompanyVolume,
            object : ITrtcCBgmNotify,
                com.torvalia.roomlibrary.callback.ITrtcCBgmNotify {
                // The lyric view starts scrolling only once the engine reports the start, not when
                // the request is made.
                override fun onBGMStart(code: Int) {
                    startEnableBlackStream()
                    //开始播放了让歌词滚动起来
                    EventBusUtils.showMusicLrc()
                }

                // Lyrics are moved only while lyrics are shown and the status is Start, so a
                // paused song does not move them.
                override fun onBGMProgress(progress: Long, duration: Long) {
                    runCatching {
                        if (showMusicWords && nowStatus == MusicStatus.Start) {
                            if (RoomController.getInstance().isVoice) {
                                val roomManager = RoomController.getInstance().roomManager
                                val roomStateInfo =
                                    roomManager?.roomStateInfo ?: return@runCatching

                                if (roomStateInfo.isOpenVideo) {
                                    //跳转到当前歌词进度
                                    RoomController.getInstance().baseRoomHelper.voiceRoomPresenter
                                        .widgetsHelper.roomVoiceVideoView.getRoomMusicView()
                                        ?.seekLrcToTime(progress)
                                } else {
                                    RoomController.getInstance().baseRoomHelper.voiceRoomPresenter
                                        .widgetsHelper.roomVoiceView.getRoomMusicView()
                                        ?.seekLrcToTime(progress)
                                }
                            } else {
                                RoomController.getInstance().baseRoomHelper.liveRoomPresenter
                                    .widgetsHelper.roomActionList.getRoomMusicView()?.seekLrcToTime(
                                    progress
                                )
                                // Only in live rooms is progress also broadcast on each callback,
                                // with status "start" and the current time, which viewers use to
                                // seek their lyrics. Voice rooms send no progress SEI from here.
                                sendSeiMsg(progress, music.lyricsUrl, isNext = false)
                            }
                        }
                    }
                }

                override fun onBGMComplete(code: Int) {
                    nextMusic()
                }
            })
    }

    //发送SEI消息
    fun sendSeiMsg(
        time: Long = 0L,
        url: String? = null,
        isNext: Boolean = false
    ) {
        // Callers set nowStatus before calling, so the message carries the new state. isNext
        // overrides it with "next". Example: sendSeiMsg(1200, url) while playing gives status
        // "start", currentTime 1200 and musicUrl url.
        val msg = LyricsMsg()
        msg.currentTime = time
        msg.musicUrl = url
        when (nowStatus) {
            MusicStatus.Empty -> msg.status = "empty"
            MusicStatus.Start -> msg.status = "start"
            MusicStatus.Resume -> msg.status = "resume"
            MusicStatus.Pause -> msg.status = "pause"
        }
        if (isNext) msg.status = "next"
        val msgStr = Gson().toJson(msg)
        // Kotlin's toByteArray encodes the JSON as UTF-8, and onRecvSEIMsg rebuilds the text with
        // String(data).
        RoomApiManager.sendSEIMsg(msgStr.toByteArray(), 1)
    }

    //接收SEI消息
    fun onRecvSEIMsg(userId: String?, data: ByteArray?) {
        // The anchor ignores SEI. Only messages from the user whose id equals the room's id are
        // handled. runCatching absorbs parse errors, and the early returns leave the whole method.
        runCatching {
            if (!RoomController.getInstance().isAnchor) {
                data ?: return
                val roomManager = RoomController.getInstance().roomManager
                val roomStateInfo = roomManager?.roomStateInfo ?: return
                if (TextUtils.equals(roomStateInfo.id, userId)) {
                    val msgStr = String(data)
                    val lyricsMsg = Gson().fromJson(msgStr, LyricsMsg::class.java)
                    when (lyricsMsg.status) {
                        "resume" -> {
                            // "resume" only updates the view and leaves nowStatus as it is.
                            EventBusUtils.resumeMusicView()
                        }
                        "pause" -> {
                            // Duplicate "pause" messages are ignored once already paused.
                            if (nowStatus != MusicStatus.Pause) {
                                nowStatus = MusicStatus.Pause
                                EventBusUtils.pauseMusicView()
                            }
                        }
                        "start" -> {
                            //更改歌词位置
                            if (!TextUtils.isEmpty(lyricsMsg.musicUrl) && showMusicWords) {
                                runCatching {
                                    if (RoomController.getInstance().isVoice) {
                                        if (roomStateInfo.isOpenVideo) {
                                            RoomController.getInstance().baseRoomHelper.voiceRoomPresenter
                                                .widgetsHelper.roomVoiceVideoView.getRoomMusicView()?.seekLrcToTime(
                                                lyricsMsg.currentTime
                                            )
                                        } else {
                                            RoomController.getInstance().baseRoomHelper.voiceRoomPresenter
                                                .widgetsHelper.roomVoiceView.getRoomMusicView()?.seekLrcToTime(
                                                lyricsMsg.currentTime
                                            )
                                        }
                                    } else {
                                        RoomController.getInstance().baseRoomHelper.liveRoomPresenter
                                            .widgetsHelper.roomActionList.getRoomMusicView()?.seekLrcToTime(
                                            lyricsMsg.currentTime
                                        )
                                    }
                                }
                            }
                            // Only the first "start" after another status opens the view and
                            // downloads the lyric file. Later progress messages only seek.
                            if (nowStatus != MusicStatus.Start) {
                                EventBusUtils.openMusicView()
                                nowStatus = MusicStatus.Start
                                EventBusUtils.startMusicView()
                                DownLoadHelper.downLoad(
                                    lyricsMsg.musicUrl,
                                    DownLoadHelper.MUSIC_DIR
                                ) {
                                    urlWords = it
                                    if (showMusicWords) {
                                        EventBusUtils.changeMusicWords(urlWords)
                                    }
                                }
                            }
                        }
                        "empty" -> {
                            // Repeated "empty" messages are ignored after the first reset.
                            if (nowStatus != MusicStatus.Empty) {
                                nowStatus = MusicStatus.Empty
                                urlWords = null
                                EventBusUtils.destroyMusicView()
                            }
                        }
                        "next" -> {
                            // "next" marks a new song: it reopens the view and downloads the new
                            // lyric file every time, without touching nowStatus.
                            EventBusUtils.openMusicView()
                            EventBusUtils.startMusicView()
                            DownLoadHelper.downLoad(
                                lyricsMsg.musicUrl,
                                DownLoadHelper.MUSIC_DIR
                            ) {
                                urlWords = it
                                if (showMusicWords) {
                                    EventBusUtils.changeMusicWords(urlWords)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 收藏更新
     */
    fun updateCollect(music: MusicOrderGiftData) {
        // Only the first entry with the song's id in each list is updated. Persisting is done
        // through the repository afterwards.
        for (i in orderedMusic.indices) {
            val entry = orderedMusic[i]
            if (TextUtils.equals(entry.music.musicId, music.music.musicId)) {
                orderedMusic[i].music.is_collect = music.music.is_collect
                break
            }
        }
        for (i in orderSortMusic.indices) {
            val entry = orderSortMusic[i]
            if (TextUtils.equals(entry.music.musicId, music.music.musicId)) {
                orderSortMusic[i].music.is_collect = music.music.is_collect
                break
            }
        }
        ChatRepository.getInstance().updateLocalOrderedMusic(music)
    }

    //开启音乐
    private fun resumeMusic() {
        // Resume is held only long enough for sendSeiMsg to send "resume", then becomes Start.
        // Local and remote playback resume through different engine calls.
        nowStatus = MusicStatus.Resume
        sendSeiMsg()
        EventBusUtils.resumeMusicView()
        nowStatus = MusicStatus.Start
        nowMusic?.let { musicData ->
            if (musicData.music.isLocal) {
                RoomApiManager.resumeLocalMusic()
            } else {
                RoomApiManager.resumePlayMusic(0, 1)
            }
        }
    }

    //暂停音乐
    fun pauseMusic() {
        // The status is set to Pause before SEI is sent, so viewers get "pause".
        EventBusUtils.pauseMusicView()
        nowStatus = MusicStatus.Pause
        nowMusic?.let { musicData ->
            if (musicData.music.isLocal) {
                RoomApiManager.pauseLocalMusic()
            } else {
                RoomApiManager.pausePlayMusic(0, 1)
            }
        }
        sendSeiMsg()
    }

    //停止当前音乐
    private fun stopMusic() {
        // The song is captured before nowMusic is cleared so that the UI can refresh that song's
        // row afterwards. No SEI is sent here; callers send it.
        EventBusUtils.stopMusicView()
        val music = nowMusic?.music
        nowMusic?.let { musicData ->
            if (musicData.music.isLocal) {
                RoomApiManager.stopLocalMusic()
            } else {
                RoomApiManager.stopPlayMusic(0, 1)
            }
        }
        nowMusic = null
        nowStatus = MusicStatus.Empty
        EventBusUtils.updateMusicStatus()
        music?.let { EventBusUtils.updateMusic(it) }
    }

    //当前列表移除歌曲（本地，点播）
    fun removeMusic(data: MusicOrderGiftData) {
        // Only queued entries are handled. remove() drops the first equal element. When the
        // removed copy (same id and addTime) is the one playing in ordered mode, the position is
        // lowered so that getOrderMusic's increment lands on the entry that moved into its slot.
        // Example: sort [A, B, C], B playing at 1, removing B sets position 0 with sort [A, C],
        // and the next pick is index 1, which is C.
        if (orderedMusic.contains(data)) {
            orderSortMusic.remove(data)
            //移除的是当前播放的歌曲时切到下一首
            if (!nowButtonAllClicked && orderedMusic.contains(nowMusic) && TextUtils.equals(
                    data.music.musicId,
                    nowMusic?.music?.musicId
                ) && data.music.addTime == nowMusic?.music?.addTime
            ) {
                orderedMusic.remove(data)
                nowOrderPosition--
                stopMusic()
                nextMusic()
            } else {
                // In every other case playback continues, and the position is re-found by id plus
                // addTime because indices shifted after the removal.
                orderedMusic.remove(data)
                //重新定位当前播放歌曲的位置
                if (!nowButtonAllClicked && orderedMusic.contains(nowMusic)) {
                    for (i in orderSortMusic.indices) {
                        if (TextUtils.equals(
                                orderSortMusic[i].music.musicId,
                                nowMusic?.music?.musicId
                            ) && orderSortMusic[i].music.addTime == nowMusic?.music?.addTime
                        ) {
                            nowOrderPosition = i
                            break
                        }
                    }
                }
            }
            delLocalOrderedMusic(data.music)
            EventBusUtils.updateMusic(data.music)
            EventBusUtils.updateMusicStatus()
            EventBusUtils.removeMusic(data.music)
        }
    }

    //清空所有音乐（本地，点播）
    fun removeAllMusic() {
        // Clears the ordered queue and its stored copy; the "all" mode's list is left as it is.
        stopOrderedMusic()
        orderSortMusic.clear()
        orderedMusic.clear()
        nowOrderPosition = -1
        deleteAllMusicToDb()
        EventBusUtils.clearAllMusic()
        EventBusUtils.updateMusicStatus()
        sendSeiMsg()
    }

    /**
     * Called from engine completion, failed preloads and failed requests. The finished paid song
     * loses isPay, along with its sort entry matched by id plus addTime, so getOrderMusic stops
     * giving it priority. In the "all" mode with Order, the finished song leaves orderAllMusic so
     * the head is the next song.
     */
    fun nextMusic() {
        EventBusUtils.stopMusicView()
        val currentMusic = nowMusic
        currentMusic?.let { musicData ->
            if (musicData.music.isPay) {
                musicData.music.isPay = false
                for (i in orderSortMusic.indices) {
                    val music = orderSortMusic[i]
                    if (musicData.music.musicId == music.music.musicId
                        && musicData.music.addTime == music.music.addTime
                    ) {
                        orderSortMusic[i].music.isPay = false
                        break
                    }
                }
            }
            if (nowButtonAllClicked && orderedMusicOrder == OrderedMusicOrder.Order) {
                if (orderAllMusic.contains(musicData)) {
                    orderAllMusic.remove(musicData)
                }
            }
            stopMusic()
        }
        urlWords = null
        // Single mode restores the finished song, which stopMusic had cleared, so startMusic
        // replays it; other modes leave nothing current so a new song is picked.
        nowMusic = if (orderedMusicOrder == OrderedMusicOrder.Single) currentMusic else null
        startMusic()
    }

    //歌曲播放
    private fun musicPlay(musicId: String? = null) {
        // Without an id the server picks a song of typeTable; with an id it returns the play data
        // for that song.
        val type = if (musicId == null) "&type=$typeTable" else "&music_qid=$musicId"
        val url = ApiUtils.getApiMusicPlay("${type}&created_in_type=play")
        val loginRequest = JsonObjectRequest(
            url,
            null,
            { response: JSONObject ->
                try {
                    var jsonObject = MySingleton.decodeJson(
                        MyApplication.applicationContext,
                        response
                    )
                    if (jsonObject != null) {
                        val data =
                            Gson().fromJson(
                                jsonObject.toString(),
                                MusicPlayData::class.java
                            )
                        // Ordered songs play only if the response is for the song still set as
                        // current. A late response for an earlier song is ignored.
                        if (nowMusic != null && !nowRandomOrder) {
                            data?.let { musicPlay -> //返回的是当前点播的歌曲才播放
                                val musicId = nowMusic?.music?.musicId
                                if (TextUtils.equals(
                                        musicId,
                                        musicPlay.kTVMusicBaseInfo.musicId
                                    )
                                ) {
                                    //预加载后播放
                                    preLoaded(musicPlay)
                                    return@JsonObjectRequest
                                }
                            }
                            // Here musicId is the requested id. If the current song changed while
                            // the request was in flight, the response is dropped without
                            // advancing, because the newer selection has its own request.
                            if (!TextUtils.equals(musicId, nowMusic?.music?.musicId)) return@JsonObjectRequest
                        } else if (nowRandomOrder) {
                            // In server-chosen mode the response itself decides the current song
                            // and the labels shown.
                            data?.let { random ->
                                nowMusic = MusicOrderGiftData(music = random.kTVMusicBaseInfo)
                                preLoaded(random)
                                EventBusUtils.updateMusic(random.kTVMusicBaseInfo)
                                EventBusUtils.updateRandomMusicName(random.kTVMusicBaseInfo)
                                return@JsonObjectRequest
                            }
                        }
                    } else {
                        jsonObject =
                            MySingleton.decodeRealJson(
                                MyApplication.applicationContext,
                                response
                            )
                        // A "music_stop" error tears down the whole session, but only during
                        // ordered playback, and never advances. Every other failure, exception or
                        // unmatched response falls through to nextMusic.
                        if (jsonObject != null && jsonObject.has("err_code")) {
                            val errCode = jsonObject.getString("err_code")
                            if (errCode == "music_stop") {
                                if (nowMusic != null && !nowRandomOrder) {
                                    destory()
                                }
                                return@JsonObjectRequest
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                nextMusic()
            }
        ) { nextMusic() }
        loginRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1f
        )
        // When getRequestQueue() returns null the request is never sent and no callback runs, so
        // playback does not advance.
        MySingleton.getRequestQueue()?.add(loginRequest)
    }

    private fun initOrderAllData() {
        // Appends page hotPage of typeTable to the "all" list and restarts playback. An empty page
        // past page 1 steps back one page and fetches it again, so the last full page replays.
        // Example: page 3 empty → hotPage 2 → page 2 reloaded. An empty page 1 stops there. A
        // network error steps back a page without retrying.
        val url = ApiUtils.getApiMusicList("&type=$typeTable&page=$hotPage")
        val loginRequest = JsonObjectRequest(
            url,
            null,
            { response: JSONObject ->
                try {
                    val jsonObject = MySingleton.decodeJson(
                        MyApplication.applicationContext,
                        response
                    )
                    if (jsonObject != null) {
                        val data = Gson().fromJson(
                            jsonObject.toString(),
                            MusicListData::class.java
                        )
                        val list = data?.list
                        if (list != null && list.isNotEmpty()) {
                            val orders = list.map {
                                MusicOrderGiftData(music = it)
                            }
                            orderAllMusic.addAll(orders)
                            startMusic()
                        } else {
                            if (hotPage != 1) {
                                hotPage--
                                initOrderAllData()
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        ) { if (hotPage != 1) hotPage-- }
        loginRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1f
        )
        MySingleton.getRequestQueue()?.add(loginRequest)
    }

    private fun preLoad(
        musicId: String,
        isPay: Boolean = false,
        giftMusic: MusicOrderGiftData? = null
    ) {
        // Paid requests are sent as "play" and free ones as "download".
        val url =
            ApiUtils.getApiMusicPlay("&music_qid=$musicId&created_in_type=${if (isPay) "play" else "download"}")
        val loginRequest = JsonObjectRequest(
            url,
            null,
            { response: JSONObject ->
                try {
                    val jsonObject = MySingleton.decodeJson(
                        MyApplication.applicationContext,
                        response
                    )
                    if (jsonObject != null) {
                        val data =
                            Gson().fromJson(
                                jsonObject.toString(),
                                MusicPlayData::class.java
                            )
                        if (data != null) {
                            val musicInfo = data.kTVMusicBaseInfo
                            // Each loaded copy gets a fresh addTime, which is what later tells
                            // duplicates apart.
                            musicInfo.addTime = System.currentTimeMillis()
                            musicInfo.isPay = isPay

                            // The gift text and requester are kept only when the gift carried a
                            // user.
                            val orderData = if (giftMusic != null && giftMusic.user != null) {
                                MusicOrderGiftData(
                                    giftMusic.content,
                                    giftMusic.created_at_text,
                                    musicInfo,
                                    giftMusic.user
                                )
                            } else {
                                MusicOrderGiftData(music = musicInfo)
                            }

                            // The entry joins the sort list before its preload finishes. That is
                            // why getOrderMusic checks orderedMusic membership and why
                            // preLoadError removes only entries that are not yet in orderedMusic.
                            orderSortMusic.add(orderData)
                            val trtcCopyrightedMedia = TXCopyrightedMedia.instance()
                            // Media already cached is processed at once, the same way as a
                            // successful preload below.
                            if (trtcCopyrightedMedia.isMusicPreloaded(data.kTVMusicBaseInfo.musicId)) {
                                //找到正在进行加载的歌曲，并且也是当前点的列表的item，进行移除
                                for (i in orderingMusic.indices) {
                                    val orderMusic = orderingMusic[i]
                                    if (TextUtils.equals(
                                            orderMusic.music.musicId,
                                            musicInfo.musicId
                                        )
                                    ) {
                                        //非付费点歌时沿用加载中歌曲的付费状态
                                        if (!isPay) {
                                            // A free request takes on isPay from the loading
                                            // entry, which addPayMusic may have marked meanwhile.
                                            musicInfo.isPay = orderMusic.music.isPay
                                        }
                                        // isNeedAdd extra copies are added here, on top of the one
                                        // added after the loop.
                                        if (orderMusic.music.isNeedAdd != 0) {
                                            for (i in 1..orderMusic.music.isNeedAdd) {
                                                orderSortMusic.add(orderData)
                                                orderedMusic.add(orderData)
                                                addMusicToDb(orderData)
                                            }
                                        }
                                        orderingMusic.removeAt(i)
                                        break
                                    }
                                }
                                // Runs whether or not a loading entry was found, so each
                                // successful load queues at least one copy, and pareMusic decides
                                // whether it plays now.
                                orderedMusic.add(orderData)
                                addMusicToDb(orderData)
                                EventBusUtils.updateMusicProgress(musicId, 1f, 0) //加载完成
                                EventBusUtils.updateOrderedMusic(musicInfo)
                                pareMusic(orderData)
                            } else {
                                val preloadCallback = object : ITXMusicPreloadCallback {
                                    //预加载开始时进度条从0%开始
                                    override fun onPreloadStart(musicId: String) {
                                        // Progress events are keyed by the song's id, so each list
                                        // row updates its own bar.
                                        EventBusUtils.updateMusicProgress(
                                            musicInfo.musicId,
                                            0f,
                                            0
                                        )
                                    }

                                    //预加载过程中实时设置进度条百分比
                                    override fun onPreloadProgress(musicId: String, progress: Float) {
                                        EventBusUtils.updateMusicProgress(
                                            musicInfo.musicId,
                                            progress,
                                            0
                                        )
                                    }

                                    //预加载完成后，进度条就满了
                                    override fun onPreloadComplete(
                                        musicId: String,
                                        errorCode: Int,
                                        errMsg: String?
                                    ) {
                                        // On success the loading entry is marked complete, its
                                        // pending extra copies are added, and the entry leaves
                                        // orderingMusic.
                                        if (errorCode == 0) {
                                            for (i in orderingMusic.indices) {
                                                val orderMusic = orderingMusic[i]
                                                if (TextUtils.equals(
                                                        orderMusic.music.musicId,
                                                        musicInfo.musicId
                                                    )
                                                ) {
                                                    orderingMusic[i].music.progress = 1f
                                                    EventBusUtils.updateMusicProgress(
                                                        musicInfo.musicId,
                                                        1f,
                                                        0
                                                    ) //加载完成
                                                    if (!isPay) {
                                                        musicInfo.isPay = orderMusic.music.isPay
                                                    }
                                                    if (orderMusic.music.isNeedAdd != 0) {
                                                        for (i in 1..orderMusic.music.isNeedAdd) {
                                                            orderSortMusic.add(orderData)
                                                            orderedMusic.add(orderData)
                                                            addMusicToDb(orderData)
                                                        }
                                                    }
                                                    orderingMusic.removeAt(i)
                                                    break
                                                }
                                            }
                                            // Same queueing step as the cached branch: one copy
                                            // always, then pareMusic.
                                            orderedMusic.add(orderData)
                                            addMusicToDb(orderData)
                                            EventBusUtils.updateOrderedMusic(musicInfo)
                                            pareMusic(orderData)
                                        } else {
                                            preLoadError(musicId)
                                        }
                                    }
                                }
                                // The status view refreshes while the preload runs so the loading
                                // row appears.
                                EventBusUtils.updateMusicStatus()
                                trtcCopyrightedMedia.preloadMusic(
                                    data.kTVMusicBaseInfo.musicId,
                                    data.playToken,
                                    preloadCallback
                                )
                            }
                            // Returning here keeps a successful parse from also reaching
                            // preLoadError below.
                            return@JsonObjectRequest
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached on an undecodable response, a null body or an exception; the loading
                // entry is dropped.
                preLoadError(musicId)
            }
        ) { preLoadError(musicId) }
        loginRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1f
        )
        MySingleton.getRequestQueue()?.add(loginRequest)
    }

    private fun preLoadError(musicId: String) {
        // Only the first loading entry with this id, and the first sorted entry with this id that
        // is not yet in orderedMusic, are removed.
        for (i in orderingMusic.indices) {
            if (TextUtils.equals(orderingMusic[i].music.musicId, musicId)) {
                orderingMusic.removeAt(i)
                break
            }
        }

        for (i in orderSortMusic.indices) {
            if (TextUtils.equals(orderSortMusic[i].music.musicId, musicId)
                && orderedMusic.none { it === orderSortMusic[i] }
            ) {
                // The identity check (===) keeps copies of the same song that are already queued,
                // so a failed extra request never removes a playable entry.
                orderSortMusic.removeAt(i)
                break
            }
        }
        // A progress of 0 with -1 tells the UI the download failed.
        EventBusUtils.updateMusicProgress(musicId, 0f, -1) //下载失败
    }

    fun startEnableBlackStream() {
    }

    fun stopEnableBlackStream() {
    }

    //播放模式（原唱/伴奏）
    enum class MusicStyle {
        /**
         * The ordinals (0 and 1) double as track and URI ids in startMusicPlay.
         */
        Original, Accompaniment
    }

    //播放状态
    enum class MusicStatus {
        /**
         * Resume is set only inside resumeMusic to tag the outgoing SEI, then replaced by Start.
         */
        Empty, Start, Resume, Pause
    }

    //点歌列表播放模式（顺序，随机，单曲）
    enum class OrderedMusicOrder {
        Order, Random, Single
    }

    private const val ORIGIN_MUSIC_ID = 0 //原唱musicId
    private const val ACCOMP_MUSIC_ID = 1 //伴奏musicId
}
