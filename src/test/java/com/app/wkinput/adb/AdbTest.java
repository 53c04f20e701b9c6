/*
 * Robolectric tests of the ADB client: message framing and reading, base64 decoding for the key,
 * and AdbConnection's connect, auth and shell paths against AdbdStandIn on 127.0.0.1. Each test
 * afterwards disconnects, stops AdbdStandIn and resets its static secure and refuse flags, which
 * would otherwise carry into the next test.
 */
package com.app.wkinput.adb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.provider.Settings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ADB framing, the key's base64 and AdbConnection against the adbd stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdbTest {
	static final String IP = "127.0.0.1";

	@After
	public void stopAdbd() throws IOException {
		AdbConnection.disconnect(IP);
		AdbdStandIn.stop();
		AdbdStandIn.secure = true;
		AdbdStandIn.refuse = false;
	}

	@Test
	public void messagesAreFramedAndReadBackFromShortReads() throws IOException {
		// An open message is a 24-byte header of six little-endian ints (command, arg0, arg1,
		// length, checksum, magic) followed by the payload. shell:ls is 8 bytes plus a terminating
		// zero, so the length is 9 and the message is 24 + 9 = 33 bytes.
		byte[] open = AdbMessageBuilder.openMessage(7, "shell:ls");
		ByteBuffer b = ByteBuffer.wrap(open).order(ByteOrder.LITTLE_ENDIAN);
		int sum = 0;
		for (byte c : "shell:ls".getBytes())
			sum += c;
		assertEquals(33, open.length);
		assertArrayEquals(new int[] { AdbMessage.A_OPEN, 7, 0, 9, sum, ~AdbMessage.A_OPEN },
				new int[] { b.getInt(), b.getInt(), b.getInt(), b.getInt(), b.getInt(), b.getInt() });
		// The checksum adds bytes as unsigned values, so -1 counts as 255 and the sum is 255 + 1 =
		// 256.
		byte[] high = AdbMessageBuilder.buildMessage(AdbMessage.A_WRTE, 1, 2, new byte[] { -1, 1 });
		assertEquals(256, ByteBuffer.wrap(high).order(ByteOrder.LITTLE_ENDIAN).getInt(16));

		// This stream yields one byte per call, which checks that read keeps reading until the
		// whole header and payload have arrived.
		AdbMessage m = AdbMessage.read(new ByteArrayInputStream(open) {
			@Override
			public synchronized int read(byte[] buf, int off, int len) {
				return super.read(buf, off, Math.min(len, 1));
			}
		});
		assertEquals(AdbMessage.A_OPEN, m.command);
		assertEquals(7, m.arg0);
		assertEquals("shell:ls\0", new String(m.data));
		// An OKAY message has no payload, and its data reads back as null.
		assertNull(AdbMessage.read(new ByteArrayInputStream(AdbMessageBuilder.okayMessage(1, 2))).data);

		// Each of these must throw: a 4097-byte payload, a header cut at 20 of its 24 bytes, and a
		// payload cut after 6 of its 9 bytes.
		byte[][] bad = { AdbMessageBuilder.buildMessage(AdbMessage.A_WRTE, 1, 2, new byte[4097]),
				Arrays.copyOf(open, 20), Arrays.copyOf(open, 30) };
		for (byte[] message : bad) {
			try {
				AdbMessage.read(new ByteArrayInputStream(message));
				fail();
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void base64DecodesPaddingAndWhitespaceAndRejectsBadInput() {
		assertArrayEquals("Man".getBytes(), Base64.decode("TWFu"));
		assertArrayEquals("Ma".getBytes(), Base64.decode("TWE="));
		assertArrayEquals("M".getBytes(), Base64.decode("TQ=="));
		// Whitespace anywhere is skipped, so the input reads as TWFuTWE= and decodes as two
		// groups.
		assertArrayEquals("ManMa".getBytes(), Base64.decode(" TWFu\r\nTW\tE= "));
		// The characters / 7 9 are 63, 59 and 61, which give the bits 11111111 11111110 11111101,
		// that is the bytes -1, -2, -3.
		assertArrayEquals(new byte[] { -1, -2, -3 }, Base64.decode("//79"));
		assertArrayEquals(new byte[0], Base64.decode(""));
		// Each of these gives null: null itself, a length that is not a multiple of four, a
		// character outside the alphabet, padding before more data, three pad characters, and
		// leftover bits that are not zero (R in TR== and F in TWF= both carry a set low bit).
		for (String bad : new String[] { null, "TWF", "TW*u", "TWF\u00e9", "TQ==TWFu", "T===", "TR==", "TWF=" })
			assertNull(bad, Base64.decode(bad));
	}

	@Test
	public void connectTakesEachAuthPathAndIsRefusedWithoutKey() throws Exception {
		AdbdStandIn.keys.clear();
		AdbdStandIn.start(RuntimeEnvironment.getApplication());
		// With secure off, the connection is set up without any auth exchange.
		AdbdStandIn.secure = false;
		assertNotNull(AdbConnection.connect(IP));
		AdbConnection.disconnect(IP);
		AdbdStandIn.secure = true;
		// the token's signature is unknown, so the public key is offered and taken
		assertNotNull(AdbConnection.connect(IP));
		assertEquals(1, AdbdStandIn.keys.size());
		AdbConnection.disconnect(IP);
		// now the signature verifies with that key, also on the other port
		assertNotNull(AdbConnection.connectAlternate(IP));
		assertEquals(1, AdbdStandIn.keys.size());
		AdbConnection.disconnect(IP);
		// Once refuse is set, connect returns null instead of a connection.
		AdbdStandIn.refuse = true;
		assertNull(AdbConnection.connect(IP));
	}

	@Test
	public void execShellWritesSettingsAndCarriesOneCommandAtATime() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		AdbdStandIn.start(RuntimeEnvironment.getApplication());
		// settings put prints nothing, ime set prints a confirmation line, and an unknown command
		// returns output starting with Error.
		assertEquals("", AdbConnection.execShell("settings put secure default_input_method a/.B", IP));
		assertEquals("a/.B", Settings.Secure.getString(resolver, "default_input_method"));
		assertEquals("Input method c/.D selected\n", AdbConnection.execShell("ime set c/.D", IP));
		assertEquals("c/.D", Settings.Secure.getString(resolver, "default_input_method"));
		assertTrue(AdbConnection.execShell("reboot", IP).startsWith("Error"));

		// Marking the cached connection busy makes execShell return null without running the
		// command, so the setting stays c/.D.
		AdbConnection.connect(IP).setBusy(true);
		assertNull(AdbConnection.execShell("ime set e/.F", IP));
		assertEquals("c/.D", Settings.Secure.getString(resolver, "default_input_method"));
	}
}
