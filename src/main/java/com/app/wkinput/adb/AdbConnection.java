/*
 * Opens ADB connections by IP, caches them, and runs shell commands over them. connect returns a
 * cached AdbSocket if there is one. Otherwise it sends CNXN and accepts a CNXN reply at one of
 * three points: straight away, after answering an AUTH challenge with a signed token, or after
 * sending the public key. execShell gets or opens a connection and marks it busy while a shell
 * stream runs. disconnect removes the cache entry and closes the socket.
 */
package com.app.wkinput.adb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

/**
 * Handles the socket connection to ADB, tries a simple connect without authorization,
 * and if that fails with error, tries an authorized connection.
 */
public class AdbConnection {
 
  /**
   * Keyed by IP alone, so a cached socket is returned whatever port a later call asks for.
   */
  private static HashMap connections = new HashMap();
 
  public static AdbSocket connect( String ip ) {
    return connect(ip, 5555);
  }
 
  public static AdbSocket connect(String ip, int port)
	{
		// A cached socket is returned as it is, with no new handshake and no liveness check.
		AdbSocket o = (AdbSocket)connections.get( ip );

		if (o==null)
			{
			try
				{
				o = new AdbSocket();
				// Three seconds to connect; the same limit is then used as the read timeout for
				// the handshake replies.
				o.connect( new InetSocketAddress( ip, port ), 3000 );
				if (!o.isConnected())
					return null;
 
				o.setSoTimeout( 3000 );
				OutputStream os = o.getOutputStream();
				InputStream is = o.getInputStream();
				os.write( AdbMessageBuilder.connectMessage() );
 
				AdbMessage msg = AdbMessage.read( is );
				if (msg.command == AdbMessage.A_CNXN)
					{
					connections.put( ip, o );
					return o;
					}
      
				if (msg.command == AdbMessage.A_AUTH)
					{
					// AUTH type 2 carries the challenge data from the device's AUTH message after
					// it goes through AdbKeyAuth.signToken.
					os.write( AdbMessageBuilder.authMessage( 2,
							AdbKeyAuth.signToken( msg.data )
								) );
					msg = AdbMessage.read( is );
        
					if (msg.command == AdbMessage.A_CNXN)
						{
						connections.put( ip, o );
						return o;
						}
					else if (msg.command == AdbMessage.A_AUTH)
						{
						// The device answered the signed token with another AUTH. The final reply
						// gets a 30 second wait, against 3 seconds for the earlier steps.
						o.setSoTimeout( 30000 );
						os.write( AdbMessageBuilder.authMessage( 3,
								AdbKeyAuth.getPublicKey() ) );
            
						msg = AdbMessage.read( is );
						if (msg.command == AdbMessage.A_CNXN)
							{
							connections.put( ip, o );
							return o;
							}
						}
					}
				// Any other reply ends the attempt, closes the new socket and returns null.
				disconnect( ip );
				o.close();
				o = null;
				}
			catch (Exception e)
				{
				// Any exception, including read timeouts and the stream-closed errors from
				// AdbMessage.read, ends with the socket closed, nothing cached and null returned.
				System.err.println( "connect "+e.toString() );
				if (o != null)
					{
					try
						{
						o.close();
						}
					catch( IOException closeError )
						{
						}
					}
				o = null;
				}
			}
		return o;
	}
 
	/**
	 * Returns the command output, or null if connecting fails, the socket is busy, the open is
	 * refused or an IOException occurs.
	 */
	public static String execShell( String command, String ip )
		{
		AdbSocket o = (AdbSocket)connections.get( ip );
		if (o == null)
			{
			o = connect( ip );
			if (o == null)
				return null;
			}
		else
			{
			// A busy socket makes the call fail at once instead of waiting.
			if (o.isBusy())
            return null;
			}
 
		o.setBusy( true );
		try
			{
			// Any command containing "install" gets 20 seconds per read; other commands get 5.
			if (command.contains("install") == true)
				o.setSoTimeout(20000);
			else
				o.setSoTimeout(5000);
        
			OutputStream os = o.getOutputStream();
			InputStream is = o.getInputStream();
        
			String bash_command = "shell:"+command;
			// The local id is fixed per socket, so every stream opened on one socket uses the same
			// id.
			int local_id = o.getLocalId();
			os.write( AdbMessageBuilder.openMessage( local_id, bash_command ) );
        
			AdbMessage msg = AdbMessage.read( is );
			if (msg.command == AdbMessage.A_OKAY)
				{
				// The device's stream id comes from arg0 of the OKAY reply and is used to address
				// the acknowledgements and the close.
				int remote_id = msg.arg0;
				StringBuilder result = new StringBuilder();
          
				// Each WRTE payload is appended (decoded with the platform default charset) and
				// must be acknowledged with OKAY before the device sends more.
				while( (msg=AdbMessage.read(is)).command == AdbMessage.A_WRTE )
					{
					result.append(new String( msg.data ));
					os.write( AdbMessageBuilder.okayMessage( local_id, remote_id ) );
					}
          
				// A normal CLSE is answered with CLSE, and the socket stays cached and is freed
				// for the next command.
				if (msg.command == AdbMessage.A_CLSE)
					{
					os.write( AdbMessageBuilder.closeMessage( local_id, remote_id ) );
					o.setBusy(false);
					return result.toString();
					}
				else
					{
					// Any other message after output drops the connection, but the output read so
					// far is still returned.
					disconnect( ip );
					return result.toString();
					}
				}
			disconnect( ip );
			return null;
			}
		catch( IOException e )
			{
			System.err.println( "shellcommand "+e.toString() );
			disconnect( ip );
			return null;
			}
    }

	public static AdbSocket connectAlternate( String ip )
		{
		return connect( ip, 1127 );
		}
      
	/**
	 * Does nothing for an IP with no cached socket.
	 */
	public static void disconnect( String ip )
		{
		AdbSocket o = (AdbSocket)connections.get( ip );
		if (o!=null)
			{
			o.setBusy(false);
			connections.remove( ip );
			try
				{
				o.close();
				}
			catch( IOException e )
				{
				e.printStackTrace();
				}
			}
		}
	}
