/*
 * A Socket that also carries an ADB local stream id and the busy flag AdbConnection uses.
 */
package com.app.wkinput.adb;

import java.net.Socket;

public class AdbSocket extends Socket
	{
	/**
	 * Shared by all sockets, so ids start at 1 and are handed out in the order of first getLocalId
	 * calls.
	 */
	private static int localIdCounter = 0;
	private int localId = 0;
	private boolean busy = false;
		
	public int getLocalId()
		{
		if (localId==0)
			{
			localId = ++localIdCounter;
			}
		return localId;
		}
		
	public void setBusy( boolean busy )
	{
		this.busy = busy;
	}
		
	public boolean isBusy()
	{
		return busy;
	}
	}
