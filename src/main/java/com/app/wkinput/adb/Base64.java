/*
 * Decodes standard Base64 text to bytes, ignoring spaces, tabs, CR and LF. It returns null for
 * malformed input. A static table maps characters to 6-bit values. decode strips whitespace in
 * place, turns each full 4-character group into 3 bytes, and handles the last group on its own
 * because of padding.
 */
package com.app.wkinput.adb;

public final class Base64
{
	/**
	 * 0xFF marks invalid characters; stored as a byte it reads back as -1, which isBase64Char
	 * tests for.
	 */
	private static final byte decodeTable[] = new byte[128];
	private static final char encodeTable[] = new char[64];
  
	static
	{
		int i;
		for( i =   0; i<128; i++ ) decodeTable[i] = (byte)0xFF;
		for( i = 'A'; i<='Z'; i++ ) decodeTable[i] = (byte)(i-'A');
		for( i = 'a'; i<='z'; i++ ) decodeTable[i] = (byte)(i-'a'+26);
		for( i = '0'; i<='9'; i++ ) decodeTable[i] = (byte)(i-'0'+52);
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
		
		for( i = 0;  i<=25; i++ ) encodeTable[i] = (char)('A'+i);
		for( i = 26; i<=51; i++ ) encodeTable[i] = (char)('a'+i-26);
		for( i = 52; i<=61; i++ ) encodeTable[i] = (char)('0'+i-52);
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}
  
	/**
	 * Compacts the array in place and returns the new length, so "ab c" leaves "abc" in the first
	 * 3 slots; slots after that hold stale characters.
	 */
	private static int stripWhitespace( char data[] )
	{
		if (data == null) return 0;
    
		int i = 0;
		int j = 0;
		int n = data.length;
		while( i<n )
		{
			if (!isWhitespace( data[i] ))
			{
				data[j++] = data[i];
			}
			i++;
		}
		return j;
	}

	private static boolean isWhitespace( char c ) 
	{
		return (((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t')));
	}

    
	public static byte[] decode( String s )
	{
		if (s == null) return null;
    
		char chars[] = s.toCharArray();
		int len = stripWhitespace( chars );
		// The length after stripping must be a multiple of 4; "QQ=" returns null.
		if ((len % 4) != 0) return null;
		len /= 4;
 
		// Empty or all-whitespace input gives an empty array, not null.
		if (len == 0) return new byte[0];
		int    i;
		// Sized as if there were no padding; the padded branches copy into a shorter array.
		byte[] out  = new byte[len*3];
		int    user = 0;
		int    outIndex = 0;
		char end0, end1, end2, end3;
		int    b0,   b1,   b2,   b3;
		int    d0,   d1,   d2,   d3;
      
		i = 0;
		// Handles every group except the last, which may carry padding.
		while( i<len-1 )
		{
			if (!isBase64Char( end0=chars[user++] )) return null;
			if (!isBase64Char( end1=chars[user++] )) return null;
			if (!isBase64Char( end2=chars[user++] )) return null;
			if (!isBase64Char( end3=chars[user++] )) return null;
 
			d0 = (byte)end0;
			d1 = (byte)end1;
			d2 = (byte)end2;
			d3 = (byte)end3;
 
			b0 = decodeTable[d0];
			b1 = decodeTable[d1];
			b2 = decodeTable[d2];
			b3 = decodeTable[d3];
 
			// Example "TWFu": values 19, 22, 5, 46 give (76|1)=77, (96|1)=97 and
			// (320|46)&0xFF=110.
			out[outIndex++] = (byte)((b0<<2) | ((b1>>4)&0xF));
			out[outIndex++] = (byte)(((b1&0xF)<<4)|((b2>>2)&0xF));
			out[outIndex++] = (byte)((b2<<6)|b3);
			i++;
		}
      
		if (!isBase64Char( end0=chars[user++] )) return null;
		if (!isBase64Char( end1=chars[user++] )) return null;
 
		d0 = (byte)end0;
		d1 = (byte)end1;
 
		b0 = decodeTable[d0];
		b1 = decodeTable[d1];
		// Read without validation so that '=' can reach the padding checks below.
		end2 = chars[user++];
		end3 = chars[user++];
			 
		if (isBase64Char( end2 ) && isBase64Char( end3 ))
		{
			d2 = (byte)end2;
			d3 = (byte)end3;
			  
			b2 = decodeTable[d2];
			b3 = decodeTable[d3];
			    
			out[outIndex++] = (byte)((b0<<2) | ((b1>>4)&0xF));
			out[outIndex++] = (byte)(((b1&0xF)<<4)|((b2>>2)&0xF));
			out[outIndex++] = (byte)((b2<<6)|b3);
		}
		else if (isPadding( end2 ) && isPadding( end3 ))
		{
			// "xx==" gives one byte, e.g. "QQ==" gives 16<<2 | 1 = 65; the second character's low
			// bits must be zero.
			if ((b1&0xF) != 0) return null;
			// outIndex equals i*3 here, so the single byte lands just after the copied full
			// groups.
			byte out2[] = new byte[i*3+1];
			System.arraycopy( out, 0, out2, 0, i*3 );
			out2[outIndex] = (byte)((b0<<2) | ((b1>>4)&0xF));
			  
			out = out2;
		}
		else if (isBase64Char( end2 ) && isPadding( end3 ))
		{
			d2 = (byte)end2;
			b2 = decodeTable[d2];
			// "xxx=" gives two bytes, and the third character's low two bits must be zero.
			if ((b2&3) != 0) return null;
			byte out2[] = new byte[i*3+2];
			System.arraycopy( out, 0, out2, 0, i*3 );
			out2[outIndex++] = (byte)((b0<<2) | ((b1>>4)&0xF));
			out2[outIndex] = (byte)(((b1&0xF)<<4)|((b2>>2)&0xF));
			  
			out = out2;
		}
		else
		{
			// Rejects '=' followed by a data character, or any other character in the last two
			// places.
			return null;
		}
		return out;
	}
  
	private static boolean isPadding( char c )
	{
		return c == '=';
	}

	private static boolean isBase64Char( char c )
	{
		return ((c < 128) && (decodeTable[c] != -1));
	}
}
