package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * What the tests share: the workbench window, the plug-in's perspective, the main menu, toolbar and
 * status line as a user sees them, and waiting on the UI thread.
 */
final class Workbench {
	static final String PERSPECTIVE = "com.obreza.ude.eclipse.perspective";
	static final String WELCOME_VIEW = "com.obreza.ude.eclipse.welcomeview";
	static final String ENGINE_VIEW = "com.obreza.ude.eclipse.udeinterface.view";
	static final String LAUNCH_TYPE = "com.obreza.ude.eclipse.launchConfigurationType";
	static final String C_PROJECT = "cproject", PROGRAM = "Debug/main.elf";

	private Workbench() {
	}

	static IWorkbenchWindow window() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// When no window is active, the first window of the workbench is used.
		return (window != null) ? window : PlatformUI.getWorkbench().getWorkbenchWindows()[0];
	}

	/** Opens the plug-in's perspective as Window > Perspective > Open Perspective does. */
	static IWorkbenchPage openPerspective() throws WorkbenchException {
		IWorkbenchPage page = PlatformUI.getWorkbench().showPerspective(PERSPECTIVE, window());
		// The page can be returned before the perspective is active on it, so the test waits for
		// that.
		waitUntil("the perspective is active", () -> PERSPECTIVE.equals(page.getPerspective().getId()));
		processEvents(300);
		return page;
	}

	/**
	 * The C project of the launch tests as the CDT stand-in reads one, made once: a .cproject with
	 * the build configuration "Debug" for the target platform TC277 (architecture TC), the source
	 * main.c (20 lines) and the executable Debug/main.elf, an ELF header followed by the name main.c.
	 */
	static IProject cProject() throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(C_PROJECT);
		// Created once per workspace. Later calls only open the existing project.
		if (!project.exists()) {
			project.create(null);
			project.open(null);
			create(project.getFile(".cproject"), "<?xml version=\"1.0\"?><cproject><storageModule moduleId=\"cdtBuildSystem\">"
					+ "<configuration id=\"debug\" name=\"Debug\"><toolChain><targetPlatform archList=\"TC\" name=\"TC277\"/>"
					+ "</toolChain></configuration></storageModule></cproject>\n");
			create(project.getFile("main.c"), "int line;\n".repeat(20));
			project.getFolder("Debug").create(true, true, null);
			// The header bytes are padded with zeros to 64 bytes, and the source name is appended
			// after them.
			byte[] elf = Arrays.copyOf(new byte[] {0x7F, 'E', 'L', 'F', 1, 1, 1}, 64);
			elf[16] = 2;
			project.getFile(PROGRAM).create(new ByteArrayInputStream(concat(elf, "main.c".getBytes(StandardCharsets.US_ASCII))), true, null);
		}
		project.open(null);
		return project;
	}

	private static void create(IFile file, String text) throws CoreException {
		file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	private static byte[] concat(byte[] first, byte[] second) {
		byte[] both = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, both, first.length, second.length);
		return both;
	}

	/** The item of the main menu at this path of labels (without mnemonics and accelerators), or null. */
	static MenuItem menuItem(String... path) {
		Menu menu = window().getShell().getMenuBar();
		MenuItem found = null;
		for (String label : path) {
			if (menu == null) {
				return null;
			}
			// A menu may fill its items only when it is shown, so SWT.Show is sent before the
			// items are read.
			menu.notifyListeners(SWT.Show, new Event());
			found = null;
			for (MenuItem item : menu.getItems()) {
				// Mnemonic ampersands and the tab with its accelerator are stripped, so "&Run\tF5"
				// matches "Run". If several items match, the last one wins.
				if (label.equals(item.getText().replace("&", "").replaceAll("\t.*", ""))) {
					found = item;
				}
			}
			if (found == null) {
				return null;
			}
			// A leaf item has no submenu. A further label in the path then returns null at the
			// check above.
			menu = found.getMenu();
		}
		return found;
	}

	/** Chooses the menu item as a click on it does. */
	static void choose(String... path) {
		MenuItem item = menuItem(path);
		assertNotNull(item, "menu item " + String.join(" > ", path));
		// The listeners get the selection directly, without the menu being opened. 100 ms let the
		// handler's UI work run.
		item.notifyListeners(SWT.Selection, new Event());
		processEvents(100);
	}

	static boolean isEnabled(String... path) {
		MenuItem item = menuItem(path);
		assertNotNull(item, "menu item " + String.join(" > ", path));
		return item.isEnabled();
	}

	/** The tool item of the window's toolbars with this tooltip, or null. */
	static ToolItem toolItem(String tooltip) {
		for (ToolBar toolbar : controls(window().getShell(), ToolBar.class)) {
			for (ToolItem item : toolbar.getItems()) {
				if (tooltip.equals(item.getToolTipText())) {
					return item;
				}
			}
		}
		return null;
	}

	/** The texts of the window's status line items. */
	static List<String> statusTexts() {
		List<String> texts = new ArrayList<>();
		for (CLabel label : controls(window().getShell(), CLabel.class)) {
			// Hidden labels and labels without text are left out.
			if (label.isVisible() && label.getText() != null) {
				texts.add(label.getText());
			}
		}
		return texts;
	}

	static <T extends Control> List<T> controls(Control control, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth first, with the control before its children, so get(0) is the first match in tree
		// order.
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				found.addAll(controls(child, type));
			}
		}
		return found;
	}

	/** Runs the event loop until the condition holds, at most 10 seconds. */
	static void waitUntil(String what, BooleanSupplier condition) {
		// The condition is checked before every turn of the event loop. fail() throws, which ends
		// the loop.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting until " + what);
			}
			runEventLoop();
		}
	}

	/** Runs the event loop for this many milliseconds. */
	static void processEvents(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			runEventLoop();
		}
	}

	private static void runEventLoop() {
		// Must run on the UI thread, because getCurrent() gives no display on any other thread.
		Display display = Display.getCurrent();
		// With no event pending, a 20 ms timer wakes the sleeping display so that the condition
		// and the deadline are checked again.
		if (!display.readAndDispatch()) {
			display.timerExec(20, () -> { });
			display.sleep();
		}
	}
}
