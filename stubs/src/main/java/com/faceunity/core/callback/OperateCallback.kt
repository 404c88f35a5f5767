// Stand-in for the FaceUnity core SDK interface com.faceunity.core.callback.OperateCallback (result of an SDK operation).
package com.faceunity.core.callback

interface OperateCallback {
    fun onSuccess(code: Int, msg: String)
    fun onFail(errCode: Int, errMsg: String)
}
