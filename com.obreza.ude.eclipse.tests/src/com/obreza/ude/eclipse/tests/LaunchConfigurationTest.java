/*
 * Opens the Debug Configurations dialog, non-blocking, on the plug-in's launch type with the C
 * project selected, and presses its New button so the dialog makes a configuration named after the
 * project. Tests then type into the second tab's path fields, press Apply and read the stored
 * attributes back from the launch manager. They also check the dialog's error message and the
 * Debug button. After each test the dialog is closed, and the configuration and the engine files
 * the tests wrote in the project are deleted.
 */
package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The plug-in's launch configuration type in the Debug Configurations dialog: a new configuration
 * made with the C project selected in the Project Explorer, and its tabs.
 */
class LaunchConfigurationTest {
	/**
	 * Set anew before each test; project is the C project, dialog the open launch dialog.
	 */
	private IProject project;
	private LaunchConfigurationsDialog dialog;

	@BeforeEach
	void newConfigurationWithTheCProjectSelected() throws Exception {
		project = Workbench.cProject();
		Workbench.openPerspective();
		((ISetSelectionTarget) Workbench.window().getActivePage().showView(IPageLayout.ID_PROJECT_EXPLORER))
				.selectReveal(new StructuredSelection(project));
		// The dialog is the debug launch group's, opened with the plug-in's launch type as its
		// initial selection; the project selected in the Project Explorer is what the new
		// configuration picks up.
		dialog = new LaunchConfigurationsDialog(Workbench.window().getShell(),
				DebugUIPlugin.getDefault().getLaunchConfigurationManager().getLaunchGroup(IDebugUIConstants.ID_DEBUG_LAUNCH_GROUP));
		dialog.setOpenMode(LaunchConfigurationsDialog.LAUNCH_CONFIGURATION_DIALOG_OPEN_ON_SELECTION);
		dialog.setInitialSelection(new StructuredSelection(
				DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(Workbench.LAUNCH_TYPE)));
		// Not blocking on open, so the test keeps control while the dialog is shown.
		dialog.setBlockOnOpen(false);
		dialog.open();
		for (ToolBar toolBar : Workbench.controls(dialog.getShell(), ToolBar.class)) {
			for (ToolItem item : toolBar.getItems()) {
				// The New button is found by its tooltip and pressed with a synthetic Selection
				// event.
				if ("New launch configuration".equals(item.getToolTipText())) {
					item.notifyListeners(SWT.Selection, new Event());
				}
			}
		}
		// Gives the dialog time to create and show the new configuration before a test reads its
		// tabs.
		Workbench.processEvents(300);
	}

	@AfterEach
	void closeTheDialogAndDeleteTheConfiguration() throws CoreException {
		dialog.close();
		// configuration() is null when no configuration was made, so the delete is guarded.
		if (configuration() != null) {
			configuration().delete();
		}
		// Removes the engine workspace and board.cfg files the tests wrote into the project;
		// File.delete just returns false when one is absent.
		project.getFolder(".ude").getFile("cproject.wsx").getLocation().toFile().delete();
		project.getFolder(".ude/.target").getFile("board.cfg").getLocation().toFile().delete();
	}

	/** The configuration the dialog made, named after its project. */
	private static ILaunchConfiguration configuration() throws CoreException {
		// Matches by name only: the first configuration named like the C project, or null when
		// there is none.
		for (ILaunchConfiguration configuration : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations()) {
			if (configuration.getName().equals(Workbench.C_PROJECT)) {
				return configuration;
			}
		}
		return null;
	}

	private static String attribute(String name) throws CoreException {
		// A null default makes an absent attribute read as null rather than throw.
		return configuration().getAttribute(name, (String) null);
	}

	private Button button(String label) {
		for (Button button : Workbench.controls(dialog.getShell(), Button.class)) {
			// Mnemonic markers are stripped, so &Apply matches Apply.
			if (label.equals(button.getText().replace("&", ""))) {
				return button;
			}
		}
		// Failing here names the missing button in the test report.
		throw new AssertionError("no button " + label);
	}

	private void press(String label) {
		button(label).notifyListeners(SWT.Selection, new Event());
		// Each press is followed by 300 ms of event processing, so the dialog's apply or
		// validation has run before the test reads the results.
		Workbench.processEvents(300);
	}

	@Test
	void aNewConfigurationStoresTheProjectProgramEngineWorkspaceAndTargetConfigurationTheEngineMade() throws Exception {
		// Apply stores what the new configuration took from the selection and from the engine.
		press("Apply");
		assertEquals(Workbench.C_PROJECT, attribute("org.eclipse.cdt.launch.PROJECT_ATTR"));
		assertEquals(Workbench.PROGRAM, attribute("org.eclipse.cdt.launch.PROGRAM_NAME"));
		assertEquals(project.getFolder(".ude").getLocation().append("cproject.wsx").toOSString(),
				attribute("com.obreza.ude.eclipse.cdtinterface.workspace"));
		assertEquals("TC277.cfg", attribute("com.obreza.ude.eclipse.cdtinterface.targetconfig"));
		// length() is 0 for a missing file, so this checks both that TC277.cfg exists and that it
		// has content.
		assertTrue(project.getFolder(".ude/.target").getFile("TC277.cfg").getLocation().toFile().length() > 0,
				"the engine's target configuration is in the project with its content");
		// Every tab is shown in turn and must show no error; the tab's name labels a failure.
		for (int tab = 0; tab < dialog.getTabs().length; tab++) {
			dialog.setActiveTab(tab);
			assertEquals(null, dialog.getErrorMessage(), dialog.getActiveTab().getName());
		}
		assertTrue(button("Debug").isEnabled());
	}

	@Test
	void aTargetConfigurationTypedFromOutsideTheProjectIsCopiedIntoItIfItExistsAndRefusedIfNot() throws Exception {
		File workspace = project.getFolder(".ude").getFile("cproject.wsx").getLocation().toFile();
		// The workspace file gets known content here, so the last check can show that the refused
		// path left it unchanged.
		Files.writeString(workspace.toPath(), "workspace");
		// board.cfg lives in a temporary folder outside the project, so Apply must copy it in.
		File folder = Files.createTempDirectory("launch-test").toFile();
		File board = new File(folder, "board.cfg");
		Files.writeString(board.toPath(), "board");
		// Tab index 1 is the second tab; its Text fields are the workspace path at 0 and the
		// target configuration path at 1.
		dialog.setActiveTab(1);
		Text configurationPath = Workbench.controls(dialog.getActiveTab().getControl(), Text.class).get(1);
		configurationPath.setText(board.getPath());
		press("Apply");
		assertEquals("board.cfg", attribute("com.obreza.ude.eclipse.cdtinterface.targetconfig"));
		// The copy in .ude/.target keeps the file's content, board.
		assertEquals("board", Files.readString(project.getFolder(".ude/.target").getFile("board.cfg").getLocation().toFile().toPath()));

		// A path to a file that does not exist; there is no Apply, and the event processing lets
		// the dialog validate the field.
		configurationPath.setText(new File(folder, "none.cfg").getPath());
		Workbench.processEvents(300);
		assertEquals("Missing UDE target configuration!", dialog.getErrorMessage());
		assertFalse(button("Debug").isEnabled());
		assertEquals("workspace", Files.readString(workspace.toPath()), "the engine workspace in the project is kept as it is");
	}

	@Test
	void aWorkspaceAndTargetConfigurationTypedWithoutExtensionAreTheProjectsFilesWithTheirExtensions() throws Exception {
		// board.cfg is written into the project's target folder first, so the bare name board has
		// a file to resolve to.
		Files.writeString(project.getFolder(".ude/.target").getFile("board.cfg").getLocation().toFile().toPath(), "board");
		dialog.setActiveTab(1);
		List<Text> paths = Workbench.controls(dialog.getActiveTab().getControl(), Text.class);
		// Typed without extensions; Apply must resolve cproject to .ude/cproject.wsx and board to
		// board.cfg.
		paths.get(0).setText("cproject");
		paths.get(1).setText("board");
		press("Apply");
		assertEquals(project.getFolder(".ude").getLocation().append("cproject.wsx").toOSString(),
				attribute("com.obreza.ude.eclipse.cdtinterface.workspace"));
		assertEquals("board.cfg", attribute("com.obreza.ude.eclipse.cdtinterface.targetconfig"));
		assertEquals(null, dialog.getErrorMessage());
	}
}
