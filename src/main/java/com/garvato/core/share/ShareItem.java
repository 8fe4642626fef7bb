package com.garvato.core.share;

/**
 * The "data" of a share text answer (LianMaiUrls.shareTextInfoUrl), handed as is to
 * IShareTextClient.onResponeShareInfo; no client reads fields of it in this version.
 */
public class ShareItem {
}
