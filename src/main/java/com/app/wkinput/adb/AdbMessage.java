/*
 * Reads one ADB packet from a stream. A packet is a 24-byte header of six little-endian ints
 * followed by dataLength bytes of payload.
 */
package com.app.wkinput.adb;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class AdbMessage
	{
	// ADB protocol command words and connection parameters
	static final int A_CNXN = 1314410051;
	static final int A_VERSION = 16777216;
	/**
	 * Serves as the upper bound for incoming payloads and is the value AdbMessageBuilder puts in
	 * the CNXN message.
	 */
	static final int A_MAXDATA = 4096;
	static final int A_CLSE = 1163086915;
	static final int A_OPEN = 1313165391;
	static final int A_AUTH = 1213486401;
	static final int A_OKAY = 1497451343;
	static final int A_WRTE = 1163154007;

	public int command;
	public int arg0;
	public int arg1;
	public int dataLength;
	public int checksum;
	public int magic;
	public byte[] data;
		
	public static AdbMessage read( InputStream is ) throws IOException
		{
		AdbMessage o = new AdbMessage();
		ByteBuffer m = ByteBuffer.allocate( 24 ).order( ByteOrder.LITTLE_ENDIAN );
		int curr = 0;
		int read = 0;
		// Loops because read may return fewer bytes than asked; the loop stops at 24 bytes or end
		// of stream.
		while ((curr<24) && ((read=is.read( m.array(), curr, 24-curr ))>=0))
			curr+=read;
		// End of stream before a full header throws instead of returning a partial message.
		if (read<0)
			throw new IOException ("Stream closed");
		o.command = m.getInt();
		o.arg0 = m.getInt();
		o.arg1 = m.getInt();
		o.dataLength = m.getInt();
		o.checksum = m.getInt();
		o.magic = m.getInt();
			
		// The length is checked before allocating, so any value outside 0..4096 is rejected.
		if ((o.dataLength < 0) || (o.dataLength > A_MAXDATA))
			throw new IOException("Invalid data length");
			
		// With a zero length, data stays null; the checksum and magic fields are stored but never
		// checked.
		if (o.dataLength != 0)
			{
			o.data = new byte[o.dataLength];
			curr = 0;
			while ((curr<o.dataLength) && ((read=
				is.read( o.data, curr, o.dataLength-curr ))>=0))
				curr+=read;
			if (read<0)
				throw new IOException("Stream closed");
			}
			
		return o;
		}
	}
