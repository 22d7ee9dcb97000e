/*
 * Holds one socket per thread. Each thread calls setSocket before any no-argument read or write,
 * and otherwise getSocket returns null.
 */
package com.welreria.telematics.adapter.io;

import java.net.Socket;

/**
 * 当前线程与TCU连接的socket，OTAInput/OTAOutput无参时从这里读写
 */
public class SocketThreadLocal {

	private static final ThreadLocal<Socket> SOCKET = new ThreadLocal<Socket>();

	public static Socket getSocket() {
		return SOCKET.get();
	}

	public static void setSocket(Socket socket) {
		SOCKET.set(socket);
	}
}
