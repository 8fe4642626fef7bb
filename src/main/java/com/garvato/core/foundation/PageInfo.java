package com.garvato.core.foundation;

/**
 * One entry of ProtocolHelper.PagesResponse, keyed by uid; its content is the user's
 * LbsTimeInfo, which CommonConcernCore hands on to onReceiveLbsTimeResp.
 */
public class PageInfo extends LbsTimeInfo {
}
