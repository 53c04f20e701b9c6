package com.app.wkinput.adb;

/**
 * Runs a shell command, as root through su or as this app through sh, and waits for it.
 */
public class RootShell
{
	public static boolean execute( String command, boolean asRoot )
		{
		try
			{
			Process process = new ProcessBuilder( asRoot ? "su" : "sh", "-c", command )
					.redirectErrorStream( true ).start();
			// Closing stdin gives a command that reads input end of file instead of a wait.
			process.getOutputStream().close();
			byte buffer[] = new byte[1024];
			// Drained to the end so the process cannot block on a full pipe; stderr shares this
			// stream.
			while (process.getInputStream().read( buffer ) >= 0)
				;
			// True only for exit status 0; a missing su or any exception gives false.
			return process.waitFor() == 0;
			}
		catch( Exception e )
			{
			System.err.println( "rootshell "+e.toString() );
			return false;
			}
		}
}
