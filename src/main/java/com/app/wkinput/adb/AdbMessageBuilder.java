/*
 * Serializes ADB packets. buildMessage writes command, arg0, arg1, payload length, payload byte
 * sum and the bitwise complement of the command as little-endian ints, then the payload. The other
 * methods fill those fields for particular commands.
 */
package com.app.wkinput.adb;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Static functions that help constructing byte-encoded ADB messages
 */
public class AdbMessageBuilder
{
	/**
	 * Zero-terminated payload of the CNXN message. Java guarantees UTF-8 support, so the catch
	 * never leaves it null.
	 */
	public static byte banner[];
	
	static
	{
		try
		{
			banner = "host::\0".getBytes( "UTF-8" );
		}
		catch( UnsupportedEncodingException e )
		{
		}
	}

	/**
	 * Sums the bytes as unsigned values; for example {0x01, (byte)0xFF} gives 1 + 255 = 256.
	 */
	private static int checksum( byte data[] )
		{
		int res = 0;
		int N = data.length;
		for( int i=0; i<N; ++i )
			{
			if (data[i]>=0)
				res+=data[i];
			else
				res+=256+data[i];
			}
		return res;
		}

	public static byte[] connectMessage()
		{
		return buildMessage( 
				AdbMessage.A_CNXN, AdbMessage.A_VERSION, AdbMessage.A_MAXDATA, banner );
		}
	
	public static byte[] closeMessage( int local_id, int remote_id )
		{
		return buildMessage( 
				AdbMessage.A_CLSE, local_id, remote_id, null );
		}
	
	/**
	 * A null message gives a 24-byte header only, with length and checksum both 0.
	 */
	public static byte[] buildMessage( int cmd, int arg0, int arg1, byte[] message )
		{
		ByteBuffer bb;
		if (message != null)
			bb = ByteBuffer.allocate( 24+message.length ).order( ByteOrder.LITTLE_ENDIAN );
		else
			bb = ByteBuffer.allocate( 24 ).order( ByteOrder.LITTLE_ENDIAN );
		
		bb.putInt( cmd );
		bb.putInt( arg0 );
		bb.putInt( arg1 );
		if (message != null)
			{
			bb.putInt( message.length );
			bb.putInt( checksum(message) );
			}
		else
			{
			bb.putInt( 0 );
			bb.putInt( 0 );
			}
		bb.putInt( ~cmd );
		if (message != null)
			bb.put( message );
		
		return bb.array();
		}

	/**
	 * Appends a zero byte, so "shell:ls" (8 bytes) becomes a 9-byte payload; arg1 is 0 because the
	 * device has not assigned its id yet.
	 */
	public static byte[] openMessage( int local_id, String destination ) throws UnsupportedEncodingException
		{
		byte dest[] = destination.getBytes( "UTF-8" );
		ByteBuffer bb = ByteBuffer.allocate( dest.length+1 );
		bb.put( dest );
		bb.put( (byte)0 );
		
		return buildMessage( 
				AdbMessage.A_OPEN, local_id, 0, bb.array() );
		}
	
	/**
	 * type goes into arg0; AdbConnection uses 2 for a signed token and 3 for a public key.
	 */
	public static byte[] authMessage( int type, byte[] publicKey )
		{
		return buildMessage( 
				AdbMessage.A_AUTH, type, 0, publicKey );
		}
 
	public static byte[] okayMessage( int local_id, int remote_id )
		{
		return buildMessage( 
				AdbMessage.A_OKAY, local_id, remote_id, null );
		}
}
