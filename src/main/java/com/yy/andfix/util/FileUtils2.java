/*
 * Copies one file into another through NIO channels, and deletes a file or a whole directory tree
 * depth-first.
 */
package com.yy.andfix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils2 {
	public static void copyFile(File src, File dst) throws IOException {
		if (!dst.exists()) {
			dst.createNewFile();
		}

		FileChannel srcChannel = null;
		FileChannel dstChannel = null;

		try {
			srcChannel = new FileInputStream(src).getChannel();
			dstChannel = new FileOutputStream(dst).getChannel();
			srcChannel.transferTo(0, srcChannel.size(), dstChannel);
		} finally {
			if (srcChannel != null) {
				srcChannel.close();
			}

			if (dstChannel != null) {
				dstChannel.close();
			}
		}
	}

	public static boolean delete(File f) {
		if (!f.exists()) {
			return true;
		}

		if (f.isDirectory()) {
			File[] files = f.listFiles();

			// Children go first because File.delete fails on a non-empty directory; their results
			// are ignored, so only the final delete decides the return value.
			for (File innerFile : files) {
				delete(innerFile);
			}
		}

		return f.delete();
	}
}
