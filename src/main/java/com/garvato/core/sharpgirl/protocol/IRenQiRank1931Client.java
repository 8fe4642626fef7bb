/*
 * Listener callback that receives a list of RenQiRankInfo entries through onUpdateRenQiRank.
 */
package com.garvato.core.sharpgirl.protocol;

import com.garvato.core.ICoreClient;
import com.garvato.core.channel.renqirank.RenQiRankInfo;

import java.util.List;

public interface IRenQiRank1931Client extends ICoreClient {
    public void onUpdateRenQiRank(List<RenQiRankInfo> renQiRankList);
}
