/*
 * Runs the team room screen from arguments set by the companion launchers. initViews reads the
 * game id, the from type, and either a group to join or invites to send; it then creates the view
 * model, subscribes to Transfer and observes the group members. Member updates and match stage
 * notifications both redraw the button, status text and slot loading through updateMatchViews,
 * which reads captaincy from INVNGroupLogicApi. Matches are started and cancelled through
 * INVNGameLogicApi's match logic, and leaving the room cancels a running match before the group is
 * left. The Transfer subscription lasts until onDestroyView.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.game.matchlogic.INVNMatchCallback
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi
import com.duowan.makefriends.game.nvngame.room.model.NVNMatchViewModel
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupRole
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupMemberInfoData
import com.duowan.makefriends.pkgame.PKModel

/**
 * The team room of an NvN game: the team's slots (MakeTeamViewFragment), the friends to invite
 * (InviteFriendFragment) and the match button. The captain starts the match for the whole team;
 * while matching the slots show loading and the button cancels; when the match has a result the
 * game itself opens (NVNGameFragment).
 */
class NVNMatchFragment : BaseSupportFragment(), INVNMatchCallback.INVNMatchStageChangeNotify {

    companion object {
        private val logger = SLoggerFactory.getLogger("NVNMatchFragment")
        /**
         * KEY_GROUP_ID decides in initViews whether the room joins an existing team or sets up its
         * own.
         */
        private const val KEY_GAME_ID = "KEY_GAME_ID"
        private const val KEY_FROM_TYPE = "KEY_FROM_TYPE"
        private const val KEY_INVITE_LIST = "KEY_INVITE_LIST"
        private const val KEY_GROUP_ID = "KEY_GROUP_ID"
        private const val KEY_PK_ID = "KEY_PK_ID"

        /** Opens the room as its captain: a team is made and the given friends are invited. */
        @JvmStatic
        fun toMatchRoom(support: IFragmentSupport, gameId: String, fromType: Int, inviteList: MutableList<Long>) {
            val args = Bundle()
            args.putString(KEY_GAME_ID, gameId)
            args.putInt(KEY_FROM_TYPE, fromType)
            // An empty list makes initViews create a new group instead of inviting anyone.
            args.putLongArray(KEY_INVITE_LIST, inviteList.toLongArray())
            open(support, args)
        }

        /** Opens the room of the team whose invite was accepted (group id and the invite's PK id). */
        @JvmStatic
        /**
         * Back to the match room of the game just played (from its result page), with no new
         * invites.
         */
        fun start(support: IFragmentSupport) {
            val logicApi = Transfer.getImpl(INVNGameLogicApi::class.java)
            // Game id and from type come from the logic's current state, and the empty invite list
            // makes initViews create a group.
            toMatchRoom(support, logicApi.getNVNPlayLogic().getGameId(), logicApi.getNVNMatchLogic().getFromType(), mutableListOf())
        }

        fun toMatchRoomFromInvite(support: IFragmentSupport, gameId: String, groupId: String, pkId: String) {
            val args = Bundle()
            args.putString(KEY_GAME_ID, gameId)
            args.putString(KEY_GROUP_ID, groupId)
            // No KEY_FROM_TYPE is put here, so fromType reads as 0 in initViews.
            args.putString(KEY_PK_ID, pkId)
            open(support, args)
        }

        private fun open(support: IFragmentSupport, args: Bundle) {
            val fragment = NVNMatchFragment()
            fragment.arguments = args
            support.start(fragment)
        }
    }

    private lateinit var viewModel: NVNMatchViewModel
    private var gameId: String = ""
    private var fromType: Int = 0
    /**
     * True until a member list with more than one member arrives or invites are sent; onMembers
     * and setTeamEmpty keep it.
     */
    private var teamEmpty = true
    private var teamView: MakeTeamViewFragment? = null
    private var matchButton: TextView? = null
    private var statusView: TextView? = null

    /** Whether the team is being matched (from the start until a result, a cancel or a failure). */
    var isMatching: Boolean = false
        /**
         * Written only by stage notifications, so a click does not change it before the match
         * logic reports a stage.
         */
        private set

    fun isTeamEmpty(): Boolean = teamEmpty

    fun setTeamEmpty(empty: Boolean) {
        teamEmpty = empty
    }

    override fun getLayoutId(): Int = R.layout.game_fragment_nvn_match

    override fun initViews(view: View?) {
        // Missing arguments act as an empty bundle, which gives an empty game id and fromType 0.
        val args = arguments ?: Bundle()
        gameId = args.getString(KEY_GAME_ID) ?: ""
        fromType = args.getInt(KEY_FROM_TYPE)
        // Scoped to this fragment, so the model goes away with the fragment.
        viewModel = ModelProvider.getModel(this, NVNMatchViewModel::class.java)
        viewModel.gameId = gameId
        // Paired with unsubscribe in onDestroyView.
        Transfer.subscribe(this)

        view?.findViewById<TextView>(R.id.nvn_match_title)?.text = PKModel.instance.getGameNameById(gameId)
        view?.findViewById<View>(R.id.nvn_match_back)?.setOnClickListener { leaveRoom() }
        statusView = view?.findViewById(R.id.nvn_match_status)
        matchButton = view?.findViewById(R.id.nvn_match_start)
        matchButton?.setOnClickListener { onMatchClicked() }

        val team = MakeTeamViewFragment()
        val teamArgs = Bundle()
        // Keeps at least one slot even when the game's member count is 0.
        teamArgs.putInt("team_size", Math.max(PKModel.instance.getTeamMemberCountById(gameId), 1))
        team.arguments = teamArgs
        teamView = team
        // commitAllowingStateLoss does not throw if state was already saved, but the children may
        // then be missing after a restore.
        childFragmentManager.beginTransaction()
                .add(R.id.nvn_match_team_container, team)
                .add(R.id.nvn_match_invite_container, InviteFriendFragment())
                .commitAllowingStateLoss()

        // Observing with this fragment as owner ties updates to its lifecycle; each emission runs
        // onMembers.
        Transfer.getImpl(INVNGroupLogicApi::class.java).getGroupData().members.observe(this,
                android.arch.lifecycle.Observer { members -> onMembers(members) })

        val groupId = args.getString(KEY_GROUP_ID)
        // A group id means an invite was accepted: the room joins that team instead of making one,
        // and records the PK id under the player's own uid.
        if (!groupId.isNullOrEmpty()) {
            viewModel.joinGroup(groupId!!)
            val pkId = args.getString(KEY_PK_ID)
            if (!pkId.isNullOrEmpty()) {
                viewModel.addPkId(Transfer.getImpl(ILogin::class.java).myUid, pkId!!)
            }
        } else {
            val invites = args.getLongArray(KEY_INVITE_LIST)?.toList() ?: emptyList()
            // With no invites a group is made now. With invites the view model invites them, and
            // the team counts as non-empty before any member list arrives.
            if (invites.isEmpty()) {
                viewModel.createGroup()
            } else {
                teamEmpty = false
                viewModel.inviteUids(invites)
            }
        }
        // Draws the starting state before any member list or stage arrives.
        updateMatchViews()
    }

    private fun onMembers(members: List<GroupMemberInfoData>?) {
        val list = members ?: emptyList<GroupMemberInfoData>()
        // One member (the player alone) or none counts as empty; for example, 2 members gives
        // false.
        teamEmpty = list.size <= 1
        viewModel.markGroupMembers(list)
        val personal = Transfer.getImpl(IPersonal::class.java)
        teamView?.updateMembers(list.map { member ->
            val data = MakeTeamViewFragment.TeamMemberData()
            data.uid = member.uid
            data.isOwner = member.role == EGroupRole.ERoleCaptain
            // Uses the user info already held in the LiveData. Missing info gives an empty name
            // and a null avatar, and nothing here redraws the slot when the info arrives later.
            val info = personal.getUserInfo(member.uid).value
            data.name = info?.nickname ?: ""
            data.avatarUrl = info?.portrait
            data
        })
        updateMatchViews()
    }

    /** Shows the button and the state for the current stage: only the captain may start or cancel. */
    fun updateMatchViews() {
        val captain = Transfer.getImpl(INVNGroupLogicApi::class.java).imICaptain()
        // Non-captains see a disabled button in every stage.
        matchButton?.isEnabled = captain
        matchButton?.setText(if (isMatching) R.string.game_nvn_match_cancel else R.string.game_nvn_match_start)
        statusView?.setText(when {
            isMatching -> R.string.game_nvn_match_matching
            captain -> R.string.game_nvn_match_captain_tip
            else -> R.string.game_nvn_match_wait_captain
        })
        // Loading placeholders fill only the empty slots while matching.
        if (isMatching) teamView?.showLoadingForEmptySlots() else teamView?.hideLoadingForEmptySlots()
    }

    private fun onMatchClicked() {
        val matchLogic = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNMatchLogic()
        // While matching, the same button cancels; isMatching changes only when the resulting
        // stage arrives.
        if (isMatching) {
            matchLogic.cancelMatch()
            return
        }
        // Starting waits until the view model has a group, and the member uids are read when the
        // runnable runs, not at click time.
        viewModel.runWhenHasGroup(Runnable {
            val uids = ArrayList<Long>()
            Transfer.getImpl(INVNGroupLogicApi::class.java).getGroupData().members.value?.forEach { uids.add(it.uid) }
            // With no member list yet, the player is matched alone.
            if (uids.isEmpty()) {
                uids.add(Transfer.getImpl(ILogin::class.java).myUid)
            }
            if (!matchLogic.startMatch(gameId, uids, fromType)) {
                logger.info("[onMatchClicked] match not started, game: $gameId")
            }
        })
    }

    /**
     * Match stages: 1 and 2 matching (asked, started), 3 matched, -1 cancelled here, -2 cancelled
     * by a team mate, -3 the start failed.
     */
    override fun onNVNMatchStageChangeNotify(lastStage: Int, curStage: Int) {
        logger.info("[onNVNMatchStageChangeNotify] $lastStage -> $curStage")
        // Any stage other than 1 or 2 ends matching; for example, 2 -> 3 sets false and opens the
        // game.
        isMatching = curStage == 1 || curStage == 2
        when (curStage) {
            3 -> viewModel.showGameFragment(this)
            -2 -> viewModel.showCancelToast()
        }
        updateMatchViews()
    }

    private fun leaveRoom() {
        // A running match is cancelled before the group is left and the fragment is popped.
        if (isMatching) {
            Transfer.getImpl(INVNGameLogicApi::class.java).getNVNMatchLogic().cancelMatch()
        }
        viewModel.leaveGroup()
        popSelf()
    }

    override fun onBackPressedSupport(): Boolean {
        // Back always leaves the room and consumes the press.
        leaveRoom()
        return true
    }

    override fun onDestroyView() {
        // Unsubscribing before super stops stage notifications from reaching a fragment whose
        // views are being destroyed.
        Transfer.unsubscribe(this)
        super.onDestroyView()
    }
}
