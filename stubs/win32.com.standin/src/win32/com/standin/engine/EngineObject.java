/*
 * Stands in for the debug engine (the COM server behind the plug-in): what all of its COM objects
 * share. Each interface is served by a method table whose failures are answered E_FAIL instead
 * of unwinding into the caller, every call received and every event fired is written as one line
 * to the engine's log, and out-strings are handed out as new BSTRs.
 *
 * Log: one line per call, "[engine] <Object>.<Method>(<arguments>) = <result>[ -> <out value>]",
 * and "[engine] event <Object>.<EVENT>(<arguments>)" for each event fired; to standard output, or
 * appended to the file given by IUDEWorkbenchConnector::MessageOutputFile once that is set.
 */
package win32.com.standin.engine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.eclipse.swt.internal.ole.win32.GUID;

import win32.com.standin.ComServer;
import win32.com.standin.Memory;

abstract class EngineObject extends ComServer {
	static final String LOG_PREFIX = "[engine] ";

	private static String logFile;

	/** The name of this object in the log. */
	final String name;

	EngineObject(String name) {
		this.name = name;
	}

	/** Serves an interface with the method table; a throwing method is logged and answers E_FAIL. */
	protected void serve(GUID iid, Methods methods) {
		addInterface(iid, (slot, args) -> {
			try {
				return methods.call(slot, args);
			} catch (Throwable e) {
				log(name + " slot " + slot + " failed: " + e);
				return EngineData.E_FAIL;
			}
		});
	}

	/** Fires the event to the advised sinks and logs it; with wantResult the first sink's answer. */
	protected String event(GUID iid, String event, int dispId, boolean wantResult, Object... args) {
		log("event " + name + "." + event + arguments(args));
		return fire(iid, dispId, wantResult, args);
	}

	/** Logs a call received and gives back its result. */
	static int done(String call, int rc) {
		log(call + " = " + ((rc == 0) ? "0" : String.format("0x%08X", rc)));
		return rc;
	}

	/** Logs a call received with the value it handed out. */
	static int done(String call, int rc, Object out) {
		log(call + " = " + ((rc == 0) ? "0" : String.format("0x%08X", rc)) + " -> " + text(out));
		return rc;
	}

	/** Writes an int out-parameter. */
	static void outInt(long pointer, int value) {
		Memory.writeInt(pointer, value);
	}

	/** Writes a BSTR out-parameter: a new BSTR, or 0 for an empty string. */
	static void outString(long pointer, String value) {
		Memory.writeLong(pointer, (value == null || value.isEmpty()) ? 0 : newBSTR(value));
	}

	static String arguments(Object... args) {
		StringBuilder text = new StringBuilder("(");
		for (int i = 0; i < args.length; i++) {
			text.append((i > 0) ? ", " : "").append(text(args[i]));
		}
		return text.append(')').toString();
	}

	static String text(Object value) {
		return (value instanceof String) ? "\"" + value + "\"" : String.valueOf(value);
	}

	static String hex(int id) {
		return String.format("0x%04X", id);
	}

	/** Sends the log to that file from now on; null or empty sends it to standard output. */
	static synchronized void setLogFile(String path) {
		logFile = (path == null || path.isEmpty()) ? null : path;
	}

	static synchronized void log(String text) {
		String line = LOG_PREFIX + text.replace('\n', ' ');
		if (logFile != null) {
			try {
				Files.writeString(Paths.get(Workspaces.file(logFile).getPath()), line + System.lineSeparator(),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				return;
			} catch (IOException | RuntimeException e) {
				System.out.println(LOG_PREFIX + "cannot write the log file " + logFile + ": " + e);
			}
		}
		System.out.println(line);
	}
}
