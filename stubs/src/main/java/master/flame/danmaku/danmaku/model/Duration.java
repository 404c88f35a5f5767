// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.Duration (milliseconds on screen).
package master.flame.danmaku.danmaku.model;

public class Duration {
    final long value;

    public Duration(long initialDuration) {
        this.value = initialDuration;
    }
}
