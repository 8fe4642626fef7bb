/*
 * Strategy DataCollecterManager uses to submit whole batches, submit single downloads and delete
 * them.
 */
package com.garvato.core.dynamicload.datacollecter;

public interface TaskRunner {

    void submitTask();

    void deleteDownloadTask(String downloadUrl, String fileName);

    void submitDownloadTask(String downloadUrl, String fileName);
}
