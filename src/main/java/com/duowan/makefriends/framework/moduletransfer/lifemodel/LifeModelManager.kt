/*
 * Keeps one process-wide, concurrent map from each ILifeModel class to an instance.
 */
package com.duowan.makefriends.framework.moduletransfer.lifemodel

import java.util.concurrent.ConcurrentHashMap

class LifeModelManager {
    companion object {
        private val lifeModels = ConcurrentHashMap<Class<out ILifeModel>, ILifeModel>()
    }
}
