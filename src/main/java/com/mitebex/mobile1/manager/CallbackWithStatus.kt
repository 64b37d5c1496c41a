/*
 * Contract for reporting a URL-and-type result or an error code and message.
 */
package com.mitebex.mobile1.manager

interface CallbackWithStatus {
    fun onSuccess(url: String?, type: Int?)
    fun onError(code: Int?, msg: String?)
}
