package com.duowan.makefriends.log.logger.printer;

/**
 * Factory for create printer
 */
public interface IPrinterFactory {
    /**
     * Each call builds a new printer.
     */
    IPrinter getPrinter();
}
