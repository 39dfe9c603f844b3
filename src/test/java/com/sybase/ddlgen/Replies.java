package com.sybase.ddlgen;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Runs the generator as a library caller does, against the server stand-in answering from a
 * reply file under src/test/resources/replies, and checks what it writes.
 */
public final class Replies {

	private Replies() {
	}

	/** The login every reply file accepts, and the server address. */
	public static final String[] LOGIN = { "-Usa", "-Psecret", "-Slocalhost:5000" };

	/** The rule above and below the header of each object's DDL. */
	public static final String LINE = "-----------------------------------------------------------------------------";

	public static String ddl(String replyFile, String... args) throws DDLBaseException {
		// A JVM-wide property, set before the generator is built so each call reads its own reply
		// file; the last call wins.
		System.setProperty("replies.file", file(replyFile));
		// Login arguments first, then the job's: 3 login and 2 job arguments give an array of 5.
		String[] all = new String[LOGIN.length + args.length];
		System.arraycopy(LOGIN, 0, all, 0, LOGIN.length);
		System.arraycopy(args, 0, all, LOGIN.length, args.length);
		return new DDLGenerator(all).generateDDL();
	}

	public static String header(String kind, String name) {
		// For example header("Rule", "r1") gives a newline, the rule, "-- DDL for Rule 'r1'", then
		// the rule again.
		return "\n" + LINE + "\n-- DDL for " + kind + " '" + name + "'\n" + LINE + "\n";
	}

	public static void assertHolds(String ddl, String block) {
		assertTrue("expected\n" + block + "\nin\n" + ddl, ddl.contains(block));
	}

	public static String file(String replyFile) {
		try {
			// A missing reply file makes getResource return null and toURI throw
			// NullPointerException; new File needs a file URI, so the replies must be a directory
			// on the class path, not inside a jar.
			return new File(Replies.class.getResource("/replies/" + replyFile).toURI()).getPath();
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(replyFile, e);
		}
	}
}
