/*
 * Binds ResponseExplain to HttpBasicVo<DynamicEmotionConfig>, so a single-emotion response body
 * parses into that type.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.http.wolfkillhost.HttpBasicVo;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.DynamicEmotionConfig;

class EmotionExplain extends ImEmotionImpl.ResponseExplain<HttpBasicVo<DynamicEmotionConfig>> {

}
