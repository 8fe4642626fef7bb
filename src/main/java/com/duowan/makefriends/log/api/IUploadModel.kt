/*
 * Contract for uploading collected logs for a list of upload requests.
 */
package com.duowan.makefriends.log.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.settings.log.lannovo.UploadData

interface IUploadModel : ICoreApi{

    fun uploadUrl(uploadDatas: List<UploadData>)

}
