/*
 * Holds one trace upload request, with times in milliseconds when built by getUploadData.
 */
package com.duowan.makefriends.settings.log.lannovo

data class UploadData(val uploadId: String, val traceId: String, val startTime: Long, val endTime: Long )
