package org.talvedor;

import java.io.File;

import standin.Host;

/**
 * Test harness: starts the stand-in PostgreSQL cluster when it is not running, rebuilds the
 * database once per test run and boots the host as the launcher does.
 */
public final class Harness {

	private static boolean ready = false;

	private Harness() {
	}

	public static synchronized void start() throws Exception {
		if (ready)
			return;
		Process pg = new ProcessBuilder("bash", "stubs/pg", "start").directory(new File("."))
			.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		if (pg.waitFor() != 0)
			throw new IllegalStateException("stubs/pg start failed");
		Host.reset();
		Host.boot();
		ready = true;
	}
}
