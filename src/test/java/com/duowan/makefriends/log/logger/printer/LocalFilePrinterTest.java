/*
 * Writes real files into a JUnit temporary folder and points the printer at it with updatePath
 * before any log call. Each test reads the file back from getCurrentLogFilePath, once unbuffered
 * and once after a forced flush; a third test checks that an empty directory is refused.
 */
package com.duowan.makefriends.log.logger.printer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app log file (what log upload sends): each entry goes into the file under the log dir.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFilePrinterTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards, so files from one test never
     * show up in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unbufferedEntryIsInTheLogFileWithTagAndFormattedText() throws Exception {
        LocalFilePrinter printer = new LocalFilePrinter();
        // The directory must be set before any entry is written, since the file path comes from
        // it.
        printer.updatePath(folder.getRoot().getAbsolutePath(), "mf");
        // Unbuffered: every entry reaches the file at once.
        printer.setBuffered(false);

        // The text is a format string: %d with 1234 gives 'joined room 1234', which is what the
        // file must contain.
        printer.log("I/", System.currentTimeMillis(), "main", "RoomTag", null, "joined room %d", 1234);

        String path = printer.getCurrentLogFilePath();
        assertTrue("log file under the log dir", path.startsWith(folder.getRoot().getAbsolutePath()));
        String content = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        assertTrue(content, content.contains("RoomTag"));
        assertTrue(content, content.contains("joined room 1234"));
    }

    @Test
    public void bufferedEntryIsInTheLogFileAfterAForcedFlush() throws Exception {
        LocalFilePrinter printer = new LocalFilePrinter();
        printer.updatePath(folder.getRoot().getAbsolutePath(), "mf");
        // When buffered, an entry may still sit in memory, so reading the file before the flush
        // could miss it.
        printer.setBuffered(true);
        printer.log("I/", System.currentTimeMillis(), "main", "RoomTag", null, "left room %d", 4321);

        // What a log upload does before it reads the file.
        printer.flush(true);

        String content = new String(Files.readAllBytes(new File(printer.getCurrentLogFilePath()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(content, content.contains("left room 4321"));
    }

    @Test
    public void emptyLogDirIsRefused() {
        LocalFilePrinter printer = new LocalFilePrinter();
        try {
            // Only a RuntimeException counts as a refusal; returning normally fails the test.
            printer.updatePath("", "mf");
            fail("an empty log dir must be refused");
        } catch (RuntimeException expected) {
            // expected
        }
    }
}
