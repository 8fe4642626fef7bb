/*
 * Contract for a view that receives its presenter of type T.
 */
package com.yy.mobile.mvp;

import android.support.annotation.NonNull;

public interface IBaseView<T> {
    void setPresenter(@NonNull T presenter);
}
