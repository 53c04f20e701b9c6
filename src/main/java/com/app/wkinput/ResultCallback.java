package com.app.wkinput;

/**
 * Receives the result flag of the input-method setup, with values listed below.
 */
public interface ResultCallback {
	
	/**
	 * 
	 * @param flag
	 * flag == 1; // Adb
	 * flag == 3; // Root
	 * flag == 0; // guide
	 * flag == 2; // Failure
	 */
	public void onResult(int flag);
}
