/*
 * Stand-in for CDT's org.eclipse.cdt.launch.ui.CMainTab2: only the members this project calls.
 */
package org.eclipse.cdt.launch.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.IBinary;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The main tab of a C launch: the project and the program (a path relative to the project), kept in
 * the attributes PROJECT_ATTR and PROGRAM_NAME.
 */
public class CMainTab2 extends AbstractLaunchConfigurationTab {
	private static final String PROJECT_ATTR = "org.eclipse.cdt.launch.PROJECT_ATTR";
	private static final String PROGRAM_NAME = "org.eclipse.cdt.launch.PROGRAM_NAME";

	private Text projectText;
	private Text programText;

	public CMainTab2() {
	}

	/** The stand-in has none of the optional parts that the flags select: the argument is not used. */
	public CMainTab2(int flags) {
	}

	/**
	 * Only the two text fields are made; CDT's tab also has Browse and Search Project buttons
	 * beside them.
	 */
	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		projectText = createField(composite, "Project:");
		programText = createField(composite, "C/C++ Application:");
		setControl(composite);
	}

	private Text createField(Composite composite, String label) {
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(e -> updateLaunchConfigurationDialog());
		return text;
	}

	@Override
	public String getName() {
		return "Main";
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
		ICElement element = getContext(config, getPlatform(config));
		if (element != null) {
			initializeCProject(element, config);
			initializeProgramName(element, config);
		}
	}

	@Override
	public void initializeFrom(ILaunchConfiguration config) {
		projectText.setText(getAttribute(config, PROJECT_ATTR));
		programText.setText(getAttribute(config, PROGRAM_NAME));
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy config) {
		config.setAttribute(PROJECT_ATTR, projectText.getText().trim());
		config.setAttribute(PROGRAM_NAME, programText.getText().trim());
		ICProject cProject = getCProject();
		config.setMappedResources(cProject != null && cProject.exists() ? new IResource[] { cProject.getProject() } : null);
	}

	/** Valid when the project exists and the program is a file, in the project or by its full path. */
	@Override
	public boolean isValid(ILaunchConfiguration config) {
		setErrorMessage(null);
		ICProject cProject = getCProject();
		if (cProject == null || !cProject.exists()) {
			setErrorMessage("Project does not exist");
			return false;
		}
		String program = programText.getText().trim();
		if (program.isEmpty() || !(cProject.getProject().getFile(program).exists() || new File(program).isFile())) {
			setErrorMessage("Program does not exist");
			return false;
		}
		return true;
	}

	/**
	 * The project of the configuration if it exists, else the binary or the project selected in the
	 * workbench. Every ELF binary is taken whatever the platform.
	 */
	protected ICElement getContext(ILaunchConfiguration config, String platform) {
		String projectName = getAttribute(config, PROJECT_ATTR);
		if (!projectName.isEmpty()) {
			ICProject cProject = CoreModel.getDefault().getCModel().getCProject(projectName);
			if (cProject.exists()) {
				return cProject;
			}
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelection selection = window == null ? null : window.getSelectionService().getSelection();
		if (selection instanceof IStructuredSelection) {
			IResource resource = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IResource.class);
			if (resource != null) {
				ICElement element = CoreModel.getDefault().create(resource.getFullPath());
				return element instanceof IBinary ? element : CoreModel.getDefault().create(resource.getProject());
			}
		}
		return null;
	}

	protected String getPlatform(ILaunchConfiguration config) {
		return Platform.getOS();
	}

	/** Sets the element's project as the project of the configuration. */
	protected void initializeCProject(ICElement cElement, ILaunchConfigurationWorkingCopy config) {
		IProject project = cElement.getUnderlyingResource().getProject();
		if (project != null) {
			config.setAttribute(PROJECT_ATTR, project.getName());
			config.setMappedResources(new IResource[] { project });
		}
	}

	/**
	 * Sets the program: the binary itself, or the only executable of a project. The configuration
	 * is named after the project.
	 */
	protected void initializeProgramName(ICElement cElement, ILaunchConfigurationWorkingCopy config) {
		IProject project = cElement.getUnderlyingResource().getProject();
		if (project == null) {
			return;
		}
		IBinary program = cElement instanceof IBinary ? (IBinary) cElement : null;
		if (program == null) {
			List<IBinary> executables = new ArrayList<>();
			try {
				for (IBinary binary : CoreModel.getDefault().create(project).getBinaryContainer().getBinaries()) {
					if (binary.isExecutable()) {
						executables.add(binary);
					}
				}
			} catch (CModelException e) {
			}
			program = executables.size() == 1 ? executables.get(0) : null;
		}
		if (program != null) {
			config.setAttribute(PROGRAM_NAME, program.getPath().removeFirstSegments(1).toString());
		}
		if (getLaunchConfigurationDialog() != null) {
			config.rename(getLaunchConfigurationDialog().generateName(project.getName()));
		}
	}

	/** The C project named in the project field, or null. */
	protected ICProject getCProject() {
		String name = projectText == null ? "" : projectText.getText().trim();
		if (!ResourcesPlugin.getWorkspace().validateName(name, IResource.PROJECT).isOK()) {
			return null;
		}
		return CoreModel.getDefault().getCModel().getCProject(name);
	}

	private static String getAttribute(ILaunchConfiguration config, String name) {
		try {
			return config.getAttribute(name, "");
		} catch (CoreException e) {
			return "";
		}
	}
}
