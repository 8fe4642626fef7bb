/*
 * A lab screen for SDK testing: three buttons join one of two fixed channels or leave the current
 * one through the IChannel implementation, and an audio-environment toggle mirrors and writes the
 * isAudioEnvTest flag of ISetting. All wiring happens in initViews; the toggle's state is set
 * before its listener is attached, so only user changes write back.
 */
package com.duowan.makefriends.settings.ui.labfragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton

import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.settings.R

/**
 * SDK测试环境
 */
class SdkFragment : BaseLabFragment() {
    /**
     * Looked up once when the fragment is constructed and shared by all three button handlers.
     */
    private val channel = Transfer.getImpl(IChannel::class.java)

    override fun getLayoutId(): Int {
        return R.layout.settings_fragment_env_sdk_test
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        rootView.findViewById<Button>(R.id.btn_join_channel1)!!.setOnClickListener {
            channel.joinChannel(139282293L, 2623394678L)
        }
        rootView.findViewById<Button>(R.id.btn_join_channel2)!!.setOnClickListener {
            channel.joinChannel(139282291L, 2577487306L)
        }
        rootView.findViewById<Button>(R.id.btn_leave_channel)!!.setOnClickListener {
            channel.leaveChannel()
        }

        val audioEnvTv = rootView.findViewById<TextView>(R.id.adu_env_tv)
        // Label and toggle are hidden here, yet their text, checked state and listener are still
        // set up below.
        audioEnvTv!!.visibility = View.GONE
        val audioEnvBtn = rootView.findViewById<ToggleButton>(R.id.aud_env_btn)
        audioEnvBtn!!.visibility = View.GONE
        val audioSetting = Transfer.getImpl(ISetting::class.java)
        // Setting isChecked before the listener is attached at the next step keeps this initial
        // sync from writing the same value back into ISetting.
        if (audioSetting.isAudioEnvTest) {
            audioEnvTv!!.text = "当前为音频测试环境"
            audioEnvBtn!!.isChecked = true
        } else {
            audioEnvTv!!.text = "当前为音频正式环境"
            audioEnvBtn!!.isChecked = false
        }
        audioEnvBtn!!.setOnCheckedChangeListener { _, isChecked ->
            audioSetting.isAudioEnvTest = isChecked
            if (isChecked) {
                audioEnvTv!!.text = "当前为音频测试环境"
            } else {
                audioEnvTv!!.text = "当前为音频正式环境"
            }
        }

    }

    override fun getTargetDelegate(): String {
        return "SDK测试"
    }

    companion object {

        /**
         * Each read builds a new fragment; nothing is cached.
         */
        val instance: SdkFragment
            get() {
                return SdkFragment()
            }
    }
}
