/*
 * Contract for choosing, forcing and re-pointing the file that log output goes to.
 */
package com.duowan.makefriends.log.logger.printer.filestrategy;

import java.io.File;

public interface IFileStrategy {

    File getFile();

    File createNewFileForce();

    void updatePath(String dir, String logName);
}
