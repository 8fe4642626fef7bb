/*
 * Shows a team as a row of member slots: each entry in a member list is bound to one child of the
 * root layout, which is shown in one of four states (owner, loading, empty or filled). Before
 * binding, the list is padded with blank entries up to the slot count read from the "team_size"
 * argument. The two loading toggles change the stored list in place and then call updateMembers
 * again, so blank slots keep their loading flag between calls. initViews must run before
 * updateMembers, because the slot container is only set there; otherwise nothing is bound.
 * Clicking a filled slot opens that member's profile.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseWidgetFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.R
import de.hdodenhof.circleimageview.CircleImageView

class MakeTeamViewFragment : BaseWidgetFragment() {

    /**
     * Holds the list from the last updateMembers call, padded if it was short, and the loading
     * toggles change its items in place.
     */
    private var teamMembers: List<TeamMemberData>? = emptyList()
    private var teamContainer: ViewGroup? = null

    /**
     * A value of 0 (the default when the argument is missing) means no padding at all.
     */
    private var teamSize: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.game_team_group_layout
    }

    override fun initData() {
        super.initData()
        if (arguments?.containsKey("team_size") == true) {
            teamSize = arguments?.getInt("team_size") ?: 0
        }
    }

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        // The root view is itself the slot container, and each child is one slot; if the root is
        // not a ViewGroup, no slot is ever bound.
        teamContainer = rootView as? ViewGroup
    }

    /**
     * Only blank slots (uid 0) change, and the padded list keeps its size on rebind, so the same
     * instances stay stored.
     */
    fun hideLoadingForEmptySlots() {
        teamMembers?.let { teamMembers ->
            teamMembers.forEach { teamMember ->
                if (teamMember.uid == 0L) {
                    teamMember.isLoading = false
                }
            }
        }
        teamMembers?.let { this.updateMembers(it) }
    }

    fun showLoadingForEmptySlots() {
        teamMembers?.let { teamMembers ->
            teamMembers.forEach { teamMember ->
                if (teamMember.uid == 0L) {
                    teamMember.isLoading = true
                }
            }
        }
        teamMembers?.let { this.updateMembers(it) }
    }

    fun updateMembers(memberDatas: List<TeamMemberData>) {
        // Returning here, before storing the list, means later loading toggles still act on the
        // previous list.
        if (context == null) {
            return
        }
        // Example: teamSize 4 with 2 members gives 2 blank TeamMemberData (uid 0) appended; a list
        // longer than teamSize is kept whole, not trimmed.
        if (teamSize > memberDatas.size) {
            (arrayListOf<TeamMemberData>()).run {
                addAll(memberDatas)
                for (i in memberDatas.size until teamSize) {
                    add(TeamMemberData())
                }
                teamMembers = this@run
            }
        } else {
            this.teamMembers = memberDatas
        }
        var index = 0
        teamMembers?.forEach { teamMember ->
            (index++).run {
                var childIndex = this
                // With four members, the third and fourth are placed one child further on
                teamMembers?.let {
                    // With four entries, indices 0..3 map to children 0, 1, 3 and 4, so child 2 is
                    // never bound or made visible here.
                    if ((it.size == 4) && (this == 2 || this == 3)) {
                        childIndex = this + 1
                    }
                }

                // If the container has fewer children than entries, the extra entries are skipped.
                teamContainer?.getChildAt(childIndex)
                        ?.also {
                            it.visibility = View.VISIBLE
                            bindMemberView(it, teamMember)
                        }
            }
        }
        rootView?.visibility = View.VISIBLE
    }

    private fun bindMemberView(teamMemberView: View, teamMember: TeamMemberData) {
        // An owner marked as loading keeps whatever the slot last showed, because nothing is
        // reset.
        if (teamMember.isOwner && teamMember.isLoading) {
            return
        }

        val roomOwner = teamMemberView.findViewById<ImageView>(R.id.room_owner)
        val manAvatar = teamMemberView.findViewById<CircleImageView>(R.id.man_avatar)
        val avatarLoading = teamMemberView.findViewById<ProgressBar>(R.id.avatar_loading)
        val name = teamMemberView.findViewById<TextView>(R.id.name)

        // Reset first so a reused slot view never keeps the avatar or name of the member it showed
        // before.
        manAvatar!!.setImageDrawable(requireActivity().getDrawable(R.drawable.empty_avatar))
        name!!.text = ""

        // Owner takes priority over the loading and uid checks: the owner marker is shown, the
        // border is yellow and the spinner is hidden.
        if (teamMember.isOwner) {
            with(roomOwner!!) {
                visibility = View.VISIBLE
            }
            with(manAvatar!!) {
                setBorderColor(Color.parseColor("#ffd201"))
            }
            with(avatarLoading!!) {
                visibility = View.GONE
            }
            with(name!!) {
                visibility = View.VISIBLE
                text = teamMember.name
            }

        } else if (teamMember.isLoading) {
            // Loading slot: the spinner is shown, and the name is INVISIBLE rather than GONE, so
            // the layout keeps its space.
            with(roomOwner!!) {
                visibility = View.GONE
            }
            with(manAvatar!!) {
                setBorderColor(this@MakeTeamViewFragment.rootView.resources.getColor(android.R.color.transparent))
                setImageResource(R.drawable.empty_avatar)
            }
            with(avatarLoading!!) {
                visibility = View.VISIBLE
            }
            with(name!!) {
                visibility = View.INVISIBLE
            }
        } else {
            with(roomOwner!!) {
                visibility = View.GONE
            }
            with(avatarLoading!!) {
                visibility = View.GONE
            }
            // A uid of 0 marks an empty slot, which gets a transparent border and a hidden name.
            if (teamMember.uid == 0L) {
                with(manAvatar!!) {
                    setBorderColor(this@MakeTeamViewFragment.rootView.resources.getColor(android.R.color.transparent))
                }
                with(name!!) {
                    visibility = View.INVISIBLE
                }
            } else {
                with(manAvatar!!) {
                    setBorderColor(this@MakeTeamViewFragment.rootView.resources.getColor(android.R.color.white))
                }
                with(name!!) {
                    visibility = View.VISIBLE
                    text = teamMember.name
                }
            }

        }

        // With no URL, the empty_avatar set above stays, and this holds for every state.
        if (!TextUtils.isEmpty(teamMember.avatarUrl)) {
            Images.with(this).load(teamMember.avatarUrl).into(manAvatar)
        }

        with(teamMemberView) {
            // The listener is replaced on each bind and reads parentFragment at click time, not at
            // bind time.
            setOnClickListener {
                val parentFragment = this@MakeTeamViewFragment.parentFragment
                // Empty slots (uid 0) ignore clicks, and so does every slot while the parent
                // NVNMatchFragment reports that it is matching.
                if (teamMember.uid > 0 && parentFragment is NVNMatchFragment) {
                    if (!parentFragment.isMatching) {
                        Transfer.getImpl(IPersonInfoActivitys::class.java)
                                .showPersonInfoWithoutChat(this@MakeTeamViewFragment, teamMember.uid)
                    }
                }
            }
        }
    }

    /**
     * The defaults describe a blank, non-loading, non-owner slot with uid 0, which is what the
     * padding creates.
     */
    class TeamMemberData {
        var uid: Long = 0
        var avatarUrl: String? = null
        var isOwner: Boolean = false
        var isLoading: Boolean = false
        var name: String = ""
    }

    override fun isDecorateWindow(): Boolean {
        return false
    }

    /**
     * Returns the stored list itself, including any padded blanks, or null if nothing has been
     * stored.
     */
    fun setBlockClickArg(): List<TeamMemberData>? {
        return teamMembers
    }
}
