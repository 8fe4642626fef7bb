// Stand-in for DanmakuFlameMaster's IDanmakus (library not served): a collection of comments.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();
}
