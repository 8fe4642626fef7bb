/*
 * Holds one upload notice: an upload id, a trace id and a start and end time, with equality and
 * hashing over all four fields so two notices with the same values compare equal.
 */
package com.duowan.makefriends.log.data

/**
 * Start and end times are in milliseconds; XhTraceLannoVo converts the server's seconds by
 * multiplying by 1000.
 */
class UploadData(val uploadId: String, val traceId: String, val startTime: Long, val endTime: Long) {
    override fun toString(): String {
        return "UploadData(uploadId=$uploadId, traceId=$traceId, startTime=$startTime, endTime=$endTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadData) return false
        return uploadId == other.uploadId && traceId == other.traceId && startTime == other.startTime && endTime == other.endTime
    }

    /**
     * Folds all four fields with the usual 31 multiplier, matching equals so that equal notices
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = uploadId.hashCode()
        result = 31 * result + traceId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }
}
