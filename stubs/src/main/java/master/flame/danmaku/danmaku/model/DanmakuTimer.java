// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.DanmakuTimer: the play clock
// handed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
