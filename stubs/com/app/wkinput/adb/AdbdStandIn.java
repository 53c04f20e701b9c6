// Stand-in for the TV's adbd, run by the tests and the start in the app's JVM: it listens on
// 127.0.0.1 at 5555 and 1127 and speaks ADB's framing (CNXN; AUTH with a token, a signature or a
// public key; OPEN "shell:...", OKAY, WRTE, CLSE). It runs "settings put secure KEY VALUE" and
// "ime set ID" by writing the running device's Settings.Secure; anything else answers an error.
package com.app.wkinput.adb;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.List;
import java.util.Vector;

public final class AdbdStandIn {
	/** secure false: CNXN answers CNXN at once; refuse: no key or signature is accepted. */
	static boolean secure = true, refuse;
	/** The public keys taken (AUTH type 3); signatures are checked against them. */
	static final List<PublicKey> keys = new Vector<>();
	private static final List<Closeable> open = new Vector<>();
	private static final byte[] SHA1_DIGEST_INFO = {
		0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14 };
	private static ContentResolver resolver;

	public static void start(Context context) throws IOException {
		resolver = context.getContentResolver();
		for (int port : new int[] { 5555, 1127 }) {
			ServerSocket server = new ServerSocket();
			server.setReuseAddress(true);
			server.bind(new InetSocketAddress("127.0.0.1", port));
			open.add(server);
			daemon(() -> {
				try {
					while (true) {
						Socket socket = server.accept();
						open.add(socket);
						daemon(() -> serve(socket));
					}
				} catch (IOException stopped) {
				}
			});
		}
	}

	/** Closes the ports and every connection. */
	public static void stop() throws IOException {
		for (Closeable c : open.toArray(new Closeable[0]))
			c.close();
		open.clear();
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "adbd");
		t.setDaemon(true);
		t.start();
	}

	private static void serve(Socket socket) {
		try (Socket s = socket) {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			byte[] token = new byte[20];
			boolean online = false;
			int nextId = 1;
			while (true) {
				AdbMessage m = AdbMessage.read(in);
				if (m.command == AdbMessage.A_CNXN && !secure || m.command == AdbMessage.A_AUTH && !refuse
						&& (m.arg0 == 2 && verify(token, m.data) || m.arg0 == 3 && accept(m.data))) {
					online = true;
					out.write(AdbMessageBuilder.buildMessage(AdbMessage.A_CNXN, AdbMessage.A_VERSION,
							AdbMessage.A_MAXDATA, "device::\0".getBytes()));
				} else if (m.command == AdbMessage.A_CNXN || m.command == AdbMessage.A_AUTH) {
					new SecureRandom().nextBytes(token);
					out.write(AdbMessageBuilder.authMessage(1, token));
				} else if (m.command == AdbMessage.A_OPEN && online) {
					int id = nextId++;
					out.write(AdbMessageBuilder.okayMessage(id, m.arg0));
					byte[] text = shell(new String(m.data, 0, m.dataLength - 1)).getBytes();
					if (text.length > 0) {
						out.write(AdbMessageBuilder.buildMessage(AdbMessage.A_WRTE, id, m.arg0, text));
						if (AdbMessage.read(in).command != AdbMessage.A_OKAY)
							return;
					}
					out.write(AdbMessageBuilder.closeMessage(id, m.arg0));
				}
			}
		} catch (IOException closed) {
		}
	}

	private static String shell(String destination) {
		String[] w = destination.replaceFirst("^shell:", "").trim().split("\\s+");
		if (w.length == 5 && w[0].equals("settings") && w[1].equals("put") && w[2].equals("secure")) {
			Settings.Secure.putString(resolver, w[3], w[4]);
			return "";
		}
		if (w.length == 3 && w[0].equals("ime") && w[1].equals("set")) {
			// Real "ime set" fails for an ID that is not an installed input method; here any ID is
			// written as the default.
			Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, w[2]);
			return "Input method " + w[2] + " selected\n";
		}
		return "Error: unknown command: " + destination + "\n";
	}

	private static boolean verify(byte[] token, byte[] signature) {
		for (PublicKey key : keys.toArray(new PublicKey[0])) {
			try {
				Signature s = Signature.getInstance("NONEwithRSA");
				s.initVerify(key);
				s.update(SHA1_DIGEST_INFO);
				s.update(token);
				if (s.verify(signature))
					return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	/** Android's RSA public key struct, little-endian: words, n0inv, modulus, R^2 mod n, exponent. */
	private static boolean accept(byte[] data) {
		try {
			String text = new String(data).trim();
			ByteBuffer b = ByteBuffer.wrap(java.util.Base64.getDecoder().decode(text.split(" ")[0]))
					.order(ByteOrder.LITTLE_ENDIAN);
			int words = b.getInt(), n0inv = b.getInt();
			BigInteger n = number(b, words), rr = number(b, words), r = BigInteger.ONE.shiftLeft(32 * words);
			if (n0inv * n.intValue() != -1 || !rr.equals(r.multiply(r).mod(n)))
				return false;
			// Real adbd shows a prompt on the device and answers CNXN only after the user allows a
			// new key; here every key that parses is kept and answered at once.
			keys.add(KeyFactory.getInstance("RSA").generatePublic(
					new RSAPublicKeySpec(n, BigInteger.valueOf(b.getInt()))));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static BigInteger number(ByteBuffer b, int words) {
		byte[] be = new byte[4 * words];
		for (int i = be.length - 1; i >= 0; i--)
			be[i] = b.get();
		return new BigInteger(1, be);
	}
}
