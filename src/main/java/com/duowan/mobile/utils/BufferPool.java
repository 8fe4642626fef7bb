/*
 * Preallocates a fixed set of equal-sized byte arrays in a lock-free queue, so threads can borrow
 * and return buffers without allocating on each use.
 */
package com.duowan.mobile.utils;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BufferPool {
	
	ConcurrentLinkedQueue<byte[]> freeBuffers = new ConcurrentLinkedQueue<byte[]>();
	
	int bufferCount;
	
	int bufferSize;

	public BufferPool(int bufferCount, int bufferSize) {
		for (int i = 0; i < bufferCount; i++) {
			freeBuffers.offer(new byte[bufferSize]);
		}
		
		this.bufferCount = bufferCount;
		this.bufferSize = bufferSize;
	}
	
	/**
	 * Returns null when every buffer is out.
	 */
	public byte[] acquire() {
		return freeBuffers.poll();
	}
	
	public void release(byte[] buffer) {
		freeBuffers.offer(buffer);
	}
	
	public int getBufferSize() {
		return bufferSize;
	}
}
