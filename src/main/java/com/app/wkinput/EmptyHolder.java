/*
 * Declares an empty class with no fields or methods.
 */
package com.app.wkinput;

class EmptyHolder {
	
}
