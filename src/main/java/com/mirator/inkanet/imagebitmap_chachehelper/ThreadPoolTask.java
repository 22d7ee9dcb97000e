/*
 * Runnable base that stores a string key at construction for getKey; subclasses supply run.
 */
package com.mirator.inkanet.imagebitmap_chachehelper;

/**
 *描述：关于线程池的抽象类，具体的功能类继承此类实现run函数
 */
public abstract class ThreadPoolTask implements Runnable{
	protected String key = null;
	
	public ThreadPoolTask(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}
	@Override 
	public  abstract void run();
}
