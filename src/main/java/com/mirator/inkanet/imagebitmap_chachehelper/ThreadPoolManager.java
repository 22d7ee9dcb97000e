/*
 * Keeps tasks in its own list and submits one generic runnable per task to a fixed pool. Each
 * runnable runs whatever task is at the head of the list when it starts, so the order of execution
 * follows the list, not the order of submission. In LIFO mode new tasks go to the head, so the
 * newest waiting task runs next.
 */
package com.mirator.inkanet.imagebitmap_chachehelper;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理：size个线程按type的顺序执行加入的任务（TYPE_FIFO先进先出，TYPE_LIFO后进先出）
 */
public class ThreadPoolManager {

	public static final int TYPE_FIFO = 0;
	public static final int TYPE_LIFO = 1;

	private int type;
	private int size;
	private final LinkedList<ThreadPoolTask> tasks = new LinkedList<ThreadPoolTask>();
	private ExecutorService pool;

	public ThreadPoolManager(int type, int size) {
		this.type = type;
		this.size = size;
	}

	/**
	 * Starts the threads; also after stop().
	 */
	public synchronized void start() {
		if (pool == null) {
			pool = Executors.newFixedThreadPool(size);
		}
	}

	/**
	 * Tasks already added still run; the threads end after them.
	 */
	public synchronized void stop() {
		if (pool != null) {
			pool.shutdown();
			pool = null;
		}
	}

	/**
	 * start() must have been called.
	 */
	public synchronized void addAsyncTask(ThreadPoolTask task) {
		synchronized (tasks) {
			if (type == TYPE_LIFO) {
				tasks.addFirst(task);
			} else {
				tasks.addLast(task);
			}
		}
		// The runnable need not run the task just added. With LIFO, adding A and then B gives the
		// list [B, A], so the first free thread runs B.
		pool.execute(new Runnable() {
			@Override
			public void run() {
				ThreadPoolTask next;
				synchronized (tasks) {
					next = tasks.poll();
				}
				if (next != null) {
					next.run();
				}
			}
		});
	}
}
