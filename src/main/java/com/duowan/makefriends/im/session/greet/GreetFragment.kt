/*
 * Shows the list of people who greeted the user and passes taps on it to GreetFragmentViewModel.
 * onViewCreated gets the view model, wires the title buttons and the three adapter listeners, then
 * subscribes the adapter to greetBeanLiveData, so each published list redraws the rows and toggles
 * the empty view. A row tap stores its uid before opening the chat. Each time the page becomes
 * visible again, exitIfNoSession uses that uid to leave once its session is gone. notifyGreetClick
 * is sent both when the view is created and when it is destroyed.
 */
package com.duowan.makefriends.im.session.greet

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.ui.widget.EmptyView
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.im.R
import com.duowan.makefriends.im.data.GreetBean
import com.silencedut.taskscheduler.TaskScheduler

class GreetFragment : BaseSupportFragment() {
    /**
     * Uid of the row last tapped to open a chat; 0 means none yet, and then exitIfNoSession
     * returns without checking.
     */
    private var selectedUid: Long = 0L
    private var viewModel: GreetFragmentViewModel? = null
    private val adapter = GreetAdpater(this)
    private var firstVisible = true

    companion object {
        fun launch(support: IFragmentSupport) {
            val fragment = GreetFragment()
            support.start(fragment)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.im_fragment_greet
    }

    override fun initViews(view: View?) {
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // Must run before observeGreetList and the listeners below; until then getTargetDelegate
        // returns null and each ?. call on it does nothing.
        viewModel = ModelProvider.getModel(this, GreetFragmentViewModel::class.java)
        view!!.findViewById<MFTitle>(R.id.title)!!.setLeftBtn(R.drawable.fw_common_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                popSelf()
            }
        })
        view!!.findViewById<MFTitle>(R.id.title)!!.setTitle("和你打招呼的人")
        // Asks for confirmation first; markSessionsRead then marks every greet session that has
        // unread messages as read.
        view!!.findViewById<MFTitle>(R.id.title)!!.setRightImageBtn(R.drawable.im_msg_all_read, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val b = MessageBox(context)
                        b.setTitleText("确定忽略所有未读消息")
                        b.setButtons("确定", object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                getTargetDelegate()?.markSessionsRead()
                                b.dismissBox()
                            }
                        }, "取消", object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                b.dismissBox()
                            }
                        })
                        b.show()
                    }
                })

        view!!.findViewById<EmptyView>(R.id.greet_empty_view)!!.setTheme(22)

        adapter.setOnViewClickListener(object : GreetAdpater.OnViewClickListener {
            override fun onClick(pos: Int, uid: Long) {
                // Stored before opening the chat so that, on returning to this page,
                // exitIfNoSession can tell whether that session was deleted in the meantime.
                selectedUid = uid
                getTargetDelegate()?.openChat(this@GreetFragment, uid)
            }

        })
        adapter.setOnAvatarClickListener(object : GreetAdpater.OnAvatarClickListener {
            override fun onClick(pos: Int, uid: Long) {
                getTargetDelegate()?.showPersonInfo4(this@GreetFragment, uid)
            }
        })
        adapter.setOnViewLongClickListener(object :GreetAdpater.OnViewLongClickListener{
            override fun onClick(pos: Int, uid: Long, nickName: String) {
                val box = MessageBox(context)
                var newName = nickName
                // Long nicknames are cut for the dialog title: when FP.length reports more than 5,
                // a 7-character name such as abcdefg becomes abcde... .
                if (FP.length(nickName) > 5){
                    newName = nickName.substring(0,5) + "..."
                }
                box.setTitleText("确定删除与${newName}的对话吗？")
                box.setButtons("确定", View.OnClickListener {
                    getTargetDelegate()?.deleteSessionByUid(uid)
                    box.dismissBox()
                },"取消", View.OnClickListener {
                    box.dismissBox()
                })
                box.show()
            }
        })
        view!!.findViewById<RecyclerView>(R.id.greet_list_rv)!!.layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.greet_list_rv)!!.adapter = adapter

        observeGreetList()

        // Paired with the same call in onDestroyView, so GreetClickCallback listeners are told
        // both when the page opens and when it is left.
        viewModel?.notifyGreetClick()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs each time the page becomes visible, including after returning from a chat; user
        // info is queried again for the current sessions.
        exitIfNoSession()
        viewModel?.queryUserInfo()
    }

    private fun observeGreetList() {
        // Bound to the fragment lifecycle. A list that FP.empty reports as empty shows the empty
        // view; otherwise the empty view is made INVISIBLE, and the adapter always receives the
        // list.
        viewModel?.greetBeanLiveData?.observe(this, Observer {
            fun updateList(list: List<GreetBean>?) {
                view!!.findViewById<EmptyView>(R.id.greet_empty_view)!!.setVisibility(if (FP.empty(list)) View.VISIBLE else View.INVISIBLE)
                setBlockClickArg().setBeans(list)
            }

            updateList(it)
        })

    }

    override fun onDestroyView() {
        viewModel?.notifyGreetClick()
        super.onDestroyView()
    }

    // Leaves the page once the session of the last opened greet is gone.
    private fun exitIfNoSession() {
        if (selectedUid == 0L){
            return
        }
        // sessions holds only greet-type sessions. Without a view model targetList is null and the
        // page stays; otherwise no match means the selected session is gone, and popSelf is handed
        // to TaskScheduler.b.
        val targetList = viewModel?.sessions?.filter { it.uid == selectedUid}
        if (targetList != null && targetList.isEmpty()){
            TaskScheduler.b( Runnable {
               popSelf()
            })
        }
    }

    fun getTargetDelegate():GreetFragmentViewModel?{
        return viewModel
    }

    fun setBlockClickArg():GreetAdpater{
        return adapter
    }
}
