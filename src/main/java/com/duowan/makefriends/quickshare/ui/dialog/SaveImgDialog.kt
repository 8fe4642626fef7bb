/*
 * Shows a bitmap in a dialog that leaves the screen behind it undimmed; the dialog's root view
 * scales up from 0.8 and fades in over 300 ms, then later plays the reverse animation and
 * dismisses itself. onCreate registers the dialog as its own show and dismiss listener. onShow
 * therefore starts the entry animation, and when that animation ends it hands dismissTask to
 * TaskScheduler.a with 2000L. dismissTask runs the exit animation and calls dismiss() once it
 * ends, which reaches onDismiss, where the same Runnable is passed to TaskScheduler.c.
 */
package com.duowan.makefriends.quickshare.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import com.duowan.makefriends.framework.ui.dialog.SafeDialog
import com.duowan.makefriends.quickshare.R
import com.silencedut.taskscheduler.TaskScheduler
import kotlinx.android.synthetic.main.qsh_save_image_dialog.*

class SaveImgDialog(context: Context, private val bitmap: Bitmap?) : SafeDialog(context, R.style.fw_common_dialog), DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    // Built on first use and then kept, so onShow and onDismiss pass the identical Runnable object
    // to TaskScheduler.
    private val dismissTask by lazy {
        Runnable {
            // Mirrors the entry animation: both scales go from 1 to 0.8 while alpha goes from 1 to
            // 0, together over 300 ms.
            val animator = ObjectAnimator.ofPropertyValuesHolder(root,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
            )
            animator.duration = 300
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Dismissing only at animation end means the window closes after the root has
                    // fully faded out.
                    dismiss()
                }
            })
            animator.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListener(this)
        setOnShowListener(this)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.qsh_save_image_dialog)
        // A null bitmap leaves the image view without a drawable; the dialog still shows and
        // animates.
        img_show.setImageBitmap(bitmap)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        TaskScheduler.c(dismissTask)
    }

    override fun onShow(dialog: DialogInterface?) {
        // Set to 0 before the animator starts so the root does not appear at full opacity for a
        // frame before fading in.
        root.alpha = 0F
        val animator = ObjectAnimator.ofPropertyValuesHolder(root,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        )
        animator.duration = 300
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This is scheduled only after the entry animation completes, so the 2000L is
                // counted from full visibility.
                TaskScheduler.a(dismissTask, 2000L)
            }
        })
        animator.start()
    }

    companion object {
        @JvmStatic
        fun show(ctx: Context, bitmap: Bitmap?) {
            val saveImgDialog = SaveImgDialog(ctx, bitmap)
            saveImgDialog.show()
        }
    }
}
