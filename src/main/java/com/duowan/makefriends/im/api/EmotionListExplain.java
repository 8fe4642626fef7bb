/*
 * Binds ResponseExplain to HttpBasicVo<List<DynamicEmotionConfig>>, the type one group's emotion
 * list response parses into.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.http.wolfkillhost.HttpBasicVo;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.DynamicEmotionConfig;

import java.util.List;

class EmotionListExplain extends ImEmotionImpl.ResponseExplain<HttpBasicVo<List<DynamicEmotionConfig>>> {

}
