/*
 * Groups a nested callback whose single method signals that feedback was submitted.
 */
package com.duowan.makefriends.common.provider.feedback

interface IFeedbackCalblack {

    interface IFeedbackSubmitCallback {
        fun onFeedbackSubmit()
    }
}
