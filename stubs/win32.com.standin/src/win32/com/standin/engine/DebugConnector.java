/*
 * Stands in for the debug engine (the COM server behind the plug-in): a debugger of the open
 * workspace (Target: its program and modules, breakpoint table, module descriptions and
 * instruction pointer) and the IUDEDebugConnector objects CreateDebugConnector hands out for it.
 * Each connector object is also a source of IUDEWorkbenchConnectorEvents; an event of the
 * debugger goes to every connector of it. Breakpoint events are sent only for changes the engine
 * makes itself (its own commands), never for changes the plug-in asks for.
 */
package win32.com.standin.engine;

import static win32.com.standin.engine.EngineData.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.internal.ole.win32.COM;

final class DebugConnector extends EngineObject {
	private final DebugEngine engine;
	private final Target target;

	DebugConnector(DebugEngine engine, Target target) {
		super("DebugConnector[" + target.debugger.name() + "]");
		this.engine = engine;
		this.target = target;
		serve(IID_DEBUG_CONNECTOR, this::call);
		addEvents(IID_WORKBENCH_CONNECTOR_EVENTS);
		target.connectors.add(this);
	}

	private long call(int slot, long[] args) {
		List<Breakpoint> table = target.breakpoints;
		switch (slot) {
		case 3:
			return loadProgramFile(bstr(args[0]));
		case 4:
			outInt(args[0], table.size());
			return done(name + ".GetBreakpointCount()", S_OK, table.size());
		case 5: {
			Breakpoint breakpoint = target.at((int) args[0]);
			if (breakpoint != null) {
				outString(args[1], breakpoint.description());
			}
			return done(name + ".GetBreakpoint(" + args[0] + ")", (breakpoint != null) ? S_OK : COM.E_INVALIDARG,
					(breakpoint != null) ? breakpoint.description() : null);
		}
		case 6:
			return addBreakpoint(bstr(args[0]), (int) args[1], args[2]);
		case 7: {
			Breakpoint breakpoint = target.at((int) args[0]);
			table.remove(breakpoint);
			return done(name + ".RemoveBreakpointIndex(" + args[0] + ")", (breakpoint != null) ? S_OK : COM.E_INVALIDARG);
		}
		case 8: {
			String description = bstr(args[0]);
			Breakpoint breakpoint = target.find(description);
			table.remove(breakpoint);
			return done(name + ".RemoveBreakpoint(" + text(description) + ")", (breakpoint != null) ? S_OK : COM.E_INVALIDARG);
		}
		case 9:
		case 11: {
			String key = (slot == 9) ? String.valueOf(args[0]) : text(bstr(args[0]));
			Breakpoint breakpoint = (slot == 9) ? target.at((int) args[0]) : target.find(bstr(args[0]));
			if (breakpoint != null) {
				breakpoint.enabled = ((int) args[1] != 0);
			}
			return done(name + ((slot == 9) ? ".SetEnableBreakpointIndex(" : ".SetEnableBreakpoint(") + key + ", " + (int) args[1] + ")",
					(breakpoint != null) ? S_OK : COM.E_INVALIDARG);
		}
		case 10:
		case 12: {
			String key = (slot == 10) ? String.valueOf(args[0]) : text(bstr(args[0]));
			Breakpoint breakpoint = (slot == 10) ? target.at((int) args[0]) : target.find(bstr(args[0]));
			if (breakpoint != null) {
				outInt(args[1], breakpoint.enabled ? 1 : 0);
			}
			return done(name + ((slot == 10) ? ".GetEnableBreakpointIndex(" : ".GetEnableBreakpoint(") + key + ")",
					(breakpoint != null) ? S_OK : COM.E_INVALIDARG, (breakpoint != null) ? breakpoint.enabled : null);
		}
		case 13:
			outInt(args[0], target.modules.size());
			return done(name + ".GetModulDescriptionCount()", S_OK, target.modules.size());
		case 14: {
			int index = (int) args[0];
			boolean known = index >= 0 && index < target.modules.size();
			String description = known ? target.modules.get(index)[0] + ";" + target.modules.get(index)[1] : null;
			if (known) {
				outString(args[1], description);
			}
			return done(name + ".GetModulDescription(" + index + ")", known ? S_OK : COM.E_INVALIDARG, description);
		}
		case 15: {
			String module = bstr(args[0]), path = bstr(args[1]);
			if (!module.isEmpty()) {
				target.modules.removeIf(entry -> entry[0].equalsIgnoreCase(module));
				target.modules.add(new String[] {module, path});
			}
			return done(name + ".AddModulDescription(" + text(module) + ", " + text(path) + ")", module.isEmpty() ? COM.E_INVALIDARG : S_OK);
		}
		case 16: {
			int index = (int) args[0];
			boolean known = index >= 0 && index < target.modules.size();
			if (known) {
				target.modules.remove(index);
			}
			return done(name + ".RemoveModulDescription(" + index + ")", known ? S_OK : COM.E_INVALIDARG);
		}
		case 17:
			target.applyToAll = ((int) args[0] != 0);
			return done(name + ".SetApplyBreakpointToAll(" + (int) args[0] + ")", S_OK);
		case 18:
			outInt(args[0], target.applyToAll ? 1 : 0);
			return done(name + ".GetApplyBreakpointToAll()", S_OK, target.applyToAll);
		default:
			return done(name + " slot " + slot + " (not implemented)", COM.E_NOTIMPL);
		}
	}

	/** Loads the program: load started, licence request, loaded, then the sources of its modules. */
	private int loadProgramFile(String path) {
		String call = name + ".LoadProgramFile(" + text(path) + ")";
		if (path.isEmpty() || !Workspaces.file(path).isFile()) {
			return done(call, E_FAIL);
		}
		target.program = path;
		target.programModules = modulesOf(Workspaces.file(path));
		target.ip = "";
		target.event("PROGRAM_LOAD_STARTED", WBC_PROGRAM_LOAD_STARTED, path);
		target.licence = engine.requestLicence(target.debugger);
		target.event("PROGRAM_LOADED", WBC_PROGRAM_LOADED, path);
		for (String module : target.programModules) {
			target.sourcePath(module);
		}
		engine.programLoaded(target);
		return done(call, S_OK);
	}

	private int addBreakpoint(String path, int line, long pDescription) {
		String call = name + ".AddBreakpoint(" + text(path) + ", " + line + ")";
		if (path.isEmpty() || line <= 0) {
			return done(call, COM.E_INVALIDARG);
		}
		Breakpoint breakpoint = target.find(path, line);
		if (breakpoint == null) {
			breakpoint = new Breakpoint(path, line, true);
			target.breakpoints.add(breakpoint);
		}
		outString(pDescription, breakpoint.description());
		return done(call, S_OK, breakpoint.description());
	}

	/** The source modules a program names (C and assembler file names in it), else <program>.c. */
	private static List<String> modulesOf(File program) {
		Set<String> modules = new LinkedHashSet<>();
		try (InputStream stream = new FileInputStream(program)) {
			byte[] bytes = stream.readNBytes(8 << 20);
			Matcher name = SOURCE_NAME.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
			while (name.find()) {
				modules.add(Workspaces.fileName(name.group(1)));
			}
		} catch (IOException e) {
			log("cannot read " + program + ": " + e);
		}
		if (modules.isEmpty()) {
			String programName = program.getName();
			modules.add(((programName.lastIndexOf('.') > 0) ? programName.substring(0, programName.lastIndexOf('.')) : programName) + ".c");
		}
		return new ArrayList<>(modules);
	}

	private static final Pattern SOURCE_NAME = Pattern.compile("([A-Za-z0-9_./\\\\:-]*[A-Za-z0-9_-]\\.(?:c|cpp|cc|cxx|s|S|asm))(?![A-Za-z0-9_])");

	/** A breakpoint of a debugger: its description is the form the plug-in builds and parses. */
	static final class Breakpoint {
		private static final Pattern DESCRIPTION = Pattern.compile("^'\\s*\\{\\s*(.*?)\\s*\\}\\s*\\.(\\d+)'");

		final String path;
		final int line;
		boolean enabled;

		Breakpoint(String path, int line, boolean enabled) {
			this.path = path;
			this.line = line;
			this.enabled = enabled;
		}

		String description() {
			return String.format("' { %1$s } .%2$d';%3$s;1;1;", path, line, Workspaces.fileName(path));
		}

		boolean isAt(String otherPath, int otherLine) {
			return line == otherLine && Workspaces.file(path).getPath().equalsIgnoreCase(Workspaces.file(otherPath).getPath());
		}

		boolean isDescribedBy(String text) {
			Matcher parts = DESCRIPTION.matcher(text);
			return text.equalsIgnoreCase(description()) || (parts.find() && isAt(parts.group(1), Integer.parseInt(parts.group(2))));
		}
	}

	/** A debugger of the open workspace and its state. */
	static final class Target {
		final Debugger debugger;
		final int index;
		final List<DebugConnector> connectors = new ArrayList<>();
		final List<Breakpoint> breakpoints = new ArrayList<>();
		/** Module descriptions: {module, source path}. */
		final List<String[]> modules = new ArrayList<>();
		List<String> programModules = new ArrayList<>();
		String program, ip = "", licence;
		boolean applyToAll;

		/** A debugger with the breakpoints and module descriptions stored in the workspace data. */
		Target(int index, Properties data) {
			this.index = index;
			this.debugger = DEBUGGERS[index];
			for (int n = 0; data.containsKey(key("breakpoint", n)); n++) {
				String[] entry = data.getProperty(key("breakpoint", n)).split(";", 3);
				breakpoints.add(new Breakpoint(entry[2], Integer.parseInt(entry[1]), "1".equals(entry[0])));
			}
			for (int n = 0; data.containsKey(key("module", n)); n++) {
				modules.add(data.getProperty(key("module", n)).split(";", 2));
			}
		}

		void store(Properties data) {
			for (int n = 0; n < breakpoints.size(); n++) {
				Breakpoint breakpoint = breakpoints.get(n);
				data.setProperty(key("breakpoint", n), (breakpoint.enabled ? "1;" : "0;") + breakpoint.line + ";" + breakpoint.path);
			}
			for (int n = 0; n < modules.size(); n++) {
				data.setProperty(key("module", n), modules.get(n)[0] + ";" + modules.get(n)[1]);
			}
		}

		private String key(String kind, int n) {
			return kind + "." + debugger.name() + "." + n;
		}

		Breakpoint at(int index) {
			return (index >= 0 && index < breakpoints.size()) ? breakpoints.get(index) : null;
		}

		Breakpoint find(String description) {
			for (Breakpoint breakpoint : breakpoints) {
				if (breakpoint.isDescribedBy(description)) {
					return breakpoint;
				}
			}
			return null;
		}

		Breakpoint find(String path, int line) {
			for (Breakpoint breakpoint : breakpoints) {
				if (breakpoint.isAt(path, line)) {
					return breakpoint;
				}
			}
			return null;
		}

		void event(String event, int dispId, Object... args) {
			for (DebugConnector connector : connectors.toArray(new DebugConnector[0])) {
				connector.event(IID_WORKBENCH_CONNECTOR_EVENTS, event, dispId, false, args);
			}
		}

		/** The source path of a module as far as known (no request). */
		String knownPath(String module) {
			for (String[] entry : modules) {
				if (entry[0].equalsIgnoreCase(module)) {
					return entry[1];
				}
			}
			return null;
		}

		/** The source path of a module; an unknown one is asked for with REQ_SRCFILEPATH first. */
		String sourcePath(String module) {
			if (knownPath(module) == null) {
				event("REQ_SRCFILEPATH", WBC_REQ_SRCFILEPATH, module);
			}
			return knownPath(module);
		}

		/** The breakpoint at the test line of the program's first module, if set. */
		Breakpoint testBreakpoint() {
			if (program == null) {
				return null;
			}
			String module = programModules.get(0);
			String path = knownPath(module);
			return find((path != null) ? path : module, TEST_LINE);
		}

		/** The engine's own command: sets or removes the breakpoint at the test line. */
		void toggleTestBreakpoint() {
			String module = programModules.get(0);
			String path = sourcePath(module);
			Breakpoint breakpoint = find((path != null) ? path : module, TEST_LINE);
			if (breakpoint != null) {
				int index = breakpoints.indexOf(breakpoint);
				breakpoints.remove(breakpoint);
				event("BRP_REMOVED", WBC_BRP_REMOVED, breakpoint.description(), index);
			} else {
				breakpoint = new Breakpoint((path != null) ? path : module, TEST_LINE, true);
				breakpoints.add(breakpoint);
				event("BRP_ADDED", WBC_BRP_ADDED, breakpoint.description(), breakpoints.size() - 1);
			}
		}

		/** The engine's own command: enables or disables the breakpoint at the test line. */
		void switchTestBreakpoint(Breakpoint breakpoint) {
			breakpoint.enabled = !breakpoint.enabled;
			event("BRP_CHANGED", WBC_BRP_CHANGED, breakpoint.description(), breakpoint.enabled ? 1 : 0);
		}

		/** The target runs (IP unknown) or stops at its first enabled breakpoint. */
		void moveInstructionPointer(boolean running) {
			if (program == null) {
				return;
			}
			ip = "";
			for (Breakpoint breakpoint : breakpoints) {
				if (!running && breakpoint.enabled) {
					ip = breakpoint.description();
					break;
				}
			}
			event("IP_CHANGED", WBC_IP_CHANGED, ip, index);
		}
	}
}
