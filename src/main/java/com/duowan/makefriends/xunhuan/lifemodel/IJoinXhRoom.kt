package com.duowan.makefriends.xunhuan.lifemodel

import com.duowan.makefriends.framework.moduletransfer.lifemodel.ILifeModel

/**
 * 不要写业务逻辑
 */
abstract class IJoinXhRoom : ILifeModel {


}
