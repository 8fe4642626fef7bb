/*
 * Decodes the subtitle display code: an unmapped code such as 0 or 5 yields Null, exactly like
 * code 3, so callers cannot tell them apart.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data

/**
* @Des 首页副标题展示的类型： 1：副标题 2：游戏描述  3：都不展示
*/
enum class SubTitleShowType {
    //   1：副标题
    SubTitle,
    //   2：游戏描述
    GameDesc,
    //   3：都不展示
    Null;

    companion object Factory {
        fun fromCode(cod: Int): SubTitleShowType{
            return when (cod) {
                1 -> SubTitle
                2 -> GameDesc
                3 -> Null
                else -> Null
            }
        }
    }

}
