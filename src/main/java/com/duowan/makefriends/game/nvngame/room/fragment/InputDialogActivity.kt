/*
 * Hosts a full-screen text input for the game room. It opens with the keyboard raised and
 * pre-fills the draft passed in the "input_cotent" extra. It sends non-empty text to the group
 * through INVNGroupLogicApi. It has no close button; a global layout listener watches the visible
 * window height, and once the keyboard goes away after the first 300 ms it puts the current text
 * in a result Intent and finishes. Tapping the backdrop and sending both hide the keyboard and so
 * end on that path. The listener is added in onCreate and removed in onDestroy.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi

class InputDialogActivity: Activity() {

    public var rootContentView: View? = null
        private set
    /**
     * Despite its name, this holds the last seen visible window height; 0 means no layout has been
     * measured yet.
     */
    var keyboardHeight: Int = 0
    var inputView: EditText? = null
        private set
    private var sendView: TextView? = null
    private var contentFrame: FrameLayout? = null
    /**
     * Filled from the launch Intent and written back into the result when the activity closes.
     */
    var inputText : String = ""
    private val logger = SLoggerFactory.getLogger("InputDialogActivity")


    fun setRootView(rootView: View?) {
        this.rootContentView = rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏导航栏
        val activity = this
        val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        activity.window.decorView.systemUiVisibility = flags

        setContentView(R.layout.game_input_content_layout)
        if (intent.hasExtra("input_cotent")) {
            val getInput = intent.getStringExtra("input_cotent")
            inputText= getInput ?: ""

        }

        contentFrame = this.findViewById(android.R.id.content)
        // The first child of the content frame is the inflated layout. The layout listener
        // measures against it.
        rootContentView = contentFrame?.getChildAt(0)
        // Hiding the keyboard here sets off the close path in layoutListener, which returns the
        // current text unsent.
        findViewById<FrameLayout>(R.id.content_view)!!.setOnClickListener {
             hideKeyboard()
        }
        rootContentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        inputView = findViewById(R.id.input_show_text)
        if (!TextUtils.isEmpty(inputText)) {
            inputView?.setText(inputText)
        }

        sendView = findViewById(R.id.send)
        sendView?.setOnClickListener {
            // Empty text is ignored and leaves the dialog open. After a send the field is cleared
            // before hideKeyboard, so the layout listener returns an empty draft and the
            // fragment's saved draft is cleared as well.
            if (!TextUtils.isEmpty(inputView?.text)) {
                Transfer.getImpl(INVNGroupLogicApi::class.java).sendGroupMsg(inputView?.text.toString())
                inputView?.setText("")
                inputText = ""
                hideKeyboard()
            }
        }

        inputView?.requestFocus()
        showKeyboard()
        // Until this runs, height changes while the keyboard is still opening cannot close the
        // activity.
        inputView?.postDelayed(object : Runnable {
            override fun run() {
                inputVisible = true
            }
        }, 300)


    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Set only by the delayed runnable in onCreate. It gates the close path in layoutListener.
     */
    var inputVisible : Boolean = false

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val r = Rect()
            val contentFrame2 = rootContentView
            contentFrame2?.getWindowVisibleDisplayFrame(r)
            // This is the visible height of the window, not the keyboard height.
            val heightDifference = r.bottom - r.top
            if (keyboardHeight == 0) {
                keyboardHeight = heightDifference
            } else {
                if (heightDifference != keyboardHeight) {
                    val root = rootContentView?.rootView
                    val rootViewHeight = root?.height ?: 0
                    val otherKeyboardMiniHeight = rootViewHeight - heightDifference
                    // The keyboard counts as hidden when the covered area is under a quarter of
                    // the root height. For example, with a root of 1920 px and a visible height of
                    // 1120 px, the covered area is 800 and the limit is 480, so the activity stays
                    // open. With a visible height of 1920 px, the covered area is 0, so the text
                    // is saved and the activity finishes.
                    if (otherKeyboardMiniHeight < rootViewHeight / 4 && inputVisible) {
                        inputText = inputView?.text.toString()
                        val msg = Intent()
                        msg.putExtra("input_cotent", inputText)
                        // The fragment matches only on its request code, so it reads this Intent's
                        // extra whatever result code is set here.
                        setResult(DanmakuInputFragment.getRequestCode(), msg)
                        finish()
                    }
                    // The new height is stored even when the activity does not close, so the next
                    // change is compared against it.
                    keyboardHeight = heightDifference
                }
            }
        }
    }


    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm != null) {
            // Hiding is skipped when the input method manager reports that it is not active.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(inputView?.windowToken, 0)
            }
        }
    }

    fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inputView, InputMethodManager.SHOW_FORCED)

    }
    override fun onDestroy() {
        super.onDestroy()

        // Below API 16 the remove method has the older name. Both branches unregister the listener
        // added in onCreate.
        if (Build.VERSION.SDK_INT < 16) {
            rootContentView?.viewTreeObserver?.removeGlobalOnLayoutListener(layoutListener)
        } else {
            rootContentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }

    }

    /**
     * Any Throwable from the framework call is logged and swallowed, so it never reaches the
     * caller.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (ignored: Throwable) {
            logger.error("[setRequestedOrientation]", ignored)
        }

    }

}
