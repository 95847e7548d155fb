/*
 * Stands in for the debug engine (the COM server behind the plug-in): its fixed data. The
 * identities it is reached under (CLSIDs, ProgIDs, interface IDs), the commands, menus, toolbar,
 * status panels and views it puts into the host's user interface, its debuggers, and the data it
 * sends with a licence key request. Everything here is a table; the engine's behaviour is in
 * DebugEngine, DebugConnector, DocumentHost, StateControl and Workspaces.
 */
package win32.com.standin.engine;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.GUID;

final class EngineData {
	private EngineData() {
	}

	// ---- identities -----------------------------------------------------------------------

	static final String CLSID_FRAMEWORK_MANAGER = "{44b0740a-b8cf-42a8-826d-1df8565f14e4}";
	static final String CLSID_DOCUMENT_HOST = "{adeb2f45-66fe-433c-b464-35a9fe227c63}";
	static final String PROGID_DOCUMENT_HOST = "UDESTK.DocumentHost.2021";
	static final String CLSID_STATE_CONTROL = "{6f3a51c2-0d7e-4b9a-a1c8-3e52d7b40f19}";
	static final String PROGID_STATE_CONTROL = "EngineStandIn.StateControl.1";

	static final GUID IID_SESSION_CTRL = guid("{DF150FAC-B476-4d54-B5FC-EC1FABB74526}");
	static final GUID IID_WORKBENCH_CONNECTOR = guid("{1037C65F-33A7-41fe-83D1-A337395ED4AF}");
	static final GUID IID_FRAMEWORK_EVENTS = guid("{DE4D134F-C5AE-411f-8449-5A5F26479C0C}");
	static final GUID IID_LICENSE_EVENTS = guid("{04EF01D8-ABAE-44a5-9B08-B94672C77B24}");
	static final GUID IID_DEBUG_CONNECTOR = guid("{00875F78-4B7D-488f-A1BC-64F7D3209B71}");
	static final GUID IID_WORKBENCH_CONNECTOR_EVENTS = guid("{E1A4E634-6D04-4ce2-965E-3231FD1F965F}");
	static final GUID IID_DOCUMENT_HOST = guid("{4D0F4825-E3B8-4E87-9F58-0A1D644A43A4}");
	static final GUID IID_DOCUMENT_HOST_EVENTS = guid("{EEFF2055-C7B5-4DAF-8420-3316EF2F2A09}");
	static final GUID DIID_TOOLBAR_CTRL_EVENTS = guid("{3997E9D4-1903-47c5-BC4D-E688DABAB876}");

	// ---- result codes and event ids ----------------------------------------------------------

	static final int S_OK = 0, S_FALSE = 1, E_FAIL = 0x80004005;

	static final int FRAME_WORKSPACE_OPENED = 0, FRAME_WORKSPACE_CLOSED = 1, FRAME_STATUS_PANEL_CHANGED = 3;
	static final int LICENSE_KEY_WANTED = 1;
	static final int WBC_PROGRAM_LOAD_STARTED = 0, WBC_PROGRAM_LOADED = 1, WBC_IP_CHANGED = 2, WBC_BRP_ADDED = 3,
			WBC_BRP_REMOVED = 4, WBC_BRP_CHANGED = 5, WBC_REQ_SRCFILEPATH = 6;
	static final int DOCHOST_TITLE_CHANGED = 0, DOCHOST_TOOLTIP_CHANGED = 2;
	static final int TOOLTIP_SHOW = 1, TOOLTIP_HIDE = 2;

	// ---- commands ------------------------------------------------------------------------------

	static final int SEPARATOR = -1;
	static final int CMD_RUN = 0x1001, CMD_STOP = 0x1002, CMD_LOCK = 0x1003, CMD_TOGGLE_BREAKPOINT = 0x1004,
			CMD_ENABLE_BREAKPOINT = 0x1005, CMD_OPEN_STATE_VIEW = 0x1006, CMD_CLOSE_STATE_VIEW = 0x1007,
			CMD_OPEN_BREAKPOINT_VIEW = 0x1008, CMD_CLOSE_BREAKPOINT_VIEW = 0x1009, CMD_CLOSE_ALL_VIEWS = 0x100A,
			CMD_SAVE_WORKSPACE = 0x100B, CMD_EXIT = 0x100C, CMD_COPY = 0x100D, CMD_HELP = 0x100E;

	/** A command of the engine: its id, unique name, menu text, accelerator, message and tooltip. */
	record Command(int id, String name, String text, String accelerator, String message, String tooltip) {
	}

	static final Command[] COMMANDS = {
		new Command(CMD_RUN, "ENGINE_RUN", "&Run", "Control+Alt+R", "Starts the target", "Run"),
		new Command(CMD_STOP, "ENGINE_STOP", "&Stop", "Control+Alt+S", "Stops the target at the first enabled breakpoint", "Stop"),
		new Command(CMD_LOCK, "ENGINE_LOCK", "&Lock Target", "", "Locks the target: it cannot be started while locked", "Lock target"),
		new Command(CMD_TOGGLE_BREAKPOINT, "ENGINE_TOGGLE_BREAKPOINT", "Toggle &Breakpoint", "Control+Alt+B",
				"Sets or removes the breakpoint at the test line of the program's first module", "Toggle breakpoint"),
		new Command(CMD_ENABLE_BREAKPOINT, "ENGINE_ENABLE_BREAKPOINT", "&Enable Breakpoint", "",
				"Enables or disables the breakpoint at the test line", "Enable or disable breakpoint"),
		new Command(CMD_OPEN_STATE_VIEW, "ENGINE_OPEN_STATE_VIEW", "&Target State", "", "Opens the target state view", "Target state view"),
		new Command(CMD_CLOSE_STATE_VIEW, "ENGINE_CLOSE_STATE_VIEW", "Close T&arget State", "", "Closes the target state view", "Close target state view"),
		new Command(CMD_OPEN_BREAKPOINT_VIEW, "ENGINE_OPEN_BREAKPOINT_VIEW", "&Breakpoint List", "", "Opens the breakpoint list view", "Breakpoint list view"),
		new Command(CMD_CLOSE_BREAKPOINT_VIEW, "ENGINE_CLOSE_BREAKPOINT_VIEW", "Close B&reakpoint List", "", "Closes the breakpoint list view", "Close breakpoint list view"),
		new Command(CMD_CLOSE_ALL_VIEWS, "ENGINE_CLOSE_ALL_VIEWS", "Close All Engine &Views", "", "Closes every view of the engine", "Close engine views"),
		new Command(CMD_SAVE_WORKSPACE, "UDE_Workspace_F_Save", "Save &Workspace", "", "Saves the open workspace file", "Save workspace"),
		new Command(CMD_EXIT, "ENGINE_EXIT", "E&xit Debugger", "", "Ends the debugger and the application", "Exit"),
		new Command(CMD_COPY, "UDE_Workspace_E_Copy", "&Copy", "Control+C", "Copies the text of the engine view to the clipboard", "Copy"),
		new Command(CMD_HELP, "ENGINE_HELP", "Debugger &Help", "", "Shows where the debugger help is", "Debugger help"),
	};

	static Command command(int id) {
		for (Command command : COMMANDS) {
			if (command.id() == id) {
				return command;
			}
		}
		return null;
	}

	// ---- menus -------------------------------------------------------------------------------

	/** A menu of a category: its items are command ids, SEPARATOR or popup ids (in POPUPS). */
	record Menu(int category, String name, String text, int[] items) {
	}

	/** A popup (submenu) of a menu. */
	record Popup(int id, String name, String text, int[] items) {
	}

	static final int POPUP_BREAKPOINTS = 0x1100, POPUP_VIEWS = 0x1101;

	static final Popup[] POPUPS = {
		new Popup(POPUP_BREAKPOINTS, "ENGINE_BREAKPOINTS_POPUP", "&Breakpoints", new int[] {CMD_TOGGLE_BREAKPOINT, CMD_ENABLE_BREAKPOINT}),
		new Popup(POPUP_VIEWS, "ENGINE_VIEWS_POPUP", "Engine &Views", new int[] {CMD_OPEN_STATE_VIEW, CMD_OPEN_BREAKPOINT_VIEW}),
	};

	/** The menu category that holds the views popup; its items change as views open and close. */
	static final int VIEWS_POPUP_CATEGORY = 103;

	static final Menu[] MENUS = {
		new Menu(100, "Debug Menu", "&Target", new int[] {CMD_RUN, CMD_STOP, SEPARATOR, CMD_LOCK, SEPARATOR, POPUP_BREAKPOINTS}),
		new Menu(101, "File Menu", "&File", new int[] {CMD_SAVE_WORKSPACE, CMD_EXIT}),
		new Menu(102, "Edit Menu", "&Edit", new int[] {CMD_COPY}),
		new Menu(103, "Window Menu", "&Window", new int[] {POPUP_VIEWS, CMD_CLOSE_ALL_VIEWS}),
		new Menu(104, "Help Menu", "&Help", new int[] {CMD_HELP}),
	};

	static Popup popup(int id) {
		for (Popup popup : POPUPS) {
			if (popup.id() == id) {
				return popup;
			}
		}
		return null;
	}

	// ---- toolbar -------------------------------------------------------------------------------

	static final int TOOLBAR_CATEGORY = 200, STATE_CONTROL_ID = 0x1010, STATE_CONTROL_WIDTH = 110;
	static final String TOOLBAR_NAME = "Debug Toolbar", TOOLBAR_TEXT = "Debug", STATE_CONTROL_NAME = "ENGINE_STATE_CONTROL";

	/** A toolbar button: the command, and its image as a shape (0 triangle, 1 square, 2 disc) and an RGB colour. */
	record Button(int command, int shape, int rgb) {
	}

	static final Button[] TOOLBAR = {
		new Button(CMD_RUN, 0, 0x20A020),
		new Button(CMD_STOP, 1, 0xC02020),
		new Button(SEPARATOR, 1, -1),
		new Button(CMD_TOGGLE_BREAKPOINT, 2, 0x2040C0),
	};

	// ---- status panels ---------------------------------------------------------------------

	static final int PANEL_RUN_STATE = 0x1020, PANEL_INFO = 0x1021;

	/** A status bar panel: its command id, initial width and tooltip. */
	record Panel(int id, int width, String tooltip) {
	}

	static final Panel[] PANELS = {
		new Panel(PANEL_RUN_STATE, 90, "Run state of the target (double click: run or stop)"),
		new Panel(PANEL_INFO, 260, "Workspace and program of the debugger"),
	};

	// ---- views ---------------------------------------------------------------------------------

	/**
	 * A view: the command id of its frame, its open and close commands, view id, title and where
	 * it docks: the index of one of the host's default frames, or (legacy) an old dock locator
	 * that the host converts.
	 */
	record View(int frameCommand, int openCommand, int closeCommand, String viewId, int dock, boolean legacy, String title, String tooltip) {
	}

	static final View[] VIEWS = {
		new View(0x3001, CMD_OPEN_STATE_VIEW, CMD_CLOSE_STATE_VIEW, "EngineViews:TargetState", 5, false, "Target State", "State of the debug engine"),
		new View(0x3002, CMD_OPEN_BREAKPOINT_VIEW, CMD_CLOSE_BREAKPOINT_VIEW, "EngineViews:Breakpoints", 2, true, "Breakpoint List", "Breakpoints of the debuggers"),
	};

	static View view(int frameCommand) {
		for (View view : VIEWS) {
			if (view.frameCommand() == frameCommand) {
				return view;
			}
		}
		return null;
	}

	// ---- debuggers and licence data -----------------------------------------------------------

	/** A debugger of the engine: its name, the architecture and the interface it needs a licence for. */
	record Debugger(String name, String architecture, String interfaceName) {
	}

	static final Debugger[] DEBUGGERS = {
		new Debugger("SimCore0", "TC", "DAP"),
		new Debugger("SimCore1", "TC", "JTAG"),
	};

	/** The line of the program's first module at which the engine's own breakpoint commands act. */
	static final int TEST_LINE = 10;

	/** Release date of this engine, as the licence request sends it. */
	static final String RELEASE_DATE = "15.01.2024";

	/** The base key the engine holds and sends with a licence request; it is data, not a key. */
	static final String BASE_KEY = "STANDIN-BASEKEY";

	// ---- helpers -------------------------------------------------------------------------------

	static GUID guid(String text) {
		GUID guid = new GUID();
		COM.IIDFromString(text.toCharArray(), guid);
		return guid;
	}

	/** A 16x16 PNG of the button's shape, Base64 encoded; a negative colour gives a blank image. */
	static String image(Button button) {
		ImageData data = new ImageData(16, 16, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		data.transparentPixel = 0xFFFFFF;
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 16; x++) {
				boolean inside = button.rgb() >= 0 && switch (button.shape()) {
					case 0 -> x >= 3 && x <= 13 && Math.abs(y - 8) <= (13 - x) * 6 / 10;
					case 1 -> x >= 3 && x <= 12 && y >= 3 && y <= 12;
					default -> (x - 8) * (x - 8) + (y - 8) * (y - 8) <= 25;
				};
				data.setPixel(x, y, inside ? button.rgb() : 0xFFFFFF);
			}
		}
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] {data};
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		loader.save(stream, SWT.IMAGE_PNG);
		return Base64.getEncoder().encodeToString(stream.toByteArray());
	}
}
