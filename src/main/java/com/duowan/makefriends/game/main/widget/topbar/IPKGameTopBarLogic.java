/*
 * Presenter contract for the PK top bar, adding no methods of its own.
 */
package com.duowan.makefriends.game.main.widget.topbar;

import com.duowan.makefriends.game.main.widget.IBasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPKBase;

public interface IPKGameTopBarLogic extends IBasePresenter,IPKBase {

}
