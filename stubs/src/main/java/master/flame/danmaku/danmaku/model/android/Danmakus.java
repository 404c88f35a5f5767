// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.Danmakus: a list of
// comments (what a parser returns).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus extends ArrayList<BaseDanmaku> {
}
