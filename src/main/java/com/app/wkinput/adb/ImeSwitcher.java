/*
 * Makes this app's InputService the active input method, either through a shell command over the
 * local ADB connection or through RootShell. It also checks and drops that local connection.
 */
package com.app.wkinput.adb;

import android.os.Build;

/**
 * Manages the keyboard by communicating with ADB
 */
public class ImeSwitcher
{
	/**
	 * useSetting picks writing the secure default_input_method setting over the ime set command;
	 * execShell's result is ignored, so a failure is silent.
	 */
	public static void setDefaultIme( boolean useSetting )
		{
		if (useSetting)
			AdbConnection.execShell( "settings put secure default_input_method com.app.wkinput/.ime.InputService", "127.0.0.1" );
		else
			AdbConnection.execShell( "ime set com.app.wkinput/.ime.InputService", "127.0.0.1" );
		}
 
  public static boolean supportsImeSettings()
  {
    // True on API level 17 and later.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
  }
 
  public static void setDefaultImeRoot(boolean useSettings)
  {
    if (useSettings)
      RootShell.execute("settings put secure default_input_method com.app.wkinput/.ime.InputService", true);
    else
      RootShell.execute("ime set com.app.wkinput/.ime.InputService", true);
  }

	// check if ADB connected (using port 5555)
	public static boolean isConnected()
		{
		// Opens and caches a connection if none exists, so the check itself sets one up.
		return AdbConnection.connect( "127.0.0.1" ) != null;
		}
	
	public static boolean isAlternateConnected()
		{
		// Because connections are cached by IP alone, this is also true whenever a port 5555
		// connection is already cached.
		return AdbConnection.connectAlternate( "127.0.0.1" ) != null;
		}
	
	// disconnect ADB
	public static void disconnect()
		{
		AdbConnection.disconnect("127.0.0.1" );
		}
}
