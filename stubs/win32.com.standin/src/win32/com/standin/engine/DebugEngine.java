/*
 * Stands in for the debug engine (the COM server behind the plug-in): its framework-manager
 * object, which CoCreateInstance(CLSID {44b0740a-b8cf-42a8-826d-1df8565f14e4}) creates. It serves
 * IUDESessionCtrl and IUDEWorkbenchConnector and is the source of IUDEFrameworkEvents and
 * _IUDELicensesKeyRequestEvents. On InitSession it builds its menus, toolbar, toolbar control and
 * status panels through the plug-in's IUDEPlatformCtrl (the tables are in EngineData); it keeps
 * its state (run state, lock, open views, the open workspace with its persistence nodes and
 * debuggers) and answers every call from that state. register() enters the engine's classes in
 * the stand-in registry.
 */
package win32.com.standin.engine;

import static win32.com.standin.engine.EngineData.*;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import win32.com.standin.Dispatch;
import win32.com.standin.Memory;
import win32.com.standin.Registry;
import win32.com.standin.engine.DebugConnector.Breakpoint;
import win32.com.standin.engine.DebugConnector.Target;

/**
 * Serves COM calls by vtable slot: session() and connector() switch on the slot, log each call
 * through done(), and answer E_NOTIMPL for any slot they do not handle. Each command first goes
 * through uiState(), where bit 0 means enabled and bit 1 checked; execCommand() answers
 * E_INVALIDARG for an unknown id and S_FALSE for a disabled one. A workspace is a Properties file
 * that holds the persistence nodes under "node." keys, the open view frames as a comma list under
 * "views", and each debugger's entries. Opening a workspace closes the old one first, then reports
 * platform states 0 to 5; closing reports states 6 to 8 and saves the file. callPlatform() turns
 * string arguments into BSTRs and frees them after the call, and it answers E_FAIL until
 * InitSession has stored the platform pointer. After each change, stateChanged() sends the run
 * state and info text to the status panels, the toolbar controls and the open views.
 */
public final class DebugEngine extends EngineObject {
	private static final int WM_SYSCOMMAND = 274, SC_CLOSE = 61536, WM_LBUTTONDBLCLK = 515, WM_RBUTTONUP = 517;
	private static final String[] PAGES = {"help.htm", "manual.htm", "releasenotes.htm"};
	private static final String[] PAGE_GETTERS = {"get_HelpFilePath", "get_UdeManualPath", "get_ReleaseNotesPath"};
	private static final String[] PLATFORM_SLOTS = {"", "", "", "_SetMenu", "_AddMenu", "_RemoveMenu", "_MenuInsertPosition",
		"_AddPopupMenu", "_RemovePopupMenu", "_ClearPopupMenu", "_SetToolbar", "_AddToolbarButton", "_RemoveToolbarButton",
		"_AddToolbarControl", "_RemoveToolbarControl", "_CreateFrame", "_CloseFrame", "_ApplyLayoutChanges", "_StatusBarPanel",
		"_ExitApplication", "_DefaultViewTypeCount", "_DefaultViewFrameLocator", "_ConvertViewFrameLocator",
		"_WorkspaceStateChange", "_AddMessageString", "_AddTooltipString"};
	private static final String WORKSPACE_COMMENT = "debug engine stand-in workspace";

	private static final List<DebugEngine> ENGINES = new ArrayList<>();

	/** The plug-in's IUDEPlatformCtrl while a session runs, else 0. */
	private long platform;
	private boolean running, locked;
	private long runningSince;
	private int mainWindowHandle, workspaceModified, helpParent, helpContext;
	private final Workspaces files = new Workspaces();
	/** The open workspace as the plug-in named it (null if none), and the last one opened. */
	private String workspace, lastWorkspace;
	private final Map<String, String> nodes = new LinkedHashMap<>();
	private final List<Target> targets = new ArrayList<>();
	/** The debugger that loaded a program last; the engine's breakpoint commands act on it. */
	private Target current;
	private final Map<Integer, DocumentHost> views = new LinkedHashMap<>();
	private final Map<Integer, StateControl> controls = new LinkedHashMap<>();
	/** The last UpdateUI answer per command, so that only changed answers are logged. */
	private final Map<Integer, Integer> answered = new HashMap<>();

	/** Enters the framework manager, the document host and the toolbar control in the registry. */
	public static void register() {
		Registry.register(CLSID_FRAMEWORK_MANAGER, null, site -> new DebugEngine());
		Registry.register(CLSID_DOCUMENT_HOST, PROGID_DOCUMENT_HOST, DocumentHost::new);
		Registry.register(CLSID_STATE_CONTROL, PROGID_STATE_CONTROL, StateControl::new);
	}

	private DebugEngine() {
		super("Engine");
		serve(IID_SESSION_CTRL, this::session);
		serve(IID_WORKBENCH_CONNECTOR, this::connector);
		addEvents(IID_FRAMEWORK_EVENTS);
		addEvents(IID_LICENSE_EVENTS);
		ENGINES.add(this);
	}

	/** The engine whose IUnknown is at that address, or null. */
	static DebugEngine forUnknown(long unknown) {
		for (DebugEngine engine : ENGINES) {
			if (engine.getAddress() == unknown) {
				return engine;
			}
		}
		return null;
	}

	@Override
	protected void released() {
		ENGINES.remove(this);
	}

	// ---- IUDESessionCtrl -------------------------------------------------------------------

	private long session(int slot, long[] args) {
		switch (slot) {
		case 3:
			return initSession(args[0], (int) args[1], (int) args[2]);
		case 4:
			return cleanupSession();
		case 6:
			return done("SessionCtrl.ExecCommand(" + hex((int) args[0]) + ")", execCommand((int) args[0]));
		case 7:
			return updateUI((int) args[0], args[1]);
		case 8:
			return mouseEvent((int) args[0], args[1], args[2]);
		case 11:
			return connectToolControl((int) args[0], args[1]);
		case 12: {
			StateControl control = controls.remove((int) args[0]);
			if (control != null) {
				COM.VtblCall(2, control.getAddress());
			}
			return done("SessionCtrl.DisconnectToolControl(" + hex((int) args[0]) + ")", (control != null) ? S_OK : S_FALSE);
		}
		case 15: {
			String node = bstr(args[0]);
			String xml = (workspace != null) ? nodes.get(node) : null;
			if (xml != null) {
				outString(args[1], xml);
			}
			return done("SessionCtrl.LoadPersistanceNode(" + text(node) + ")", (xml != null) ? S_OK : S_FALSE,
					(xml != null) ? xml.length() + " characters" : "nothing stored");
		}
		case 16: {
			String node = bstr(args[0]), xml = bstr(args[1]);
			if (workspace != null) {
				nodes.put(node, xml);
			}
			return done("SessionCtrl.StorePersistanceNode(" + text(node) + ", " + xml.length() + " characters)",
					(workspace != null) ? S_OK : E_FAIL);
		}
		case 17:
			outInt(args[0], mainWindowHandle);
			return done("SessionCtrl.get_MainWindowHandle()", S_OK, mainWindowHandle);
		case 18:
			return putMainWindowHandle((int) args[0]);
		case 19:
		case 20:
		case 21: {
			String path = page(PAGES[slot - 19]);
			if (path != null) {
				outString(args[0], path);
			}
			return done("SessionCtrl." + PAGE_GETTERS[slot - 19] + "()", (path != null) ? S_OK : E_FAIL, path);
		}
		case 22:
			helpParent = (int) args[0];
			helpContext = (int) args[1];
			stateChanged();
			return done("SessionCtrl.ShowPlattformHelpId(" + helpParent + ", " + helpContext + ")", S_OK);
		case 24:
			outInt(args[0], workspaceModified);
			return done("SessionCtrl.get_WorkspaceModified()", S_OK, workspaceModified);
		case 25:
			workspaceModified = (int) args[0];
			return done("SessionCtrl.put_WorkspaceModified(" + workspaceModified + ")", S_OK);
		default:
			return done("SessionCtrl slot " + slot + " (not implemented)", COM.E_NOTIMPL);
		}
	}

	private int initSession(long platformCtrl, int parentHandle, int platformType) {
		String call = "SessionCtrl.InitSession(" + parentHandle + ", " + platformType + ")";
		if (platformCtrl == 0 || platform != 0) {
			return done(call, COM.E_INVALIDARG);
		}
		platform = platformCtrl;
		Dispatch.call(1, platform);
		buildUserInterface();
		// The plug-in advises its event sinks only after InitSession has returned.
		Display display = Display.getCurrent();
		if (display != null) {
			display.asyncExec(this::stateChanged);
		}
		return done(call, S_OK);
	}

	/** Builds the engine's user interface from the tables, then has the plug-in apply it. */
	private void buildUserInterface() {
		for (Menu menu : MENUS) {
			callPlatform(3, menu.category(), 0, menu.name(), menu.text());
			for (int item : menu.items()) {
				Popup popup = popup(item);
				Command command = command(item);
				if (item == SEPARATOR) {
					callPlatform(4, menu.category(), SEPARATOR, "", "", "");
				} else if (popup != null) {
					callPlatform(7, menu.category(), popup.id(), SEPARATOR, popup.name(), popup.text(), "");
					for (int id : popup.items()) {
						callPlatform(7, menu.category(), popup.id(), id, command(id).name(), command(id).text(), command(id).accelerator());
					}
				} else {
					callPlatform(4, menu.category(), item, command.name(), command.text(), command.accelerator());
				}
			}
		}
		callPlatform(10, TOOLBAR_CATEGORY, 0, TOOLBAR_NAME, TOOLBAR_TEXT);
		for (Button button : TOOLBAR) {
			Command command = command(button.command());
			// A separator gets a (blank) image as well: the plug-in decodes the image before it
			// looks at the id.
			callPlatform(11, TOOLBAR_CATEGORY, button.command(), (command != null) ? command.name() : "", image(button),
					(command != null) ? command.tooltip() : "", (command != null) ? command.accelerator() : "");
		}
		callPlatform(13, TOOLBAR_CATEGORY, STATE_CONTROL_ID, STATE_CONTROL_WIDTH, STATE_CONTROL_NAME, PROGID_STATE_CONTROL);
		for (Command command : COMMANDS) {
			callPlatform(24, command.id(), command.message());
			callPlatform(25, command.id(), command.tooltip());
		}
		callPlatform(24, STATE_CONTROL_ID, "Run state of the target");
		callPlatform(25, STATE_CONTROL_ID, "Run state");
		for (Panel panel : PANELS) {
			callPlatform(18, panel.id(), 0, panel.width(), panel.tooltip());
		}
		callPlatform(17, 1);
	}

	/**
	 * The host's main window; when the host hands over a (new) main window, the engine applies
	 * its layout to it.
	 */
	private int putMainWindowHandle(int handle) {
		boolean newWindow = handle != 0 && handle != mainWindowHandle;
		mainWindowHandle = handle;
		int rc = done("SessionCtrl.put_MainWindowHandle(" + handle + ")", S_OK);
		if (newWindow) {
			callPlatform(17, 1);
		}
		return rc;
	}

	private int cleanupSession() {
		if (workspace != null) {
			save(new ArrayList<>(views.keySet()));
		}
		workspace = null;
		nodes.clear();
		targets.clear();
		current = null;
		running = false;
		views.clear();
		for (StateControl control : controls.values()) {
			COM.VtblCall(2, control.getAddress());
		}
		controls.clear();
		if (platform != 0) {
			Dispatch.call(2, platform);
		}
		platform = 0;
		return done("SessionCtrl.CleanupSession()", S_OK);
	}

	/** Bit 0 enabled, bit 1 checked, from the state; -1 for an unknown command. */
	private int uiState(int id) {
		Breakpoint breakpoint = (current != null) ? current.testBreakpoint() : null;
		switch (id) {
		case CMD_RUN:
			return (!running && !locked) ? 1 : 0;
		case CMD_STOP:
			return running ? 1 : 0;
		case CMD_LOCK:
			return 1 | (locked ? 2 : 0);
		case CMD_TOGGLE_BREAKPOINT:
			return (current != null) ? 1 | ((breakpoint != null) ? 2 : 0) : 0;
		case CMD_ENABLE_BREAKPOINT:
			return (breakpoint != null) ? 1 | (breakpoint.enabled ? 2 : 0) : 0;
		case CMD_CLOSE_ALL_VIEWS:
			return views.isEmpty() ? 0 : 1;
		case CMD_SAVE_WORKSPACE:
			return (workspace != null) ? 1 : 0;
		case CMD_EXIT:
		case CMD_COPY:
		case CMD_HELP:
			return 1;
		default:
			for (View view : VIEWS) {
				boolean open = views.containsKey(view.frameCommand());
				if (id == view.openCommand()) {
					return open ? 2 : 1;
				}
				if (id == view.closeCommand()) {
					return open ? 1 : 0;
				}
			}
			return -1;
		}
	}

	private int updateUI(int id, long pState) {
		int state = uiState(id);
		int rc = (state >= 0) ? S_OK : COM.E_INVALIDARG;
		if (state >= 0) {
			outInt(pState, state);
		}
		Integer last = answered.put(id, state);
		if (last == null || last != state) {
			done("SessionCtrl.UpdateUI(" + hex(id) + ")", rc, state);
		}
		return rc;
	}

	private int execCommand(int id) {
		int state = uiState(id);
		if (state < 0) {
			return COM.E_INVALIDARG;
		}
		if ((state & 1) == 0) {
			return S_FALSE;
		}
		switch (id) {
		case CMD_RUN:
		case CMD_STOP:
			running = (id == CMD_RUN);
			runningSince = System.currentTimeMillis();
			for (Target target : targets) {
				target.moveInstructionPointer(running);
			}
			break;
		case CMD_LOCK:
			locked = !locked;
			break;
		case CMD_TOGGLE_BREAKPOINT:
			current.toggleTestBreakpoint();
			break;
		case CMD_ENABLE_BREAKPOINT:
			current.switchTestBreakpoint(current.testBreakpoint());
			break;
		case CMD_CLOSE_ALL_VIEWS:
			for (View view : VIEWS) {
				closeView(view);
			}
			// The popup is built again from scratch: it offers every view to be opened.
			callPlatform(9, VIEWS_POPUP_CATEGORY, POPUP_VIEWS);
			for (View view : VIEWS) {
				Command command = command(view.openCommand());
				callPlatform(7, VIEWS_POPUP_CATEGORY, POPUP_VIEWS, command.id(), command.name(), command.text(), command.accelerator());
			}
			break;
		case CMD_SAVE_WORKSPACE:
			return save(new ArrayList<>(views.keySet()));
		case CMD_EXIT:
			return callPlatform(19, 0);
		case CMD_COPY:
			copy();
			break;
		case CMD_HELP:
			String help = page(PAGES[0]);
			panel(0, "Debugger help: " + ((help != null) ? help : "not installed"));
			break;
		default:
			for (View view : VIEWS) {
				if (id == view.openCommand()) {
					return openView(view);
				}
				if (id == view.closeCommand()) {
					return closeView(view);
				}
			}
		}
		stateChanged();
		return S_OK;
	}

	private int mouseEvent(int id, long pMessage, long pResult) {
		int message = Memory.readInt(pMessage + 8), wParam = (int) Memory.readLong(pMessage + 16);
		int x = Memory.readInt(pMessage + 36), y = Memory.readInt(pMessage + 40);
		int result = 0;
		if (message == WM_SYSCOMMAND && wParam == SC_CLOSE) {
			result = running ? 0 : 1;
		} else if (message == WM_LBUTTONDBLCLK && id == PANEL_RUN_STATE) {
			result = (execCommand(running ? CMD_STOP : CMD_RUN) == S_OK) ? 1 : 0;
		} else if (message == WM_LBUTTONDBLCLK && id == PANEL_INFO) {
			result = (openView(VIEWS[0]) == S_OK) ? 1 : 0;
		} else if (message == WM_RBUTTONUP && (id == PANEL_RUN_STATE || id == PANEL_INFO)) {
			panel((id == PANEL_RUN_STATE) ? PANEL_INFO : PANEL_RUN_STATE, detail(id));
			result = 1;
		}
		outInt(pResult, result);
		return done("SessionCtrl.MouseEvent(" + hex(id) + ", " + message + ", " + wParam + ", " + x + "/" + y + ")", S_OK, result);
	}

	private int connectToolControl(int id, long control) {
		String call = "SessionCtrl.ConnectToolControl(" + hex(id) + ")";
		StateControl stateControl = StateControl.find(control);
		if (stateControl == null || id != STATE_CONTROL_ID) {
			return done(call, COM.E_INVALIDARG);
		}
		COM.VtblCall(1, control);
		StateControl old = controls.put(id, stateControl);
		if (old != null) {
			COM.VtblCall(2, old.getAddress());
		}
		stateControl.show(runState(), "Target: " + runState());
		return done(call, S_OK);
	}

	// ---- IUDEWorkbenchConnector -------------------------------------------------------------

	private long connector(int slot, long[] args) {
		switch (slot) {
		case 3: {
			String path = bstr(args[0]);
			setLogFile(path);
			return done("WorkbenchConnector.MessageOutputFile(" + text(path) + ")", S_OK);
		}
		case 4: {
			String path = bstr(args[0]);
			files.targetConfiguration = path.isEmpty() ? null : path;
			stateChanged();
			return done("WorkbenchConnector.SetTargetConfiguration(" + text(path) + ")", S_OK,
					Workspaces.file(path).isFile() ? "file exists" : "no such file");
		}
		case 6:
		case 7:
			return openWorkspace(bstr(args[0]), slot == 6);
		case 8:
			return done("WorkbenchConnector.SaveWorkspace()", (workspace != null) ? save(new ArrayList<>(views.keySet())) : E_FAIL);
		case 9:
			return done("WorkbenchConnector.CloseWorkspace()", closeWorkspace());
		case 10:
			outString(args[0], workspace);
			return done("WorkbenchConnector.GetWorkspaceName()", S_OK, workspace);
		case 11: {
			int count = (workspace != null) ? DEBUGGERS.length : 0;
			outInt(args[0], count);
			return done("WorkbenchConnector.GetDebuggerCount()", S_OK, count);
		}
		case 12: {
			int index = (int) args[0];
			String name = (index >= 0 && index < targets.size()) ? targets.get(index).debugger.name() : null;
			if (name != null) {
				outString(args[1], name);
			}
			return done("WorkbenchConnector.GetDebuggerName(" + index + ")", (name != null) ? S_OK : COM.E_INVALIDARG, name);
		}
		case 13:
			return createDebugConnector(bstr(args[0]), args[1]);
		case 14:
		case 15:
			return select(slot == 14, (int) args[0], bstr(args[1]), (int) args[2], args[3]);
		default:
			return done("WorkbenchConnector slot " + slot + " (not implemented)", COM.E_NOTIMPL);
		}
	}

	/**
	 * Opens (or creates) a workspace: closes the open one, then runs the load states through the
	 * plug-in, restores the views stored in it after state 2 and reports WORKSPACE_OPENED before
	 * state 5 (there the plug-in creates its debug connectors).
	 */
	private int openWorkspace(String path, boolean create) {
		String call = "WorkbenchConnector." + (create ? "CreateNewWorkspace(" : "OpenExistingWorkspace(") + text(path) + ")";
		Properties data = new Properties();
		Map<String, String> storedNodes = new LinkedHashMap<>();
		List<Target> debuggers = new ArrayList<>();
		try {
			if (create) {
				Workspaces.write(Workspaces.file(path), data, WORKSPACE_COMMENT);
			} else {
				Workspaces.read(Workspaces.file(path), data);
			}
			for (String key : data.stringPropertyNames()) {
				if (key.startsWith("node.")) {
					storedNodes.put(key.substring(5), data.getProperty(key));
				}
			}
			for (int i = 0; i < DEBUGGERS.length; i++) {
				debuggers.add(new Target(i, data));
			}
		} catch (IOException | RuntimeException e) {
			log("cannot " + (create ? "create " : "read ") + path + ": " + e);
			return done(call, path.isEmpty() ? COM.E_INVALIDARG : E_FAIL);
		}
		closeWorkspace();
		workspace = path;
		lastWorkspace = path;
		nodes.putAll(storedNodes);
		targets.addAll(debuggers);
		workspaceState(0);
		workspaceState(1);
		workspaceState(2);
		for (int frame : Workspaces.ints(data.getProperty("views"))) {
			if (view(frame) != null) {
				openView(view(frame));
			}
		}
		workspaceState(3);
		workspaceState(4);
		event(IID_FRAMEWORK_EVENTS, "WORKSPACE_OPENED", FRAME_WORKSPACE_OPENED, false, path);
		workspaceState(5);
		stateChanged();
		return done(call, S_OK);
	}

	/** Closes the open workspace: states 6 and 7, closes its views, saves it, state 8, WORKSPACE_CLOSED. */
	private int closeWorkspace() {
		if (workspace == null) {
			return S_OK;
		}
		workspaceState(6);
		workspaceState(7);
		List<Integer> open = new ArrayList<>(views.keySet());
		for (View view : VIEWS) {
			closeView(view);
		}
		save(open);
		workspace = null;
		nodes.clear();
		targets.clear();
		current = null;
		running = false;
		workspaceState(8);
		event(IID_FRAMEWORK_EVENTS, "WORKSPACE_CLOSED", FRAME_WORKSPACE_CLOSED, false);
		stateChanged();
		return S_OK;
	}

	private int save(List<Integer> openViews) {
		Properties data = new Properties();
		nodes.forEach((node, xml) -> data.setProperty("node." + node, xml));
		StringBuilder frames = new StringBuilder();
		for (int frame : openViews) {
			frames.append((frames.length() > 0) ? "," : "").append(frame);
		}
		data.setProperty("views", frames.toString());
		if (files.targetConfiguration != null) {
			data.setProperty("targetConfiguration", files.targetConfiguration);
		}
		for (Target target : targets) {
			target.store(data);
		}
		try {
			Workspaces.write(Workspaces.file(workspace), data, WORKSPACE_COMMENT);
			return S_OK;
		} catch (IOException e) {
			log("cannot save " + workspace + ": " + e);
			return E_FAIL;
		}
	}

	private void workspaceState(int state) {
		callPlatform(23, state);
	}

	private int createDebugConnector(String name, long pUnknown) {
		String call = "WorkbenchConnector.CreateDebugConnector(" + text(name) + ")";
		Target target = null;
		for (Target candidate : targets) {
			target = candidate.debugger.name().equalsIgnoreCase(name) ? candidate : target;
		}
		if (target == null) {
			return done(call, (workspace == null) ? E_FAIL : COM.E_INVALIDARG);
		}
		DebugConnector connector = new DebugConnector(this, target);
		long[] unknown = new long[1];
		COM.VtblCall(0, connector.getAddress(), COM.IIDIUnknown, unknown);
		Memory.writeLong(pUnknown, unknown[0]);
		return done(call, S_OK, unknown[0]);
	}

	private int select(boolean workspaceDialog, int mode, String input, int parentHandle, long pResult) {
		String call = "WorkbenchConnector." + (workspaceDialog ? "SelectWorkspace(" : "SelectTargetConfiguration(") + mode + ", "
				+ text(input) + ", " + parentHandle + ")";
		String result;
		try {
			result = workspaceDialog ? files.selectWorkspace(mode, input, (workspace != null) ? workspace : lastWorkspace)
					: files.selectTargetConfiguration(mode, input);
		} catch (IOException e) {
			log("cannot write the file for " + call + ": " + e);
			return done(call, E_FAIL);
		}
		if (result != null) {
			outString(pResult, result);
		}
		return done(call, (result != null) ? S_OK : S_FALSE, (result != null) ? result : "cancelled");
	}

	// ---- called by the debug connectors and document hosts ------------------------------------

	/** Asks the plug-in for a licence key of the debugger; null when none came from the bridge. */
	String requestLicence(Debugger debugger) {
		String answer = event(IID_LICENSE_EVENTS, "LICENSEKEY_WANTED", LICENSE_KEY_WANTED, true, debugger.architecture(),
				debugger.interfaceName(), RELEASE_DATE, BASE_KEY);
		boolean none = answer == null || answer.trim().isEmpty() || answer.trim().equals("null");
		log("licence for " + debugger.architecture() + "/" + debugger.interfaceName() + ": "
				+ (none ? "no licence from the bridge" : "a key was answered (" + answer.length() + " characters)"));
		return none ? null : answer;
	}

	void programLoaded(Target target) {
		current = target;
		stateChanged();
	}

	void viewOpened(int frameCommand, DocumentHost host) {
		views.put(frameCommand, host);
		offerInViewsPopup(view(frameCommand).closeCommand(), view(frameCommand).openCommand());
	}

	void viewClosed(int frameCommand, DocumentHost host) {
		if (views.remove(frameCommand, host)) {
			offerInViewsPopup(view(frameCommand).openCommand(), view(frameCommand).closeCommand());
		}
	}

	/** The views popup offers to open a closed view and to close an open one: one item replaces the other. */
	private void offerInViewsPopup(int offered, int withdrawn) {
		Command command = command(offered);
		callPlatform(8, VIEWS_POPUP_CATEGORY, POPUP_VIEWS, withdrawn);
		callPlatform(7, VIEWS_POPUP_CATEGORY, POPUP_VIEWS, offered, command.name(), command.text(), command.accelerator());
	}

	/** The text a view shows. */
	String viewText(View view) {
		StringBuilder text = new StringBuilder(view.title()).append('\n');
		if (view == VIEWS[0]) {
			text.append("Run state: ").append(runState()).append('\n');
			text.append("Workspace: ").append((workspace != null) ? workspace : "none").append('\n');
			text.append("Target configuration: ").append((files.targetConfiguration != null) ? files.targetConfiguration : "none").append('\n');
			for (Target target : targets) {
				text.append(target.debugger.name()).append(": ").append((target.program != null) ? target.program : "no program");
				text.append(", IP ").append(target.ip.isEmpty() ? "-" : target.ip);
				text.append(", licence ").append((target.program == null) ? "-" : (target.licence != null) ? "key received" : "none from the bridge");
				text.append('\n');
			}
			text.append("Help context: ").append(helpContext).append(" (parent ").append(helpParent).append(')');
		} else {
			int count = 0;
			for (Target target : targets) {
				for (Breakpoint breakpoint : target.breakpoints) {
					text.append(target.debugger.name()).append(": ").append(breakpoint.description())
							.append(breakpoint.enabled ? "" : " (disabled)").append('\n');
					count++;
				}
			}
			text.append(count).append(" breakpoint(s)");
		}
		return text.toString();
	}

	// ---- state shown to the plug-in -------------------------------------------------------

	/** Shows the state in the status panels, the toolbar control and the open views. */
	private void stateChanged() {
		panel(PANEL_RUN_STATE, runState());
		panel(PANEL_INFO, info());
		for (StateControl control : controls.values()) {
			control.show(runState(), "Target: " + runState());
		}
		for (DocumentHost host : views.values().toArray(new DocumentHost[0])) {
			host.refresh();
		}
	}

	private void panel(int id, String text) {
		int width = 0;
		for (Panel panel : PANELS) {
			width = (panel.id() == id) ? panel.width() : width;
		}
		event(IID_FRAMEWORK_EVENTS, "STATUS_PANEL_CHANGED", FRAME_STATUS_PANEL_CHANGED, false, id, width, text);
	}

	private String runState() {
		return running ? "Running" : locked ? "Stopped, locked" : "Stopped";
	}

	private String info() {
		return ((workspace != null) ? Workspaces.fileName(workspace) : "No workspace") + " | "
				+ ((current != null) ? current.debugger.name() + ": " + Workspaces.fileName(current.program) : "no program");
	}

	/** What a right click on a panel shows in the other one. */
	private String detail(int panel) {
		if (panel == PANEL_INFO) {
			return ((workspace != null) ? workspace : "No workspace") + ", " + ((current != null) ? current.program : "no program");
		}
		if (running) {
			return "Running for " + (System.currentTimeMillis() - runningSince) / 1000 + " s";
		}
		return "Stopped" + ((current != null && !current.ip.isEmpty()) ? " at " + current.ip : "");
	}

	private int openView(View view) {
		if (views.containsKey(view.frameCommand())) {
			return S_FALSE;
		}
		return callPlatform(15, view.viewId(), frameLocator(view), view.frameCommand(), view.openCommand());
	}

	/**
	 * The frame locator the host gives for the view's dock: _ConvertViewFrameLocator for an old
	 * locator, else _DefaultViewFrameLocator of that default frame (the first one when the host
	 * has fewer).
	 */
	private int frameLocator(View view) {
		long out = Memory.alloc(16);
		try {
			if (view.legacy()) {
				callPlatform(22, view.dock(), out);
				return Memory.readInt(out);
			}
			callPlatform(20, out);
			int count = Memory.readInt(out);
			callPlatform(21, (view.dock() < count) ? view.dock() : 0, out + 8, out);
			long description = Memory.readLong(out + 8);
			log("default frame " + view.dock() + " of " + count + ": " + text(bstr(description)));
			COM.SysFreeString(description);
			return Memory.readInt(out);
		} finally {
			Memory.free(out);
		}
	}

	private int closeView(View view) {
		DocumentHost host = views.get(view.frameCommand());
		return (host != null) ? callPlatform(16, view.frameCommand(), host.parentHandle()) : S_FALSE;
	}

	/** Copies the text of the engine view that has the focus (else the first one, else the state). */
	private void copy() {
		Display display = Display.getCurrent();
		Control focus = (display != null) ? display.getFocusControl() : null;
		String text = null;
		for (DocumentHost host : views.values()) {
			text = (text == null && focus != null && host.contains(focus)) ? host.text() : text;
		}
		if (text == null) {
			text = views.isEmpty() ? runState() + " | " + info() : views.values().iterator().next().text();
		}
		if (display != null) {
			Clipboard clipboard = new Clipboard(display);
			try {
				clipboard.setContents(new Object[] {text}, new Transfer[] {TextTransfer.getInstance()});
			} finally {
				clipboard.dispose();
			}
		}
	}

	/** Calls the plug-in's IUDEPlatformCtrl; strings go as BSTRs that live for the call. */
	private int callPlatform(int slot, Object... args) {
		if (platform == 0) {
			return E_FAIL;
		}
		Object[] values = args.clone();
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof String) {
				values[i] = newBSTR((String) args[i]);
			}
		}
		int rc = Dispatch.call(slot, platform, values);
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof String) {
				COM.SysFreeString((Long) values[i]);
			}
		}
		if (rc != S_OK) {
			log("IUDEPlatformCtrl." + PLATFORM_SLOTS[slot] + arguments(args) + " answered " + String.format("0x%08X", rc));
		}
		return rc;
	}

	/** A page the engine ships, as a file path. */
	private static String page(String name) {
		Bundle bundle = FrameworkUtil.getBundle(DebugEngine.class);
		URL entry = (bundle != null) ? bundle.getEntry("pages/" + name) : null;
		if (entry == null) {
			return null;
		}
		try {
			return new File(FileLocator.toFileURL(entry).getPath()).getAbsolutePath();
		} catch (IOException e) {
			log("cannot resolve the page " + name + ": " + e);
			return null;
		}
	}
}
