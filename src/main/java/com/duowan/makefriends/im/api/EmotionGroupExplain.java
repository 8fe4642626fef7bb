/*
 * Binds ResponseExplain to HttpBasicVo<List<ImEmotionGroup>>, the type the emotion group list
 * response parses into.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.http.wolfkillhost.HttpBasicVo;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.ImEmotionGroup;

import java.util.List;

class EmotionGroupExplain extends ImEmotionImpl.ResponseExplain<HttpBasicVo<List<ImEmotionGroup>>> {

}
