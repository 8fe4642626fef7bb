/*
 * Supplies the LogPrinter that GeneralLoggerBuilder installs into a logger.
 */
package com.yy.mobile.util.log.logger.printer;

/**
 * 可以由用户外部扩展
 */
public interface LogPrinterFactory {

    public LogPrinter createPrinter();
}
