/*
 * Posts a level submission as a form request and reports the outcome through an optional
 * SubmitCallback. submit builds the id, source and levelId fields, resolves the action URL and
 * hands the post to ApiEngine with a ReadLevelSubmitListener that carries the context, this
 * submitter and the caller's index. A response code of 0 requests user account info and then posts
 * success to the UI thread with a localized message and the same index. A non-zero code or a
 * transport failure goes straight to onError. With a null callback, results are dropped.
 */
package com.evveza.adreader.ui.read

import android.content.Context
import com.evveza.adreader.R
import com.evveza.adreader.service.api.UserApi
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.service.api.base.ApiEngine
import com.evveza.common.YYHandler
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.util.Util
import java.util.HashMap

class ReadLevelSubmitter(val callback: SubmitCallback?) {
    interface SubmitCallback {
        fun onError(msg: String)
        fun onSuccess(msg: String, index: Int)
    }

    class ReadLevelSubmitListener(private val context: Context, private val submitter: ReadLevelSubmitter, private val index: Int) : ApiListener {
        override fun onResponse(response: ApiResponse) {
            if (response.code == 0) {
                UserApi.instance().getUserAccountInfo(context, null, 34)
                // Only the success path is posted to the UI thread; both error paths call the
                // callback directly, on whichever thread delivers the response.
                YYHandler.getInstance().runOnUi {
                    notifySuccess(submitter, index)
                }
            } else {
                submitter.callback?.onError(response.msg)
            }
        }

        override fun onFailure(code: Int, message: String) {
            submitter.callback?.onError(message)
        }

        private fun notifySuccess(submitter: ReadLevelSubmitter, index: Int) {
            submitter.callback?.let {
                val msg = Util.Str.getSafeStr(R.string.exc_success)
                it.onSuccess(msg, index)
            }
        }
    }

    /**
     * A sourceType other than 1, 2, 6 or 7 matches no branch, so the form is sent without a source
     * field.
     */
    fun submit(context: Context, id: String, levelId: String, index: Int, sourceType: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["id"] = id
        // maps the entry type to the source code expected by the server
        when (sourceType) {
            1 -> params["source"] = "22"
            2 -> params["source"] = "21"
            6 -> params["source"] = "32"
            7 -> params["source"] = "33"
        }
        params["levelId"] = levelId
        val action = ActionUrl.getUrl(context, 102, HashMap())
        // The index is not sent; the listener keeps it only to hand it back in onSuccess.
        ApiEngine.postFormASync(context, action, params, ReadLevelSubmitListener(context, this, index), null, false)
    }
}
