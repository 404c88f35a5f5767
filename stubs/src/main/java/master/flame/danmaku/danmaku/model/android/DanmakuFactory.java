// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuFactory.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;

public class DanmakuFactory {
    static final long DEFAULT_DURATION = 3800;
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    /** A comment of the type whose default duration follows the context's scroll speed factor. */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type, new Duration((long) (DEFAULT_DURATION * context.scrollSpeedFactor)));
    }
}
