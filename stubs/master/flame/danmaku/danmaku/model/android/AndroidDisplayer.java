// Stand-in for DanmakuFlameMaster's AndroidDisplayer (library not served): only its config type, passed to cache stuffers.
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {
    public static class DisplayerConfig {
    }
}
