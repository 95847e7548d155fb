package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.eclipse.cdt.debug.core.CDIDebugModel;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.cdtinterface.UDELaunchConfigurationStartupTab;

/**
 * The C project's program launched in the engine, and the breakpoints and instruction pointer of
 * that session in Eclipse. The session is launched once for all tests, from the resource
 * perspective, with a breakpoint left from before while the preference "use CDT breakpoints" is
 * off.
 */
class LaunchTest {
	/**
	 * Preference key read by the launch; set false for the launch and restored to its default
	 * right after.
	 */
	private static final String USE_CDT_BREAKPOINTS = "com.obreza.ude.eclipse.preference.usecdtbreakpoints";
	private static final String RESOURCE_PERSPECTIVE = "org.eclipse.ui.resourcePerspective";
	/**
	 * Shared by all tests because the session is launched once.
	 */
	private static ILaunchConfiguration configuration;
	private static IBreakpoint oldBreakpoint;
	private static IFile source;

	@BeforeAll
	static void launchTheCProjectWithABreakpointLeftWhileCBreakpointsAreNotUsed() throws Exception {
		source = Workbench.cProject().getFile("main.c");
		configuration = configuration("session", Workbench.PROGRAM);
		Workbench.openPerspective();
		// Switching to the resource perspective before launching makes it the perspective the
		// session returns to when it ends.
		Workbench.window().getActivePage().setPerspective(
				Workbench.window().getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(RESOURCE_PERSPECTIVE));
		// Made before the launch so it counts as left from before; with the preference off, the
		// launch must delete it.
		oldBreakpoint = lineBreakpoint(3);
		Activator.getDefault().getPreferenceStore().setValue(USE_CDT_BREAKPOINTS, false);
		try {
			DebugUITools.launch(configuration, "debug");
			// The launch is done once the engine's status panel names the loaded program, a text
			// ending in : main.elf.
			Workbench.waitUntil("the engine reports the program loaded",
					() -> Workbench.statusTexts().stream().anyMatch(text -> text.endsWith(": main.elf")));
		} finally {
			// In finally so the preference is back at its default even if the launch or the wait
			// fails.
			Activator.getDefault().getPreferenceStore().setToDefault(USE_CDT_BREAKPOINTS);
		}
	}

	@AfterEach
	void stopTheEngineAndRemoveTheBreakpointsAndEditors() throws CoreException {
		if (Workbench.isEnabled("Target", "Stop")) {
			Workbench.choose("Target", "Stop");
		}
		// oldBreakpoint is kept because closeTheEngineWorkspace deletes it after all tests; every
		// other breakpoint is removed and, with true, its marker deleted.
		IBreakpoint[] breakpoints = Arrays.stream(DebugPlugin.getDefault().getBreakpointManager().getBreakpoints())
				.filter(breakpoint -> breakpoint != oldBreakpoint).toArray(IBreakpoint[]::new);
		DebugPlugin.getDefault().getBreakpointManager().removeBreakpoints(breakpoints, true);
		// false closes the editors without asking to save.
		Workbench.window().getActivePage().closeAllEditors(false);
		if (Workbench.menuItem("Window", "Engine Views", "Close Breakpoint List") != null) {
			Workbench.choose("Window", "Engine Views", "Close Breakpoint List");
		}
	}

	/**
	 * Closes the engine workspace as a launch of another configuration does first: that ends the
	 * launch and brings back the perspective it started from, without the plug-in's welcome view.
	 */
	@AfterAll
	static void closeTheEngineWorkspace() throws CoreException {
		oldBreakpoint.delete();
		// Closing the workspace through the connector must end the launch, as a launch of another
		// configuration would.
		Activator.getDefault().getFrameWorkDelegator().getWorkbenchConnector().closeWorkspace();
		IWorkbenchPage page = Workbench.window().getActivePage();
		// Three things must hold at once: no launch of this configuration is left, the resource
		// perspective is active again, and the welcome view is not in it.
		Workbench.waitUntil("the launch has ended in the perspective it started from", () -> launchOf(configuration) == null
				&& RESOURCE_PERSPECTIVE.equals(page.getPerspective().getId()) && page.findView(Workbench.WELCOME_VIEW) == null);
		// Deleted only after the launch has ended.
		configuration.delete();
	}

	/** A configuration of the C project with the defaults of the plug-in's startup tab. */
	private static ILaunchConfiguration configuration(String name, String program) throws CoreException {
		// A null container makes the configuration local, stored in the workspace metadata rather
		// than in a project file.
		ILaunchConfigurationWorkingCopy copy = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType(Workbench.LAUNCH_TYPE).newInstance(null, name);
		copy.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", Workbench.C_PROJECT);
		copy.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", program);
		// The startup tab's defaults fill in the engine attributes, as a new configuration in the
		// dialog would get them.
		new UDELaunchConfigurationStartupTab().setDefaults(copy);
		// doSave returns the stored configuration, which is the one launches use.
		return copy.doSave();
	}

	/** A C line breakpoint in main.c, as the C editor makes one. */
	private static IBreakpoint lineBreakpoint(int line) throws CoreException {
		// Arguments in order: the source handle as the OS path, the resource, type 0, the 1-based
		// line, enabled, ignore count 0, no condition, and true to register it with the breakpoint
		// manager so the plug-in sees it.
		return CDIDebugModel.createLineBreakpoint(source.getLocation().toOSString(), source, 0, line, true, 0, "", true);
	}

	private static ILaunch launchOf(ILaunchConfiguration launched) {
		// First launch of that configuration, or null once none is registered.
		return Arrays.stream(DebugPlugin.getDefault().getLaunchManager().getLaunches())
				.filter(launch -> launched.equals(launch.getLaunchConfiguration())).findFirst().orElse(null);
	}

	/** The line breakpoint marker on main.c at that line, or null. */
	private static IMarker marker(int line) throws CoreException {
		// includeSubtypes true also matches the C breakpoint markers, which are subtypes of the
		// line breakpoint marker; DEPTH_ZERO looks at main.c only.
		for (IMarker marker : source.findMarkers(IBreakpoint.LINE_BREAKPOINT_MARKER, true, IResource.DEPTH_ZERO)) {
			// Markers with no line number read as -1 and never match a real line.
			if (marker.getAttribute(IMarker.LINE_NUMBER, -1) == line) {
				return marker;
			}
		}
		return null;
	}

	/** The text of the engine's breakpoint list view, opened anew so that it shows the engine's table now. */
	private static String engineBreakpoints() {
		// If the view is open its Close item exists; it is closed first so the reopened view shows
		// the table as it is now.
		if (Workbench.menuItem("Window", "Engine Views", "Close Breakpoint List") != null) {
			Workbench.choose("Window", "Engine Views", "Close Breakpoint List");
		}
		Workbench.choose("Window", "Engine Views", "Breakpoint List");
		Workbench.waitUntil("the breakpoint list shows", () -> breakpointList() != null);
		return breakpointList();
	}

	private static String breakpointList() {
		// First Label whose text starts with the view's title, or null while the view is not
		// shown.
		return Workbench.controls(Workbench.window().getShell(), Label.class).stream().map(Label::getText)
				.filter(text -> text.startsWith("Breakpoint List")).findFirst().orElse(null);
	}

	private static String engineLine(int line) {
		return "' { " + source.getLocation().toOSString() + " } ." + line + "';main.c;1;1;";
	}

	@Test
	void theLaunchEndsInThePerspectiveWithItsDebugTargetNotTerminatedOnceTheEngineLoadedTheProgram() throws CoreException {
		// The launch has switched from the resource perspective to the plug-in's.
		assertEquals(Workbench.PERSPECTIVE, Workbench.window().getActivePage().getPerspective().getId());
		ILaunch launch = launchOf(configuration);
		assertNotNull(launch, "the launch is registered");
		assertEquals(source.getProject().getFile(Workbench.PROGRAM).getLocation().toOSString(), launch.getDebugTarget().getName(),
				"the Debug view names the target by its program");
		assertFalse(launch.getDebugTarget().isTerminated());
	}

	@Test
	void aLaunchWhoseProgramFileIsMissingOrNotNamedIsRemovedAgain() throws CoreException {
		// Tried with a program path that has no file and with no program at all; each launch must
		// be removed again while the shared session stays.
		for (String program : new String[] {"Debug/missing.elf", null}) {
			ILaunchConfiguration missing = configuration("missing program", program);
			try {
				ILaunch launch = missing.launch("debug", new NullProgressMonitor());
				// The program value labels the failing case in the report.
				assertFalse(Arrays.asList(DebugPlugin.getDefault().getLaunchManager().getLaunches()).contains(launch), program);
				assertNotNull(launchOf(configuration), "the session stays");
			} finally {
				missing.delete();
			}
		}
	}

	@Test
	void aBreakpointLeftFromBeforeIsDeletedOnProgramLoadWhenCBreakpointsAreNotUsed() throws CoreException {
		assertFalse(oldBreakpoint.getMarker().exists());
	}

	@Test
	void breakpointsMadeInEclipseOrInTheEngineAppearOnTheOtherSide() throws CoreException {
		// Registered with the breakpoint manager, so the plug-in must pass it to the engine.
		lineBreakpoint(5);
		assertTrue(engineBreakpoints().contains(engineLine(5)), "the engine's table has the breakpoint set in Eclipse");
		Workbench.choose("Target", "Breakpoints", "Toggle Breakpoint");
		assertNotNull(marker(10), "main.c has a line breakpoint where the engine set one");
	}

	@Test
	void disablingAndRemovingABreakpointOnEitherSideReachesTheOther() throws CoreException {
		IBreakpoint inEclipse = lineBreakpoint(5);
		inEclipse.setEnabled(false);
		// Polled, and engineBreakpoints reopens the view on every try, until the engine's table
		// has the (disabled) entry.
		Workbench.waitUntil("the engine has the breakpoint disabled", () -> engineBreakpoints().contains(engineLine(5) + " (disabled)"));
		inEclipse.delete();
		assertFalse(engineBreakpoints().contains(engineLine(5)));

		Workbench.choose("Target", "Breakpoints", "Toggle Breakpoint");
		Workbench.choose("Target", "Breakpoints", "Enable Breakpoint");
		// ENABLED defaults to true here, so a marker without the attribute fails the check as an
		// enabled one.
		assertFalse(marker(10).getAttribute(IBreakpoint.ENABLED, true), "the engine's disabled breakpoint is disabled in Eclipse");
		// Toggling again removes the engine's breakpoint, which must drop the marker too.
		Workbench.choose("Target", "Breakpoints", "Toggle Breakpoint");
		assertNull(marker(10), "the breakpoint the engine removed is gone from main.c");
	}

	@Test
	void theEngineStoppingAtABreakpointShowsItsSourceLineAndRunningClearsIt() {
		// Sets an engine breakpoint, then runs and stops, after which the engine's stop location
		// must open in main.c.
		Workbench.choose("Target", "Breakpoints", "Toggle Breakpoint");
		Workbench.choose("Target", "Run");
		Workbench.choose("Target", "Stop");
		IWorkbenchPage page = Workbench.window().getActivePage();
		Workbench.waitUntil("main.c is open", () -> page.getActiveEditor() != null);
		ITextEditor editor = page.getActiveEditor().getAdapter(ITextEditor.class);
		assertEquals("main.c", editor.getEditorInput().getName());
		// Text selection lines are 0-based, so 9 is the line that the markers above call 10.
		assertEquals(9, ((ITextSelection) editor.getSelectionProvider().getSelection()).getStartLine());
		assertTrue(hasInstructionPointer(editor));
		Workbench.choose("Target", "Run");
		// Running again must take the instruction pointer annotation away.
		assertFalse(hasInstructionPointer(editor));
	}

	private static boolean hasInstructionPointer(ITextEditor editor) {
		// Walks the editor's annotation model looking for the Debug UI's current instruction
		// pointer type.
		for (var annotations = editor.getDocumentProvider().getAnnotationModel(editor.getEditorInput()).getAnnotationIterator(); annotations.hasNext();) {
			if ("org.eclipse.debug.ui.currentIP".equals(((Annotation) annotations.next()).getType())) {
				return true;
			}
		}
		return false;
	}
}
