/*
 * Shows one game search result and opens that game when the row or its button is tapped.
 * updateItem hands the data to bindData, which stores its GameEntity for the click handlers to
 * read later; a tap before any bind does nothing. openGame asks IDownload whether the game still
 * needs downloading and queues it if so; otherwise routeToGame picks an IGame screen from showType
 * and gameMode.
 */
package com.duowan.makefriends.settings.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.settings.R

class GameSearchItemHolder(itemView: View?, viewAdapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemView, viewAdapter) {

    override fun getItemViewId(): Int {
        return R.layout.settings_search_game_item
    }

    /**
     * Each view is looked up once per holder and is null when itemView is null or lacks the id, so
     * every later use goes through safe calls.
     */
    private val bigImage: ImageView? = itemView?.findViewById(R.id.custom_list_big_image)
    private val progressView: View? = itemView?.findViewById(R.id.progress)
    private val labelOne: TextView? = itemView?.findViewById(R.id.custom_list_label_one)
    private val labelTwo: TextView? = itemView?.findViewById(R.id.custom_list_label_two)

    private var gameEntity: GameEntity? = null

    init {
        // The button and the whole row share one handler, so a tap on either takes the same path.
        itemView?.findViewById<View>(R.id.custom_list_btn_text)?.setOnClickListener {
            openGame()
        }
        itemView?.setOnClickListener {
            openGame()
        }
    }

    override fun updateItem(data: BaseAdapterData, pos: Int) {
        // The cast requires the adapter to give this holder only GameSearchItemData; any other
        // type makes it throw.
        bindData(data as GameSearchItemData, pos)
    }

    // Package-loaded games have to be downloaded before they can be opened
    private fun openGame() {
        val gameEntity = gameEntity ?: return
        if (Transfer.getImpl(IDownload::class.java).isH5PackageLoadGameMode(gameEntity.gameId) || Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(gameEntity.gameId)) {
            if (Transfer.getImpl(IDownload::class.java).checkNeedToDownload(gameEntity.gameId)) {
                ToastUtil.showCenteredResToast(R.string.common_game_downloading)
                // The toast shows on every tap, but the game is queued only when isDownloading
                // reports false, so repeated taps during a download do not queue it again.
                if (!Transfer.getImpl(IDownload::class.java).isDownloading(gameEntity.gameId)) {
                    Transfer.getImpl(IDownload::class.java).addToDownloadHandQueue(gameEntity.gameId)
                }
                return
            }
        }
        routeToGame(gameEntity)
    }
    private fun routeToGame(gameEntity: GameEntity) {
        // Each branch casts the host activity to IFragmentSupport, so the row must live in such an
        // activity. With showType 1, gameMode 4 opens the same middle page as showType 4, and
        // showType values with no branch open nothing.
        when(gameEntity.showType) {
            1 -> {
                when(gameEntity.gameMode) {
                    8 ->{
                         Transfer.getImpl(IGame::class.java).toGame(itemView.findActivity() as IFragmentSupport, gameEntity.gameId)
                    }
                    4->{
                        Transfer.getImpl(IGame::class.java).toSingleGameMiddlePage(itemView.findActivity() as IFragmentSupport, gameEntity, false)
                    }
                    1, 2, 3 -> {

                    }
                }
            }
            2 -> {
                Transfer.getImpl(IGame::class.java).toSameScreenSelect(itemView.findActivity() as IFragmentSupport)
            }
            4 -> {
                Transfer.getImpl(IGame::class.java).toSingleGameMiddlePage(itemView.findActivity() as IFragmentSupport, gameEntity, false)
            }
            5 -> {
                // Only this branch passes the entity's h5EntranceUrl along with its id.
                Transfer.getImpl(IGame::class.java).toSingleH5Game(itemView.findActivity() as IFragmentSupport, gameEntity.gameId, gameEntity.h5EntranceUrl, false)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: GameSearchItemData?, pos: Int) {
        // A null data leaves the row's previous content and the previous gameEntity in place.
        data?.let {
            gameEntity = it.gameEntity
            Images.with(attachedFragment).load(it.gameEntity.gameIconUrl).into(bigImage)
            labelOne?.text = it.gameEntity.gameName
            // Appends two spaces and a mode label to the name: modes 1, 2 and 4 get fixed labels
            // and any other shows its number, e.g. name "Snake" with mode 7 gives "Snake  Type:7".
            labelOne?.text = "${labelOne?.text}  " + "Type:${when(it.gameEntity.gameMode){1 -> "PK"  2->"合作"
                4->"单机"
                else ->it.gameEntity.gameMode

            }}"
            labelTwo?.text = it.gameEntity.gameId
        }
    }
}
