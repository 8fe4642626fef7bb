package com.garvato.core.live.gson;

import android.os.Parcelable;

/**
 * 这里代表的是：HiidoStatisEntity与同频道的高关联的信息
 */
public abstract class FragmentInfo implements Parcelable{

}
