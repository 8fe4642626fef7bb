/*
 * Holds one anchor's live-room record as public fields; validate accepts it only when liveId is
 * non-zero and the emptiness check rejects none of liveName, thumb or snapshot.
 */
package com.garvato.core.live.gson;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.yy.mobile.util.valid.Validator;

@DontProguardClass
public class AnchorLiveInfo implements Validator {
    public long liveId;    //直播id
    public String liveName;  //直播间名称
    public String liveDesc; //直播描述
    public String stageName; //舞台
    public String users; //连接人数
    public String thumb; //封面图片
    public String snapshot; //快照图片

    @Override
    public boolean validate() {
        return liveId != 0 &&
            !EmptyCheckUtil.isEmpty(liveName) &&
            !EmptyCheckUtil.isEmpty(thumb) &&
            !EmptyCheckUtil.isEmpty(snapshot);
    }
}
