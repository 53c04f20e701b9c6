package com.app.wkinput.adb;

import android.content.Context;

import com.app.wkinput.InputMethodApp;
import com.app.wkinput.PrefUtils;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The RSA key this app authenticates to adbd with. The pair is made once and kept in the app's
 * settings, base64-encoded.
 */
public class AdbKeyAuth
{
	private static final int KEY_BITS = 2048;
	/**
	 * 2048 / 32 = 64 words, the length of both the modulus and R^2 in the key struct.
	 */
	private static final int KEY_WORDS = KEY_BITS / 32;
	// ASN.1 DigestInfo prefix of a SHA-1 digest; adbd verifies the token as such a digest.
	private static final byte SHA1_DIGEST_INFO[] = {
		0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14
	};
	private static KeyPair keyPair;

	/**
	 * Synchronized so two first callers cannot each generate and store a different pair; the pair
	 * is then cached for the life of the process.
	 */
	private static synchronized KeyPair getKeyPair() throws GeneralSecurityException
		{
		if (keyPair != null)
			return keyPair;
		Context context = InputMethodApp.getAppContext();
		byte priv[] = Base64.decode( PrefUtils.getSetting( context, "adb_private_key" ) );
		byte pub[] = Base64.decode( PrefUtils.getSetting( context, "adb_public_key" ) );
		KeyFactory factory = KeyFactory.getInstance( "RSA" );
		// Both parts must be stored and non-empty; if either is missing, a new pair is made and
		// both settings are overwritten, which changes the key adbd sees.
		if (priv != null && pub != null && priv.length > 0 && pub.length > 0)
			{
			// Stored bytes that are not valid X.509 or PKCS#8 encodings make this throw rather
			// than regenerate.
			keyPair = new KeyPair( factory.generatePublic( new X509EncodedKeySpec( pub ) ),
					factory.generatePrivate( new PKCS8EncodedKeySpec( priv ) ) );
			}
		else
			{
			KeyPairGenerator generator = KeyPairGenerator.getInstance( "RSA" );
			generator.initialize( KEY_BITS );
			keyPair = generator.generateKeyPair();
			PrefUtils.putSetting( context, "adb_private_key", android.util.Base64.encodeToString(
					keyPair.getPrivate().getEncoded(), android.util.Base64.NO_WRAP ) );
			PrefUtils.putSetting( context, "adb_public_key", android.util.Base64.encodeToString(
					keyPair.getPublic().getEncoded(), android.util.Base64.NO_WRAP ) );
			}
		return keyPair;
		}

	/**
	 * PKCS#1 v1.5 signature of the 20-byte token, as adbd checks it.
	 */
	public static byte[] signToken( byte token[] ) throws GeneralSecurityException
		{
		Cipher cipher = Cipher.getInstance( "RSA/ECB/PKCS1Padding" );
		cipher.init( Cipher.ENCRYPT_MODE, getKeyPair().getPrivate() );
		// The prefix and the token are padded and signed as one 15 + 20 = 35-byte block.
		cipher.update( SHA1_DIGEST_INFO );
		return cipher.doFinal( token );
		}

	/**
	 * The public key as adbd takes it: base64 of Android's RSA public key struct (word count,
	 * n0inv, modulus, R^2 mod n and exponent, little-endian), a space and a name, then NUL.
	 */
	public static byte[] getPublicKey() throws GeneralSecurityException
		{
		RSAPublicKey key = (RSAPublicKey) getKeyPair().getPublic();
		// R is 2^32 for n0inv and 2^2048 for rr.
		BigInteger r32 = BigInteger.ONE.shiftLeft( 32 );
		BigInteger n = key.getModulus();
		// (2^2048)^2 mod n, so rr < n and fits in 64 words.
		BigInteger rr = BigInteger.ONE.shiftLeft( KEY_BITS ).modPow( BigInteger.valueOf( 2 ), n );
		// -1/n mod 2^32 from the low word of n: a low word of 3 has inverse 0xAAAAAAAB, so n0inv
		// is 0x55555555.
		BigInteger n0inv = n.remainder( r32 ).modInverse( r32 ).negate().mod( r32 );

		// 3 single words plus 2 × 64 words = 131 ints = 524 bytes.
		ByteBuffer bb = ByteBuffer.allocate( 4 * (3 + 2 * KEY_WORDS) ).order( ByteOrder.LITTLE_ENDIAN );
		bb.putInt( KEY_WORDS );
		bb.putInt( n0inv.intValue() );
		putWords( bb, n );
		putWords( bb, rr );
		// intValue keeps only the low 32 bits of the exponent.
		bb.putInt( key.getPublicExponent().intValue() );

		String encoded = android.util.Base64.encodeToString( bb.array(), android.util.Base64.NO_WRAP );
		byte text[] = (encoded + " wkinput@tv").getBytes();
		// One byte longer than the text; new arrays are zero-filled, so the last byte is the NUL.
		byte out[] = new byte[text.length + 1];
		System.arraycopy( text, 0, out, 0, text.length );
		return out;
		}

	/**
	 * Writes exactly KEY_WORDS words, least significant first; bits above KEY_BITS would be
	 * dropped.
	 */
	private static void putWords( ByteBuffer bb, BigInteger value )
		{
		BigInteger r32 = BigInteger.ONE.shiftLeft( 32 );
		for( int i=0; i<KEY_WORDS; i++ )
			{
			bb.putInt( value.remainder( r32 ).intValue() );
			value = value.shiftRight( 32 );
			}
		}
}
