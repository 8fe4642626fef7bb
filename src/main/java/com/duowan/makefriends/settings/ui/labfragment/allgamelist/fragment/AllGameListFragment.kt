/*
 * Shows every game in a four-column grid, narrowed by a search keyword that is saved in global
 * storage and restored on the next visit. Games come from the IPKGameData LiveData into allGames;
 * filterGames copies the matches into filteredGames and refreshes the adapter, which reads only
 * that list through setBlockClickArg. Tapping an icon passes the game id kept in the view's tag to
 * IHome.selectGame. initViews assigns the adapter before any filterGames call, since filterGames
 * notifies it.
 */
package com.duowan.makefriends.settings.ui.labfragment.allgamelist.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.settings.R

class AllGameListFragment : BaseSupportFragment() {
    /**
     * Replaced wholesale on each LiveData emission; kept when the view is destroyed.
     */
    private val allGames: MutableList<GameEntity> = mutableListOf()
    /**
     * The only list the adapter shows; rebuilt from allGames on every filter pass.
     */
    private val filteredGames: MutableList<GameEntity> = mutableListOf()

    /**
     * An empty string means no filter, so every game is shown.
     */
    var searchKeyword: String? = null

    @BindView(R.id.game_list) lateinit var gameList: RecyclerView
    @BindView(R.id.search_edit) lateinit var searchEdit: EditText

    lateinit var allGameAdapter: AllGameListAdapter

    override fun getLayoutId(): Int {
        return R.layout.setting_all_game_list_fragment
    }

    override fun initViews(rootView: View) {
        ButterKnife.bind(this, rootView)

        allGameAdapter = AllGameListAdapter()

        gameList.adapter = allGameAdapter
        gameList.layoutManager = GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)

        with (Transfer.getImpl(ISetting::class.java)) {
            // Defaults to an empty string, so a first visit shows the full list.
            searchKeyword = globalStorage.getString(SEARCH_STRING_KEY, "")
        }
        // The watcher is attached only after this setText, so restoring the text neither saves it
        // again nor triggers a second filter pass; allGames is normally still empty at this point.
        searchKeyword?.let {
            searchEdit.setText(it.toCharArray(), 0, it.length);
            filterGames()
        }
        searchEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke saves the whole current text and refilters from allGames, so
                // clearing the box brings back all games.
                searchKeyword = s.toString()
                with (Transfer.getImpl(ISetting::class.java)) {
                    globalStorage.putString(SEARCH_STRING_KEY, searchKeyword)
                }
                filterGames()
            }

        })
        // Bound to this fragment's lifecycle; a null emission is ignored and the previous list
        // stays.
        Transfer.getImpl(IPKGameData::class.java).takeGames().observe(this, Observer { games ->
            games?.let {
                this.allGames.clear()
                this.allGames.addAll(it)

                filterGames()
            }
        })
    }

    fun filterGames() {
        filteredGames.clear()
        // Matching ignores case and checks both name and id, e.g. keyword "ab" keeps a game named
        // "Tab" and one with id "AB12".
        if (!FP.isEmpty(searchKeyword)) {
            val keyword = searchKeyword!!
            allGames.forEach {
                if (it.gameName.contains(keyword, true) || it.gameId.contains(keyword, true))
                    filteredGames.add(it)
            }
        } else {
            filteredGames.addAll(allGames)
        }
        allGameAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the shown list and notifies, so the adapter reports zero items once the view is
        // gone; allGames keeps its data.
        setBlockClickArg().clear()
        allGameAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so callers see and can change the fragment's state.
     */
    fun getTargetDelegate(): MutableList<GameEntity> {
        return allGames
    }

    /**
     * Returns filteredGames itself, the same list the adapter indexes.
     */
    fun setBlockClickArg(): MutableList<GameEntity> {
        return filteredGames
    }

    inner class AllGameListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever builds GameItemHolder.
            bindGameItemHolder(holder as GameItemHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            return createGameItemHolder(parent, position)
        }

        override fun getItemCount(): Int {
             return setBlockClickArg().size
        }

        fun createGameItemHolder(parent: ViewGroup, position: Int): AllGameListFragment.GameItemHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.setting_all_game_list_item, parent, false)
            return GameItemHolder(v)
        }

        fun bindGameItemHolder(holder: AllGameListFragment.GameItemHolder, position: Int) {
            // Safe to index because getItemCount reads the same list.
            val entity = setBlockClickArg().get(position)
            Images.with(this@AllGameListFragment).load(entity.gameIconUrl).placeholder(R.drawable.settings_splash_logo).into(holder.gameIcon)
            holder.gameName.text = entity.gameName
            // The id stored in the tag is what onClickItem forwards on tap.
            holder.gameIcon.setTag(entity.gameId)
        }
    }

    inner class GameItemHolder(item: View) : RecyclerView.ViewHolder(item) {
        @BindView(R.id.game_icon) lateinit var gameIcon: ImageView
        @BindView(R.id.game_name) lateinit var gameName: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.game_icon)
        fun onClickItem(view: View) {
            // Acts only on String tags; the tag is set in bindGameItemHolder.
            if (view.getTag() is String) {
                Transfer.getImpl(IHome::class.java).selectGame(view.getTag() as String, this@AllGameListFragment)
            }
        }
    }

    companion object {
        private const val SEARCH_STRING_KEY: String = "lab_search_string_key"

        /**
         * Pushes a fresh instance onto the given fragment stack.
         */
        fun open(fragmentSupport: IFragmentSupport){
            fragmentSupport.start(AllGameListFragment())
        }
    }
}
