/*
 * Shows a team match result as rows of avatars. Arguments read in onCreateView set a size flag and
 * mode flags, which choose the layout in getLayoutId and decide whether the root view becomes the
 * member container. Callers push data either through setTeamData, where two lists of avatar URLs
 * fill fixed image slots, or through setMemberList, where member records are bound to children of
 * one container group. Both setters store their data, so onSupportVisible can bind it again when
 * the root is still GONE. View lookups go through a per-id cache that onDestroyView clears.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseWidgetFragment
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.game.R
import de.hdodenhof.circleimageview.CircleImageView

class MatchResultFragment : BaseWidgetFragment() {

    private var memberContainer: ViewGroup? = null

    /**
     * Holds one list of avatar URLs per team; bindTeamData reads them by index into fixed slots,
     * so their sizes must match what the chosen layout expects.
     */
    class NVNTeamData {
        val teamA = ArrayList<String>()
        val teamB = ArrayList<String>()
    }

    /**
     * Kept so onSupportVisible can bind it later, for example when setTeamData ran before the root
     * view existed.
     */
    private var teamData: NVNTeamData? = null
    /**
     * When true, the small layout with slots gamer_1 to gamer_6 is used; otherwise the big layout
     * with imageView1 to imageView12.
     */
    private var lessThanFour = false
    private var isModeTwo = false
    private var isModeThree = false
    private var isModeEight = false
    /**
     * Starts as an empty list, not null, so a rebind in onSupportVisible before any setMemberList
     * call still makes the container visible.
     */
    private var memberList: List<MakeTeamViewFragment.TeamMemberData>? = emptyList()

    // Views looked up by id, cached until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lessThanFour = arguments?.getBoolean("less_than_4", false) ?: false
        // getInt returns 0 when the key is missing, so no flag is set and getLayoutId falls back
        // to its default layout.
        arguments?.getInt("model")?.run {
            when (this) {
                3 -> isModeThree = true
                8 -> isModeEight = true
                2 -> isModeTwo = true
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        if (isModeEight) {
            // In mode eight the inflated root is the container; setMemberList treats its first
            // child as the group of member slots.
            memberContainer = view as? ViewGroup
        }
    }

    fun setTeamData(teamData: NVNTeamData) {
        this.teamData = teamData
        // Before the view exists this only stores the data.
        rootView?.run {
            visibility = View.VISIBLE
            bindTeamData(teamData)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Rebinds only while the root is GONE; in modes other than three and eight nothing happens
        // here.
        if (rootView!!.visibility == View.GONE) {
            when {
                isModeThree -> teamData?.run {
                    rootView!!.visibility = View.VISIBLE
                    bindTeamData(this)
                }
                isModeEight -> setMemberList(memberList)
            }
        }
    }

    fun bindTeamData(data: NVNTeamData?) {
        data?.run {
            // Small layout: each team needs at least two URLs, and an optional third fills the
            // third slot. For example, a teamA of size 2 loads gamer_1 and gamer_2 and hides
            // gamer_3.
            if (lessThanFour) {
                loadAvatar(findChildView(R.id.gamer_1) as CircleImageView, this.teamA[0])
                loadAvatar(findChildView(R.id.gamer_2) as CircleImageView, this.teamA[1])
                if (this.teamA.size < 3) {
                    (findChildView(R.id.gamer_3) as CircleImageView).visibility = View.GONE
                } else {
                    loadAvatar(findChildView(R.id.gamer_3) as CircleImageView, this.teamA[2])
                }
                loadAvatar(findChildView(R.id.gamer_4) as CircleImageView, this.teamB[0])
                loadAvatar(findChildView(R.id.gamer_5) as CircleImageView, this.teamB[1])
                if (this.teamB.size < 3) {
                    (findChildView(R.id.gamer_6) as CircleImageView).visibility = View.GONE
                } else {
                    loadAvatar(findChildView(R.id.gamer_6) as CircleImageView, this.teamB[2])
                }
            } else {
                // Big layout: each team needs at least four URLs, and entries five and six fill
                // extra slots while missing ones are hidden. A teamA of size 5 loads imageView5
                // and hides imageView6; sizes above six leave both extra slots as they were.
                loadAvatar(findChildView(R.id.imageView1) as CircleImageView, this.teamA[0])
                loadAvatar(findChildView(R.id.imageView2) as CircleImageView, this.teamA[1])
                loadAvatar(findChildView(R.id.imageView3) as CircleImageView, this.teamA[2])
                loadAvatar(findChildView(R.id.imageView4) as CircleImageView, this.teamA[3])
                if (this.teamA.size == 4) {
                    (findChildView(R.id.imageView5) as CircleImageView).visibility = View.GONE
                    (findChildView(R.id.imageView6) as CircleImageView).visibility = View.GONE
                } else if (this.teamA.size == 5) {
                    loadAvatar(findChildView(R.id.imageView5) as CircleImageView, this.teamA[4])
                    (findChildView(R.id.imageView6) as CircleImageView).visibility = View.GONE
                } else if (this.teamA.size == 6) {
                    loadAvatar(findChildView(R.id.imageView5) as CircleImageView, this.teamA[4])
                    loadAvatar(findChildView(R.id.imageView6) as CircleImageView, this.teamA[5])
                }
                loadAvatar(findChildView(R.id.imageView7) as CircleImageView, this.teamB[0])
                loadAvatar(findChildView(R.id.imageView8) as CircleImageView, this.teamB[1])
                loadAvatar(findChildView(R.id.imageView9) as CircleImageView, this.teamB[2])
                loadAvatar(findChildView(R.id.imageView10) as CircleImageView, this.teamB[3])
                if (this.teamB.size == 4) {
                    (findChildView(R.id.imageView11) as CircleImageView).visibility = View.GONE
                    (findChildView(R.id.imageView12) as CircleImageView).visibility = View.GONE
                } else if (this.teamB.size == 5) {
                    loadAvatar(findChildView(R.id.imageView11) as CircleImageView, this.teamB[4])
                    (findChildView(R.id.imageView12) as CircleImageView).visibility = View.GONE
                } else if (this.teamB.size == 6) {
                    loadAvatar(findChildView(R.id.imageView11) as CircleImageView, this.teamB[4])
                    loadAvatar(findChildView(R.id.imageView12) as CircleImageView, this.teamB[5])
                }
            }
        }
    }

    fun setMemberList(memberList: List<MakeTeamViewFragment.TeamMemberData>?) {
        this.memberList = memberList
        val group = memberContainer?.getChildAt(0) as? ViewGroup
        rootView?.run {
            // This reads the field, which now holds the argument; a null list leaves visibility
            // unchanged.
            if (this@MatchResultFragment.memberList != null) {
                visibility = View.VISIBLE
                group?.visibility = View.VISIBLE
            }
        }
        memberList?.run {
            // i is the child index in the group, kept apart from the position in the list. Traced
            // for four members: children 0, 1, 3 and 4 are used and child 2 is left alone, since
            // the skip fires only for the third member. Indexes past the group's children give
            // null and are skipped.
            var i = 0
            forEach {
                // With four members the third and fourth skip one slot
                if (this.size == 4 && (i == 2 || i == 3)) {
                    i++
                }
                val memberView: View? = group?.getChildAt(i)
                memberView?.run {
                    visibility = View.VISIBLE
                    bindMember(this, it)
                }
                i++
            }
        }
    }

    fun bindMember(memberView: View, member: MakeTeamViewFragment.TeamMemberData) {
        // An owner who is still loading leaves the slot exactly as it was.
        if (member.isOwner && member.isLoading) {
            return
        }
        val isOwner = memberView.findViewById<ImageView>(R.id.room_owner)
        val avatar = memberView.findViewById<CircleImageView>(R.id.man_avatar)
        val loadProgress = memberView.findViewById<ProgressBar>(R.id.avatar_loading)
        val nickView = memberView.findViewById<TextView>(R.id.name)
        // Cleared first so branches that hide the name do not leave a stale one behind.
        nickView!!.text = ""

        // Cases are checked in order: owner, then loading, then a normal seat, where uid 0 marks
        // an empty seat and any other uid a filled one.
        if (member.isOwner) {
            isOwner!!.visibility = View.VISIBLE
            avatar!!.setBorderColor(Color.parseColor("#ffd201"))
            loadProgress!!.visibility = View.GONE
            nickView!!.visibility = View.VISIBLE
            nickView!!.text = member.name
        } else if (member.isLoading) {
            isOwner!!.visibility = View.GONE
            avatar!!.setBorderColor(rootView!!.resources.getColor(android.R.color.transparent))
            // Only this branch resets the image, so a loading slot never shows an old avatar.
            avatar!!.setImageResource(R.drawable.empty_avatar)
            loadProgress!!.visibility = View.VISIBLE
            nickView!!.visibility = View.INVISIBLE
        } else {
            isOwner!!.visibility = View.GONE
            loadProgress!!.visibility = View.GONE
            if (member.uid == 0L) {
                avatar!!.setBorderColor(rootView!!.resources.getColor(android.R.color.transparent))
                nickView!!.visibility = View.INVISIBLE
            } else {
                avatar!!.setBorderColor(rootView!!.resources.getColor(android.R.color.white))
                nickView!!.visibility = View.VISIBLE
                nickView!!.text = member.name
            }
        }

        // The avatar is only reloaded when a URL is present; otherwise the image already in the
        // slot stays.
        if (!TextUtils.isEmpty(member.avatarUrl)) {
            loadAvatar(avatar, member.avatarUrl!!)
        }
    }

    fun loadAvatar(imageView: ImageView, url: String) {
        // The load is tied to this fragment, and the placeholder shows until the image arrives.
        Images.with(this).load(url).placeholder(R.drawable.empty_avatar).into(imageView)
    }

    /**
     * Before the view exists this returns null and caches nothing. A null lookup is stored, but a
     * later call looks it up again because the cached value is null.
     */
    override fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    /**
     * Mode three picks small or big by lessThanFour; every other case gets the same wild-war
     * layout.
     */
    override fun getLayoutId(): Int {
        if (isModeThree) {
            return if (lessThanFour) {
                R.layout.game_match_small_result_layout
            } else {
                R.layout.game_match_big_result_layout
            }
        } else if (isModeEight) {
            return R.layout.game_wildwar_match_reslut
        }
        return R.layout.game_wildwar_match_reslut
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so a recreated view would otherwise get
        // stale references.
        viewCache?.clear()
    }

    override fun isDecorateWindow(): Boolean {
        return false
    }

}
