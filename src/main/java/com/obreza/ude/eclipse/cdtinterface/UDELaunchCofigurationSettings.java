/*
 * Collects the settings a debug launch needs from an Eclipse CDT launch configuration: the C
 * project, its managed-build configuration, the program binary, a workspace file, a target
 * configuration file and a diagnostic output path. The project, build info and project folders are
 * looked up on first use from the project name attribute and cached in fields, so later getters
 * depend on those earlier lookups. Two inner classes hold the current workspace file and target
 * configuration file; they normalize typed or selected paths, copy outside files into the
 * project's .ude folders and write their paths back into a working copy. A third inner class
 * searches the project's source roots for the file whose trailing path segments best match a given
 * fragment. Static helpers copy and delete files and ask the user to confirm overwrites or
 * deletions.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.udeinterface.DebuggerConnectorObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashSet;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICContainer;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.ISourceRoot;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ITargetPlatform;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * One instance wraps one launch configuration; its getters fill the cache fields below as they are
 * first called and never refresh them afterwards.
 */
public class UDELaunchCofigurationSettings
{
	/**
	 * Source of every attribute read here; when it is a working copy, some methods also write
	 * attributes back into it.
	 */
	private ILaunchConfiguration _udeLaunchConfiguration = null;
	/**
	 * Parent passed to the connector's selection dialogs and used as the parent of confirmation
	 * dialogs.
	 */
	private Composite _comp = null;
	/**
	 * Cached chain: project name, then C project, then project, then build info and
	 * configurations; each is filled only once it is non-null.
	 */
	private IProject _DebugProject = null;
	private ICProject _DebugCProject = null;
	private IManagedBuildInfo _ProjectBuildInfo = null;
	private IConfiguration _DefaultBuildConfiguration = null;
	private IConfiguration[] _BuildConfigurations = null;
	/**
	 * Project folders for UDE files; the target folder lies inside the settings folder.
	 */
	private IFolder _udeSettingsProjectFolder = null;
	private IFolder _udeTargetConfigFolder = null;
	/**
	 * File-system locations of the two folders above, cached by the CreateDefault...Path methods.
	 */
	private IPath _WorkspaceDirectoryPath = null;
	private IPath _TargetConfigPath = null;
	/**
	 * Replaced by a new instance on each read, validate, browse or new-path call rather than
	 * updated in place.
	 */
	private UDECurrentConfigurationFile _CurrentConfigFile = null;
	private UDECurrentWorkspaceFile _CurrentWorkspaceFile = null;
	private String _strProjectName = null;
	private String _strBinaryName = null;
	private String _strBinaryPath = null;
	private String _strBuildConfigurationId = null;
	private String _strDiagnosticOutPath = null;
	/**
	 * Holds the last source search so its result can be fetched after the constructor has run the
	 * search.
	 */
	private UDEFindNearestSourcePath _FindNearestSrcPath = null;

	/**
	 * Combined with the build configuration name to form the key of a project persistent property.
	 */
	private static final String TARGETINFOOBJ_PROPERTY_BASE_ID = "com.obreza.ude.eclipse.ude.targetconfig.";
	private static final String TARGETINFOOBJ_PROPERTY_BASE_NAME = "TargetConfiguration";
	private static final String UDE_WORKSPACE_FOLDER = ".ude";
	/**
	 * Relative folder name handed to IProject.getFolder, nested under the settings folder.
	 */
	private static final String UDE_TARGETCONFIG_FOLDER = UDE_WORKSPACE_FOLDER + "\\.target";

	/**
	 * Only stores its arguments; nothing is read from the configuration until a Read, Validate or
	 * getter call.
	 */
	public UDELaunchCofigurationSettings(ILaunchConfiguration configuration, Composite comp)
	{
		_udeLaunchConfiguration = configuration;
		_comp = comp;
	}

	/**
	 * Gives only the last path segment (the file name) of the current workspace path, or null
	 * before any path is set.
	 */
	public String GetWorkspace()
	{
		if (_CurrentWorkspaceFile != null)
			return _CurrentWorkspaceFile.GetLocalWorkspaceFileName();
		return null;
	}

	public String GetFullWorkspacePath()
	{
		if (_CurrentWorkspaceFile != null)
			return _CurrentWorkspaceFile.GetCompleteWorkspacePath();
		return null;
	}

	/**
	 * Reflects whether the file existed when the path was last checked, not at the time of this
	 * call.
	 */
	public boolean WorkspaceFileExists()
	{
		if (_CurrentWorkspaceFile != null)  
			return _CurrentWorkspaceFile._bPathExists;
		return false;
	}

	/**
	 * File name of the current target configuration; for an internal file this is also what is
	 * saved into the launch configuration.
	 */
	public String GetConfigFile()
	{
		if (_CurrentConfigFile != null)
			return _CurrentConfigFile.GetLocalConfigFileName();
		return null;
	}

	public String GetFullTargetConfigPath()
	{
		if (_CurrentConfigFile != null)
			return _CurrentConfigFile.GetCompleteTargetConfigPath();
		return null;
	}

	public boolean ConfigFileFileExists()
	{
		if (_CurrentConfigFile != null)  
			return _CurrentConfigFile._bPathExists;
		return false;
	}

	/**
	 * Null until CreateBinaryPath has found an existing file; never cleared afterwards.
	 */
	public String GetFullBinaryProgramPath()
	{
		return _strBinaryPath;
	}

	/**
	 * Creates the .ude folder on first use and returns its OS location with a trailing backslash,
	 * or null when no project can be resolved.
	 */
	public String GetFullWorkspaceDirPath()
	{
		if (CreateDefaultWorkspaceDirectoryPath() != null)
			return _WorkspaceDirectoryPath.toOSString() + '\\';
		return null;
	}

	public String GetDiagnosticOutputPath()
	{
		return _strDiagnosticOutPath;
	}

	public void SetDiagnosticOutputPath(String strDiagnosticOutPath)
	{
		_strDiagnosticOutPath = strDiagnosticOutPath;
	}

	/**
	 * The result is EntryExists, which is true once a path was derived even if the file is
	 * missing; null, empty or blank input keeps the previous holder and gives false.
	 */
	public boolean SetWorkspace(String strWorkspaceFilePath, boolean bCreateNew)
	{
		if (strWorkspaceFilePath != null  && strWorkspaceFilePath.length() > 0) 
		{
			strWorkspaceFilePath = strWorkspaceFilePath.trim();
			if (strWorkspaceFilePath.length() == 0)
				strWorkspaceFilePath = null;

			if (strWorkspaceFilePath != null) 
			{
				_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(strWorkspaceFilePath, bCreateNew, _comp);
				return _CurrentWorkspaceFile.EntryExists();
			}
		}
		return false;
	}

	/**
	 * The argument must not be null since it is trimmed first. With an existing holder a path
	 * equal to the current one, ignoring case, is not checked again and the stored existence flag
	 * is returned.
	 */
	public boolean ModifyWorkspacePath(String strWorkspaceFilePath)
	{
		strWorkspaceFilePath = strWorkspaceFilePath.trim();
		if (strWorkspaceFilePath.length() == 0)
			strWorkspaceFilePath = null;

		if (_CurrentWorkspaceFile != null)
		{
			return _CurrentWorkspaceFile.CheckIfWorkspaceFileExists(strWorkspaceFilePath);
		}
		else
		{
			// Without a previous holder the path is checked as an existing file, never created
			// anew.
			_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(strWorkspaceFilePath, false, _comp);
			return _CurrentWorkspaceFile._bPathExists;
		}
	}

	public boolean IsThisProgramFile(String strProgramPath)
	{
		// _strBinaryPath is null until CreateBinaryPath succeeds; no program matches it then.
		return _strBinaryPath != null && _strBinaryPath.equalsIgnoreCase(strProgramPath);
	}

	/**
	 * False without a project name; true when no project was stored by this class yet; otherwise
	 * the launch's project must equal the stored one exactly, with case counted.
	 */
	public boolean ValidateProjectSettings()
	{
		boolean bValidSettings = false;
		if (GetProjectName() != null)
		{
			bValidSettings = true;
			try
			{
				String strUDESettingsProjectName = _udeLaunchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.project", (String)null);
				if (strUDESettingsProjectName != null)
					bValidSettings = (_strProjectName.compareTo(strUDESettingsProjectName) == 0);
			} catch (CoreException e) { /* bValidSettings remains true! */ }
		}
		return bValidSettings;
	}

	/**
	 * Order matters: the holders are built from the attributes first, then the program name is
	 * read so CreateBinaryPath can resolve it; the result is only whether the binary was found.
	 */
	public boolean ReadUDELaunchSettings()
	{
		_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(_udeLaunchConfiguration, _comp);
		_CurrentConfigFile = new UDECurrentConfigurationFile(_udeLaunchConfiguration, null, _comp);
		ReadProjectSettings();
		ReadDiagnosticOutFilePathFromLauchConfiguration();
		return CreateBinaryPath(); 
	}

	/**
	 * True also when no project name exists, in which case the program name is not read.
	 */
	public boolean ReadProjectSettings()
	{
		if (GetProjectName() != null)
		{
			try
			{
				_strBinaryName = _udeLaunchConfiguration.getAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", (String)null);
			} catch (CoreException e) { return false; }
		}
		return true;
	}

	/**
	 * Like ReadUDELaunchSettings but skips project and binary and passes the connector, so a
	 * missing internal target file can be offered for selection.
	 */
	public boolean ReadUDESpecificLaunchSettings(DebuggerConnectorObject DebuggerConnectorObject)
	{
		_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(_udeLaunchConfiguration, _comp);
		_CurrentConfigFile = new UDECurrentConfigurationFile(_udeLaunchConfiguration, DebuggerConnectorObject, _comp);
		
		ReadDiagnosticOutFilePathFromLauchConfiguration();
		return true;
	}

	/**
	 * strErrorMsg, when given, is a one-element out array. The workspace check only needs a path
	 * to be set; the target check needs the file to exist.
	 */
	public boolean ValidateLaunchSettings(DebuggerConnectorObject DebuggerConnectorObject, String[] strErrorMsg)
	{
		_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(_udeLaunchConfiguration, _comp);
		_CurrentConfigFile = new UDECurrentConfigurationFile(_udeLaunchConfiguration, DebuggerConnectorObject, _comp);

		if (!_CurrentWorkspaceFile.EntryExists())
		{
			if (strErrorMsg != null)
				strErrorMsg[0] = "UDE workspace path missing!";
			return false;
		}
		else if (!_CurrentConfigFile._bPathExists)
		{
			if (strErrorMsg != null)
				strErrorMsg[0] = "Missing UDE target configuration!";
			return false;
		}
		return true;
	}

	/**
	 * Each holder writes its own attribute; the diagnostic and project attributes are written even
	 * when the values are null.
	 */
	public boolean SaveUDESpecificLaunchSettings(ILaunchConfigurationWorkingCopy workingCopyConfig)
	{
		if (workingCopyConfig != null)  
		{
			if (_CurrentWorkspaceFile != null)  
			{
				_CurrentWorkspaceFile.SaveSettings(workingCopyConfig);
			}
			if (_CurrentConfigFile != null)  
			{
				_CurrentConfigFile.SaveSettings(workingCopyConfig);
			}
			workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.diagnostic", _strDiagnosticOutPath);
			workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.project", _strProjectName);
		}
		return false;
	}

	/**
	 * Needs the launch configuration to be a working copy and the .ude folder to be creatable.
	 * Stores the default workspace file name, then looks for a target configuration stored on the
	 * project for the current build configuration, and falls back to asking the connector for one
	 * that fits the build's target platform.
	 */
	public boolean CreateDefaultWorkspace(DebuggerConnectorObject DebuggerConnectorObject)
	{
		if (CreateUDESettingsProjectFolder() && (_udeLaunchConfiguration instanceof ILaunchConfigurationWorkingCopy))
		{
			ILaunchConfigurationWorkingCopy workingCopyConfig = (ILaunchConfigurationWorkingCopy) _udeLaunchConfiguration;

			// A bare file name; when read back, CreatePathFromInput resolves a one-segment path
			// inside the .ude folder.
			workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.workspace", UDECurrentWorkspaceFile.UDE_DEFAULT_ECLIPSE_WORKSPACE);
			if (GetProject() != null)
			{
				QualifiedName strAttrKey = GetDefaultUDETargetConfigurationAttributename();
				if (strAttrKey != null)
				{
					try
					{
						// The property holds a path previously chosen for this build
						// configuration; a null value leaves the new holder empty.
						String strConfigrationFilePath = _DebugProject.getPersistentProperty(strAttrKey);
						_CurrentConfigFile = new UDECurrentConfigurationFile(strConfigrationFilePath, DebuggerConnectorObject, _comp); 
						if (_CurrentConfigFile != null)
							_CurrentConfigFile.SaveSettings(workingCopyConfig);
					}
					catch (CoreException e) { }
				}
				// Falls back when no stored path was found or the stored file is gone, but only if
				// a connector is available to ask.
				if ((_CurrentConfigFile == null || !_CurrentConfigFile._bPathExists) && DebuggerConnectorObject != null)
				{
					ITargetPlatform TargetPlatform = GetBuildConfigurationPlatform();
					if (TargetPlatform != null)
					{
						_CurrentConfigFile = new UDECurrentConfigurationFile(TargetPlatform, DebuggerConnectorObject, _comp);
						if (_CurrentConfigFile != null)
							_CurrentConfigFile.SaveSettings(workingCopyConfig);
					}
				}

				// Makes this delegate the preferred one for launches in the "debug" mode set.
				HashSet<String> set = new HashSet<String>();
				set.add("debug");
				workingCopyConfig.setPreferredLaunchDelegate(set, "com.obreza.ude.eclipse.launchConfigurationType");				
				return true;
			}
		}
		return false;
	}

	public boolean NewTargetConfigPath(String strNewTargetConfigPath, DebuggerConnectorObject DebuggerConnectorObject)
	{
		_CurrentConfigFile = new UDECurrentConfigurationFile(strNewTargetConfigPath, DebuggerConnectorObject, _comp); 
		return _CurrentConfigFile._bPathExists; 
	}

	/**
	 * Only modes 0 and 1 open the connector's selector; any other mode gives an empty holder and
	 * false.
	 */
	public boolean BrowseTargetConfigPath(int iBrowseMode, DebuggerConnectorObject DebuggerConnectorObject)
	{
		_CurrentConfigFile = new UDECurrentConfigurationFile(iBrowseMode, DebuggerConnectorObject, _comp); 
		return _CurrentConfigFile._bPathExists; 
	}

	/**
	 * False without a current holder; otherwise the holder rechecks the path and may copy or
	 * prompt.
	 */
	public boolean CheckConfigFilePathModify(String strConfigPath)
	{
		if (_CurrentConfigFile != null)
			return _CurrentConfigFile.CheckTargetConfigPath(strConfigPath);
		return false;

	}

	/**
	 * False without a current holder or when the holder has no existing file.
	 */
	public boolean ExportTargetConfiguration()
	{
		if (_CurrentConfigFile != null)
			return _CurrentConfigFile.ExportTargetConfiguration();
		return false;
	}

	/**
	 * The field stays null when the attribute is missing; callers in this class do not use the
	 * result.
	 */
	private boolean ReadDiagnosticOutFilePathFromLauchConfiguration()
	{
		if (_udeLaunchConfiguration != null)
		{
			try
			{
				_strDiagnosticOutPath = _udeLaunchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.diagnostic", (String)null);
				if (_strDiagnosticOutPath != null)
					return true;
			} catch (CoreException e) {}
		}
		return false;
	}

	/**
	 * Returns null when neither a matching build configuration nor a default one is known, so each
	 * build configuration gets its own stored target configuration key.
	 */
	private QualifiedName GetDefaultUDETargetConfigurationAttributename()
	{
		String id = null;
		String name = null;
		String strBuildId = GetBuildConfigurationName();
		if (strBuildId != null)
		{  // "com.obreza.ude.eclipse.ude.targetconfig.<current build configuration name lowercase>"
			id = TARGETINFOOBJ_PROPERTY_BASE_ID + strBuildId.toLowerCase();
			// "TargetConfiguration<current build configuration name uppercase>"
			name = TARGETINFOOBJ_PROPERTY_BASE_NAME + strBuildId.toUpperCase();
			return new QualifiedName(id, name);
		}
		return null;
	}

	/**
	 * Drops the last segment, e.g. C:/a/b.cfg gives C:/a; a path of one segment or none gives
	 * null.
	 */
	private static IPath SplitDirectory(IPath Fullpath)
	{
		if (Fullpath != null)
		{
			int iSegmentCount =	Fullpath.segmentCount();
			if (iSegmentCount > 1)
				return Fullpath.uptoSegment(iSegmentCount-1);
		}	
		return null;
	}

	/**
	 * Last segment, e.g. C:/a/b.cfg gives b.cfg; null for a null path or one without segments.
	 */
	private static String SplitPathFilename(IPath Fullpath)
	{
		if (Fullpath != null)
		{
			int iSegmentCount =	Fullpath.segmentCount();
			if (iSegmentCount > 0)
				return Fullpath.segment(iSegmentCount-1);
		}	
		return null;
	}

	/**
	 * Same search as FindBestCaseSourceModule with the matched resource thrown away.
	 */
	public String FindSourcePathOfModule(String strSourcefileFragment)
	{
		IResource[] bestCaseResource = new IResource[1];
		return FindBestCaseSourceModule(strSourcefileFragment, /*out*/ bestCaseResource);
	}

	public IResource FindResourceOfModule(String strSourcefileFragment)
	{
		IResource[] bestCaseResource = new IResource[1];
		if (FindBestCaseSourceModule(strSourcefileFragment, /*out*/ bestCaseResource) != null)
			return bestCaseResource[0];
		return null;
	}

	/**
	 * bestCaseResource must have at least one slot; it is reset to null first and filled only on
	 * success. Each call runs a fresh search over all source roots.
	 */
	public String FindBestCaseSourceModule(String strSourcefileFragment, IResource[] bestCaseResource)
	{
		bestCaseResource[0] = null;
		if (GetProject() != null)
		{
			_FindNearestSrcPath = new UDEFindNearestSourcePath(strSourcefileFragment);
			return _FindNearestSrcPath.GetSearchResult(/*out*/ bestCaseResource);
		}
		return null;
	}

	/**
	 * Checks the local file system through java.io.File, so files outside the Eclipse workspace
	 * also count.
	 */
	private boolean PathExists(IPath path)
	{
		return new File(path.toOSString()).exists();
	}

	/**
	 * Cached after the first success; stays null while the folder cannot be created.
	 */
	private IPath CreateDefaultWorkspaceDirectoryPath()
	{
		if (_WorkspaceDirectoryPath == null && CreateUDESettingsProjectFolder())
		{
			_WorkspaceDirectoryPath = _udeSettingsProjectFolder.getLocation();
		}
		return _WorkspaceDirectoryPath;
	}

	/**
	 * On first success also writes the project name attribute into a working copy. A CoreException
	 * gives false.
	 */
	private boolean CreateUDESettingsProjectFolder()
	{     // Hardcoded!
		if (_udeSettingsProjectFolder == null)
		{
			try 
			{
				if (GetProject() != null)
				{
					_udeSettingsProjectFolder = _DebugProject.getFolder(UDE_WORKSPACE_FOLDER);
					if (!_udeSettingsProjectFolder.exists())  
						_udeSettingsProjectFolder.create(true, true, null);
					if (_udeLaunchConfiguration instanceof ILaunchConfigurationWorkingCopy)
					{
						ILaunchConfigurationWorkingCopy workingCopyConfig = (ILaunchConfigurationWorkingCopy) _udeLaunchConfiguration;
						if (workingCopyConfig != null)
							workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.project", _strProjectName);
					}
				}
			} 
			catch (CoreException e) { return false; }
		}  
		if (_udeSettingsProjectFolder != null) 
			return true;
		return false;
	}

	/**
	 * Cached location of the target folder, used as the default directory for target configuration
	 * files.
	 */
	private IPath CreateDefaultTargetConfigPath()
	{
		if (_TargetConfigPath == null && CreateUDETargetConfigFolder())  
		{
			_TargetConfigPath = _udeTargetConfigFolder.getLocation();
		}
		return _TargetConfigPath;
	}

	private boolean CreateUDETargetConfigFolder()
	{  // Hardcoded!
		// The settings folder is created first because the target folder lies inside it.
		if (CreateUDESettingsProjectFolder() && (_udeTargetConfigFolder == null))
		{
			try 
			{
				if (GetProject() != null)
				{
					_udeTargetConfigFolder = _DebugProject.getFolder(UDE_TARGETCONFIG_FOLDER);
					if (!_udeTargetConfigFolder.exists())  
						_udeTargetConfigFolder.create(true, true, null);
				}
			} 
			catch (CoreException e) { return false; }
		}  
		if (_udeTargetConfigFolder != null) 
			return true;
		return false;
	}

	/**
	 * Tries three ways in turn until one finds an existing file: the name as an absolute path, the
	 * name appended to the project location, and the name as a workspace file handle. Example:
	 * name Debug/app.exe with project at C:/ws/p resolves to C:/ws/p/Debug/app.exe in the second
	 * step.
	 */
	private boolean CreateBinaryPath()
	{
		IPath binaryPath;
		boolean bBinaryPathExist = false;
		// A null program name, which ReadProjectSettings leaves when the attribute is missing,
		// gives no binary path.
		if (GetProject() != null && _strBinaryName != null)
		{
			binaryPath = new Path(_strBinaryName);
			if (binaryPath.isAbsolute())
			{
				bBinaryPathExist = PathExists(binaryPath);
			}
			if (!bBinaryPathExist)
			{
				binaryPath = _DebugProject.getLocation().append(_strBinaryName);
				if (binaryPath != null)
				{
					bBinaryPathExist = PathExists(binaryPath);
				}
			}
			if (!bBinaryPathExist)
			{
				IFile binaryFile = null;

				try
				{
					// An invalid relative path raises IllegalArgumentException, which is treated
					// as not found.
					binaryFile = _DebugProject.getFile(_strBinaryName);
				}
				catch (IllegalArgumentException e) { /* do nothing */ }

				if (binaryFile != null && binaryFile.exists())
				{
					binaryPath = binaryFile.getLocation();
					bBinaryPathExist = PathExists(binaryPath);
				}
			}
			if (bBinaryPathExist)
				_strBinaryPath = binaryPath.toOSString();
		}
		return bBinaryPathExist;
	}

	/**
	 * Matches the launch's build configuration id ignoring case; when the id is absent or matches
	 * nothing, the default configuration's name is used.
	 */
	private String GetBuildConfigurationName()
	{
		if (GetBuildConfigurations() != null && GetBuildConfigurationId() != null )
			for (int i = 0; i < _BuildConfigurations.length; i++)
				if (_BuildConfigurations[i].getId().equalsIgnoreCase(_strBuildConfigurationId))
					return _BuildConfigurations[i].getName();
		if (GetDefaultBuildConfiguration() != null)
			return _DefaultBuildConfiguration.getName();
		return null;
	}

	/**
	 * Same id matching as GetBuildConfigurationName, taking the tool chain's target platform; null
	 * when no tool chain is reached.
	 */
	private ITargetPlatform GetBuildConfigurationPlatform() 
	{
		IToolChain ToolChain = null;
		if (GetBuildConfigurations() != null && GetBuildConfigurationId() != null )
			for (int i = 0; i < _BuildConfigurations.length; i++)
				if (_BuildConfigurations[i].getId().equalsIgnoreCase(_strBuildConfigurationId))
				{
					ToolChain = _BuildConfigurations[i].getToolChain();
					break;
				}  
		if (ToolChain == null)
		{
			if (GetDefaultBuildConfiguration() != null)
				ToolChain = _DefaultBuildConfiguration.getToolChain();
		}
		if (ToolChain != null)
			return ToolChain.getTargetPlatform(); 
		return null;
	}

	private IConfiguration[] GetBuildConfigurations()
	{
		if (_BuildConfigurations == null && GetManagedBuildInfo() != null)
			_BuildConfigurations = _ProjectBuildInfo.getManagedProject().getConfigurations(); 
		return _BuildConfigurations;
	}

	private IConfiguration GetDefaultBuildConfiguration()
	{
		if (_DefaultBuildConfiguration == null && GetManagedBuildInfo() != null)
			_DefaultBuildConfiguration = _ProjectBuildInfo.getDefaultConfiguration();
		return _DefaultBuildConfiguration;
	}

	/**
	 * Stays null and is asked again on the next call while the project has no managed build info.
	 */
	private IManagedBuildInfo GetManagedBuildInfo() 
	{
		if (_ProjectBuildInfo == null && GetProject() != null)
			_ProjectBuildInfo = ManagedBuildManager.getBuildInfo(_DebugProject);
		return _ProjectBuildInfo;
	}  

	/**
	 * Resolved through the C project named by the launch; once cached, a later change of the
	 * project attribute is not seen.
	 */
	public IProject GetProject()
	{
		if (_DebugProject == null && GetCProject() != null)  
			_DebugProject = _DebugCProject.getProject();	
		return _DebugProject;
	}

	public ICProject GetCProject()
	{
		if (_DebugCProject == null && GetProjectName() != null)  
			_DebugCProject = CoreModel.getDefault().getCModel().getCProject(_strProjectName);
		return _DebugCProject;
	}

	/**
	 * The name is trimmed; an empty cached name gives null here and is not read again from the
	 * configuration.
	 */
	public String GetProjectName()
	{
		if (_strProjectName == null)
		{
			try 
			{
				String strProjectName = _udeLaunchConfiguration.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", (String)null);
				if (strProjectName != null)
					_strProjectName = strProjectName.trim();
			}
			catch (CoreException e) {}
		}  
		if (_strProjectName == null || _strProjectName.length() < 1)
			return null;
		return _strProjectName;
	}
	
	/**
	 * Null when the attribute is missing; then the build configuration lookups fall back to the
	 * default configuration.
	 */
	private String GetBuildConfigurationId()
	{
		if (_strBuildConfigurationId == null)
		{
			try 
			{  
				_strBuildConfigurationId = _udeLaunchConfiguration.getAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", (String)null);
			}
			catch (CoreException e) {/* do nothing */}
		}  
		return _strBuildConfigurationId;
	}

	/**
	 * Null when the C project is unknown or its roots cannot be read.
	 */
	private ISourceRoot[] GetAllSourceRoots()
	{
		try 
		{  
			if (GetCProject() == null)
				return null;
			return _DebugCProject.getAllSourceRoots();

		} catch (CModelException e) { }
		return null;
	}

	public boolean CheckAndConfirmOverwriteOperation(Control parent, IPath Path)
	{
		return CheckAndConfirmOverwriteOperation(parent, Path.toOSString());
	}

	/**
	 * True without asking when nothing exists at the path; otherwise the user's answer.
	 */
	public boolean CheckAndConfirmOverwriteOperation(Control parent, String strCheckPath)
	{
		File fileLocation = new File(strCheckPath);
		if (fileLocation.exists()) 
			return ConfirmOverwriteOperation(parent, strCheckPath);
		return true;
	}

	public boolean CheckAndConfirmDeleteOperation(Control parent, IPath Path)
	{
		return CheckAndConfirmDeleteOperation(parent, Path.toOSString());
	}

	public boolean CheckAndConfirmDeleteOperation(Control parent, String strCheckPath)
	{
		File fileLocation = new File(strCheckPath);
		if (fileLocation.exists()) 
			return ConfirmDeleteOperation(parent, strCheckPath);
		return true;
	}

	public boolean ConfirmOverwriteOperation(Control parent, IPath Path)
	{
		return ConfirmOverwriteOperation(parent, Path.toOSString());
	}

	/**
	 * The dialog title is the launch configuration's name; false without a configuration.
	 */
	public boolean ConfirmOverwriteOperation(Control parent, String strOverwritePath)
	{
		if (_udeLaunchConfiguration != null)
			return OverwriteRequest(parent.getShell(), _udeLaunchConfiguration.getName(), strOverwritePath);
		return false;
	}

	public boolean ConfirmDeleteOperation(Control parent, IPath Path)
	{
		return ConfirmDeleteOperation(parent, Path.toOSString());
	}
	
	public boolean ConfirmDeleteOperation(Control parent, String strDeletePath)
	{
		if (_udeLaunchConfiguration != null)
			return DeleteRequest(parent.getShell(), _udeLaunchConfiguration.getName(), strDeletePath);
		return false;
	}

	public boolean ConfirmMessage(Control parent, String strMessage)
	{
		if (_udeLaunchConfiguration != null)
			return MessageDialog.openConfirm(parent.getShell(), _udeLaunchConfiguration.getName(), strMessage);
		return false;
	}
	
	/**
	 * Opens a modal confirm dialog; true only when the user confirms.
	 */
	public static boolean OverwriteRequest(Control parent, String strTitle, String strOverwritePath)
	{
		String strMessage = String.format("%1$s already exists!\nConfirm overwriting of old content?", strOverwritePath);
		return MessageDialog.openConfirm(parent.getShell(), strTitle, strMessage);
	}

	public static boolean DeleteRequest(Control parent, String strTitle, String strDeletePath)
	{
		String strMessage = String.format("%1$s already exists!\nConfirm deletion of old content?", strDeletePath);
		return MessageDialog.openConfirm(parent.getShell(), strTitle, strMessage);
	}
	
	/**
	 * Converts both paths to OS strings and delegates to the File overload.
	 */
	public static boolean copyFile(IPath in, IPath out) 
	{
		return copyFile(new File(in.toOSString()), new File(out.toOSString())) ;
	}

	public static boolean copyFile(File in, File out) 
	{
		boolean bRetStat = false;
		// Both channels are closed on every way out, also when opening the output or the
		// transfer fails.
		try (FileChannel inChannel = new FileInputStream(in).getChannel();
			 FileChannel outChannel = new FileOutputStream(out).getChannel())
		{
			// Copies the whole input from position 0; any IOException, including a missing input,
			// gives false.
			inChannel.transferTo(0, inChannel.size(), outChannel);
			bRetStat = true;
		} catch (IOException e) {}
		return bRetStat;
	}

	/**
	 * False for a null path or when File.delete fails.
	 */
	public static boolean deleteFile(IPath filePath)
	{
		boolean bRetStat = false;
		File delFile = null;
		if (filePath != null)
		{
			delFile = new File(filePath.toOSString());
			if (delFile != null) 
				bRetStat = delFile.delete();
		}
		return bRetStat;
	}

	/**
	 * Scores each translation unit under the C project's source roots by how many trailing path
	 * segments it shares with a fragment and keeps the best one.
	 */
	private class UDEFindNearestSourcePath 
	{
		/**
		 * Best score found so far; 0 means no match, and GetSearchResult then gives null.
		 */
		private int _iBestCompareCase = 0; 
		private IPath _BestComparePath = null; 
		private int _iFragmentPathSegementCnt = 0; 
		private IPath _srcFragmentPath = null; 
		private IResource _bestCaseResource = null; 
		private String _srcFragmentPathDevice = null; 

		/**
		 * The whole search runs here, so the results are ready as soon as the object exists; the
		 * fragment is parsed with the platform's separator.
		 */
		UDEFindNearestSourcePath(String strSourcefileFragment) 
		{
			_srcFragmentPath = Path.fromOSString(strSourcefileFragment);  
			_iFragmentPathSegementCnt = _srcFragmentPath.segmentCount();
			_srcFragmentPathDevice = _srcFragmentPath.getDevice();
			ISourceRoot[] sourceRoots = GetAllSourceRoots();
			// null for a missing or closed C project: nothing is found then
			for (int i=0; sourceRoots != null && i < sourceRoots.length; i++)
			{
				ISourceRoot root = sourceRoots[i];
				CompareBestSourceFromContainer(root);
			}
		}  

		/**
		 * Needs a positive score and the best file still present on disk; otherwise gives null and
		 * leaves the out slot null.
		 */
		String GetSearchResult(IResource[] bestCaseResource)
		{
			bestCaseResource[0] = null;
			if (_iBestCompareCase > 0 && PathExists(_BestComparePath)) 
			{
				bestCaseResource[0] = _bestCaseResource;
				return _BestComparePath.toOSString();
			}
			return null;
		}

		/**
		 * Recurses into nested C containers and scores translation units; other element kinds are
		 * skipped. True when any element under the container raised the best score.
		 */
		private boolean CompareBestSourceFromContainer(ICContainer container)
		{
			boolean bRetStat = false;
			try
			{
				ICElement[] elements = container.getChildren();
				for (int j=0; j < elements.length; j++)
				{
					ICElement cElement = elements[j];
					int kind = cElement.getElementType();
					switch (kind)
					{
					case ICElement.C_CCONTAINER:
						ICContainer subcontainer = (ICContainer)cElement;
						if (CompareBestSourceFromContainer(subcontainer))
							bRetStat = true; 
						break;

					case ICElement.C_UNIT:
						if (CompareBestSourceFromCElement(cElement))
							bRetStat = true;
						break;

					default:
						break;
					}
				}
			} catch (CModelException e) { }
			return bRetStat;
		}

		/**
		 * Score is the count of equal trailing segments, plus one when both whole paths match
		 * segment for segment on the same device. Example: fragment C:\p\src\a.c against location
		 * C:/p/src/a.c matches 3 segments, both have 3, devices agree, score 4; fragment a.c
		 * scores at most 1.
		 */
		private boolean CompareBestSourceFromCElement(ICElement cElement)
		{
			IPath CompareSrcPath = cElement.getUnderlyingResource().getLocation(); 
			int iComparePathSegementCnt = CompareSrcPath.segmentCount();
			boolean bPathDevicesEqual = false;
			String ComparePathDevice = CompareSrcPath.getDevice();
			// Stays false when either side has no device, so device-less fragments never get the
			// bonus.
			if (_srcFragmentPathDevice != null && ComparePathDevice  != null) 
				bPathDevicesEqual = ComparePathDevice.equalsIgnoreCase(_srcFragmentPathDevice);

			if (_iFragmentPathSegementCnt >= 1 && iComparePathSegementCnt >= 1)
			{
				int iEqualSegments = 0;

				int iComparePathIndex = iComparePathSegementCnt - 1;
				int iFragmentPathIndex = _iFragmentPathSegementCnt - 1;

				// count equal trailing segments
				while (iFragmentPathIndex >= 0 && iComparePathIndex >= 0) 
				{
					// Walks both paths backwards from their last segment and counts how many
					// trailing names match, ignoring case, until the shorter path has no segment
					// left. Example: fragment "src/a.c" against "C:/p/src/a.c" gives 2.
					if (!CompareSrcPath.segment(iComparePathIndex--).equalsIgnoreCase(_srcFragmentPath.segment(iFragmentPathIndex--)))
						break;
					++iEqualSegments;
				}
				if (iEqualSegments == iComparePathSegementCnt && iEqualSegments == _iFragmentPathSegementCnt && bPathDevicesEqual)
					++iEqualSegments;  

				// A strictly higher score is required, so among equal scores the first element met
				// in traversal order wins.
				if (iEqualSegments > _iBestCompareCase)						
				{
					_BestComparePath = CompareSrcPath;
					_iBestCompareCase = iEqualSegments;
					_bestCaseResource = cElement.getUnderlyingResource();
					return true;
				}	
			} //if (_iFragmentPathSegementCnt >= 1 && iComparePathSegementCnt >= 1)
			return false;
		}
	} //private class UDEFindNearestSourcePath 


	/**
	 * Holds the current target configuration file. A file directly inside the .ude target folder
	 * is internal; an existing file elsewhere is copied into that folder and becomes internal when
	 * the copy succeeds.
	 */
	private class UDECurrentConfigurationFile
	{
		private boolean _bPathExists = false;
		/**
		 * True when the current path lies outside the target folder; SaveSettings then stores the
		 * full path instead of the file name.
		 */
		private boolean _bExternalPath = false;
		private IPath _CurrentPath = null;
		private DebuggerConnectorObject _DebuggerConnectorObject = null;
		private Composite _comp = null;

		/**
		 * Placeholders 1 to 3 are the architecture, the configuration name and the target folder.
		 */
		private static final String UDE_ENUMERATE_CFG_FILE_FMT = "UDEEclipsePlatform::%1$s::%2$s::%3$s";  // for arch, cfgName and directory 

		UDECurrentConfigurationFile(String strInputPath, DebuggerConnectorObject DebuggerConnectorObject, Composite comp)
		{
			_DebuggerConnectorObject = DebuggerConnectorObject;
			_comp = comp;
			if (strInputPath != null)
				CheckTargetConfigPath(strInputPath);
		}

		/**
		 * Mode 1 starts the selector in the target folder; mode 0 starts it with an empty path.
		 */
		UDECurrentConfigurationFile(int iBrowseMode, DebuggerConnectorObject DebuggerConnectorObject, Composite comp)
		{
			_DebuggerConnectorObject = DebuggerConnectorObject;
			_comp = comp;
			if (1 == iBrowseMode || iBrowseMode == 0)
				RequestNewTargetConfiguration(iBrowseMode);
		}

		/**
		 * A missing or empty attribute leaves the holder empty with no path.
		 */
		UDECurrentConfigurationFile(ILaunchConfiguration launchConfiguration, DebuggerConnectorObject DebuggerConnectorObject, Composite comp)
		{
			_DebuggerConnectorObject = DebuggerConnectorObject;
			_comp = comp;
			if (launchConfiguration != null)
			{
				try
				{
					String strConfigFilePath = launchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.targetconfig", (String)null);
					if (strConfigFilePath != null && strConfigFilePath.length() > 0)
						CheckTargetConfigPath(strConfigFilePath);
				} catch (CoreException e) { }
			}
		}
		
		/**
		 * Asks the connector for a configuration matching the platform's first architecture and
		 * name; does nothing when the platform has no architectures, no name, or the target folder
		 * cannot be created.
		 */
		UDECurrentConfigurationFile(ITargetPlatform TargetPlatform, DebuggerConnectorObject DebuggerConnectorObject, Composite comp)
		{
			_DebuggerConnectorObject = DebuggerConnectorObject;
			_comp = comp;
			if (TargetPlatform != null)  
			{
				String[] architectures = TargetPlatform.getArchList();
				if (architectures.length > 0) 
				{
					String strCfgName = TargetPlatform.getName();
					if (strCfgName != null && strCfgName.length() > 0 && CreateDefaultTargetConfigPath() != null)  
					{
						// ask the debugger connector for a configuration matching the first architecture
						String strTargetConfigRequest = String.format(UDE_ENUMERATE_CFG_FILE_FMT, /*1$*/ architectures[0], /*2$*/ strCfgName, /*3$*/ _TargetConfigPath);
						// The request string is built after CreateDefaultTargetConfigPath
						// succeeded, so the folder part is not null.
						String strOriginalConfigrationFileSavePath = _DebuggerConnectorObject.SelectTargetConfiguration(_comp, 4, strTargetConfigRequest);  
						if (strOriginalConfigrationFileSavePath != null)
							CheckTargetConfigPath(strOriginalConfigrationFileSavePath);
					}
				}  
			}
		}

		/**
		 * Stores the file name for an internal file, the full OS path for an external one, and an
		 * empty string when no path is set, which readers treat as no configuration.
		 */
		void SaveSettings(ILaunchConfigurationWorkingCopy workingCopyConfig)
		{
			if (workingCopyConfig != null)
			{
				String strCurrentPath = "";
				if (_CurrentPath != null)  
					strCurrentPath = (_bExternalPath) ? _CurrentPath.toOSString() : GetLocalConfigFileName();
				workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.targetconfig", strCurrentPath);
			}
		}

		/**
		 * For mode 1 the start path is the target folder with a trailing backslash; a cancelled
		 * selection gives false.
		 */
		boolean RequestNewTargetConfiguration(int iBrowseMode)
		{
			if (_DebuggerConnectorObject != null && _comp != null)   
			{
				String strInputPath = ""; // Start empty for new target!

				if (1 == iBrowseMode && CreateDefaultTargetConfigPath() != null)
					strInputPath = _TargetConfigPath.toOSString()+"\\";  // only for Browse!

				String strTargetConfiguration = _DebuggerConnectorObject.SelectTargetConfiguration(_comp, iBrowseMode, strInputPath);
				if (strTargetConfiguration != null)
					return CheckTargetConfigPath(strTargetConfiguration);
			}
			return false;
		}

		/**
		 * Offers the current file name to the connector with mode 3 and copies the current file to
		 * the chosen destination; false when cancelled or the copy fails.
		 */
		boolean ExportTargetConfiguration()
		{
			if (_DebuggerConnectorObject != null && _comp != null && _bPathExists)   
			{
				String strCurrentConfigPath = SplitPathFilename(_CurrentPath);
				String strTargetConfiguration = _DebuggerConnectorObject.SelectTargetConfiguration(_comp, 3, strCurrentConfigPath);
				if (strTargetConfiguration != null)
				{
					IPath DestPath = new Path(strTargetConfiguration); 
					return copyFile(_CurrentPath, DestPath);
				}
			}
			return false;
		}

		/**
		 * Returns the stored existence flag unchanged when the input resolves to the current path.
		 * A missing internal file is offered to the connector with mode 2 and its answer checked
		 * again recursively; an existing external file is copied into the target folder under the
		 * same name.
		 */
		boolean CheckTargetConfigPath(String strConfigPathContent)
		{
			IPath CheckPath = IsNewInputPath(strConfigPathContent);
			if (CheckPath != null)
			{
				// Cleared before the new path is checked so no flag from the previous path
				// survives a failed check.
				ClearInternalState();
				_bPathExists = PathExists(CheckPath);
				_bExternalPath = !IsInsideTargetConfigUDEDirectory(CheckPath);
				_CurrentPath = CheckPath;
				if (!_bExternalPath)
				{
					if (!_bPathExists)
					{
						if (_DebuggerConnectorObject != null)
						{
							String strCurrentConfigPath = SplitPathFilename(CheckPath);
							String strOriginalConfigrationFileSavePath = _DebuggerConnectorObject.SelectTargetConfiguration(_comp, 2, strCurrentConfigPath);  
							if (strOriginalConfigrationFileSavePath != null)
								return CheckTargetConfigPath(strOriginalConfigrationFileSavePath);
						}
					}
				}
				else
				{
					if (_bPathExists)
					{
						// copy external configuration into the UDE target configuration directory
						IPath InternalPath = _TargetConfigPath.append(GetLocalConfigFileName());
						// When the copy fails the holder keeps pointing at the external file.
						if (copyFile(_CurrentPath, InternalPath)) 
						{
							_CurrentPath = InternalPath;
							_bExternalPath = false;
						}
					}
				}
			}
			return _bPathExists;
		}

		/**
		 * Inside means the directory part equals the target folder exactly, segment by segment
		 * ignoring case; files in subfolders count as outside.
		 */
		private boolean IsInsideTargetConfigUDEDirectory(IPath CheckPath)
		{
			if (CreateDefaultTargetConfigPath() != null)  
			{
				IPath newpathDir = SplitDirectory(CheckPath);
				if (newpathDir == null) return false;
				if (newpathDir.segmentCount() != _TargetConfigPath.segmentCount())
					return false;
				String strDrive = newpathDir.getDevice();
				// A path without a device (UNIX-style or UNC) is inside only if the folder has none
				// either; a copy onto the file itself would empty it.
				if ((strDrive == null) ? (_TargetConfigPath.getDevice() != null)
									   : !strDrive.equalsIgnoreCase(_TargetConfigPath.getDevice())) return false;

				for (int i=0; i < _TargetConfigPath.segmentCount(); i++)
				{
					String strTargetConfigDirectorySegement = _TargetConfigPath.segment(i);
					String strNewpathDirSegement = newpathDir.segment(i);
					if (!strTargetConfigDirectorySegement.equalsIgnoreCase(strNewpathDirSegement))
						return false;
				}
				return true;
			}
			return false;
		}

		private String GetLocalConfigFileName()
		{
			return SplitPathFilename(_CurrentPath);
		}

		private String GetCompleteTargetConfigPath()
		{
			if (_CurrentPath != null)
				return _CurrentPath.toOSString();
			return null;
		}

		/**
		 * Null for unusable input or a path equal to the current one as OS strings, ignoring case.
		 */
		private IPath IsNewInputPath(String strInputPath)
		{
			IPath NewPath = CreatePathFromInput(strInputPath);
			if (NewPath != null)
			{
				if (_CurrentPath == null)
					return NewPath;

				String strCompleteNewPath = NewPath.toOSString();
				if (!strCompleteNewPath.equalsIgnoreCase(_CurrentPath.toOSString()))
					return NewPath;
			}
			return null;
		}

		/**
		 * Adds the cfg extension when none is given and places a bare file name in the target
		 * folder. Example: board becomes board.cfg under the target folder, while D:/x/board.cfg
		 * stays as typed. Null when the input is empty or the folder cannot be created.
		 */
		private IPath CreatePathFromInput(String strInputPath)
		{
			IPath NewPath;
			if (strInputPath != null && strInputPath.length() > 0 && CreateDefaultTargetConfigPath() != null)
			{
				NewPath = new Path(strInputPath);
				String strFileExtension = NewPath.getFileExtension();
				if (strFileExtension == null || strFileExtension.length() == 0)
					NewPath = NewPath.addFileExtension("cfg");
				//	 Target directory shall be the TargetConfig UDE workspace directory! 		
				if (NewPath.segmentCount() == 1)
					return _TargetConfigPath.append(NewPath);
				else
					return NewPath;
			}
			return null;
		}

		private void ClearInternalState()
		{
			_bPathExists = false;
			_bExternalPath = false;
			_CurrentPath = null;
		}
	} // private class UDECurrentConfigurationFile


	/**
	 * Holds the current workspace file with the same internal/external rules as the target
	 * configuration holder, but inside the .ude folder itself and with an optional create-new
	 * mode.
	 */
	private class UDECurrentWorkspaceFile
	{
		private Composite _comp = null;
		private boolean _bPathExists = false;
		private boolean _bExternalPath = false;
		/**
		 * Remembered so later edits through CheckModifiedWorkspacePath keep the mode chosen when
		 * the path was first set.
		 */
		private boolean _bCreateNew = false;  
		private IPath _CurrentPath = null; 

		private static final String UDE_DEFAULT_ECLIPSE_WORKSPACE_EXT = "wsx";
		private static final String UDE_DEFAULT_ECLIPSE_WORKSPACE = "UDEDefEclipseWorkspace."+UDE_DEFAULT_ECLIPSE_WORKSPACE_EXT;

		UDECurrentWorkspaceFile(String strInputPath, boolean bCreateNew, Composite comp)
		{
			_comp = comp;
			if (strInputPath != null)
				CheckWorkspacePath(strInputPath, bCreateNew);
		}

		/**
		 * A missing or empty attribute leaves the holder without a path, so EntryExists gives
		 * false.
		 */
		UDECurrentWorkspaceFile(ILaunchConfiguration launchConfiguration, Composite comp)
		{
			_comp = comp;
			if (launchConfiguration != null)
			{
				try
				{
					String strWorkspaceFilePath = launchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.workspace", (String)null);
					if (strWorkspaceFilePath != null && strWorkspaceFilePath.length() > 0)
						CheckWorkspacePath(strWorkspaceFilePath, false);
				} catch (CoreException e) { }
			}
		}

		/**
		 * Writes nothing when no path is set, leaving the previous attribute in place.
		 */
		void SaveSettings(ILaunchConfigurationWorkingCopy workingCopyConfig) 
		{
			if (workingCopyConfig != null && _CurrentPath != null)
			{
				workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.workspace", _CurrentPath.toOSString());
			}
		}

		private String GetLocalWorkspaceFileName()
		{
			return SplitPathFilename(_CurrentPath);
		}

		private String GetCompleteWorkspacePath()
		{
			if (_CurrentPath != null)
				return _CurrentPath.toOSString();
			
			return null;
		}

		/**
		 * True once a path is set, whether or not the file exists.
		 */
		private boolean EntryExists()
		{
			if (_CurrentPath != null) 
				return  true;
			return false;
		}

		public boolean CheckWorkspacePath(String strFullpathString, boolean bCreateNew)
		{
			IPath CheckPath = CreatePathFromInput(strFullpathString);
			return ProcessWorkspacePath(CheckPath, bCreateNew);
		}

		/**
		 * Input equal to the current path gives false without touching the stored state.
		 */
		public boolean CheckModifiedWorkspacePath(String strTextboxPathString)
		{
			IPath newPath = IsNewInputPath(strTextboxPathString);
			if (newPath != null)  
				return ProcessWorkspacePath(newPath, _bCreateNew);
			return false;
		}

		/**
		 * Returns the stored existence flag even when the input was not new.
		 */
		public boolean CheckIfWorkspaceFileExists(String strFullpathString)
		{
			CheckModifiedWorkspacePath(strFullpathString);
			return _bPathExists;
		}

		/**
		 * In create-new mode the path is placed in the .ude folder under the input's file name; an
		 * existing file there is deleted after confirmation, or kept with create-new turned off.
		 * Otherwise an existing outside file is copied into the .ude folder. Create-new returns
		 * whether a path is set; otherwise whether the file exists.
		 */
		private boolean ProcessWorkspacePath(IPath CheckPath, boolean bCreateNew)
		{
			ClearInternalState();
			if (CheckPath != null)
			{
				// _WorkspaceDirectoryPath is set because a non-null CheckPath came from
				// CreatePathFromInput, which requires the .ude folder.
				IPath InternalPath = _WorkspaceDirectoryPath.append(SplitPathFilename(CheckPath));
				_bCreateNew = bCreateNew;
				if (_bCreateNew) 
				{
					if (PathExists(InternalPath))  
						if (ConfirmDeleteOperation(_comp, InternalPath))
							deleteFile(InternalPath);
						else
							_bCreateNew = false;
					_CurrentPath = InternalPath;
					// False after a confirmed deletion, true when the user kept the existing file.
					_bPathExists = PathExists(InternalPath);
				}
				else
				{
					_bPathExists = PathExists(CheckPath);
					_bExternalPath = !IsInsideWorkspaceUDEDirectory(CheckPath);
					_CurrentPath = CheckPath;
					if (_bPathExists) 
					{
						if (_bExternalPath)
						{
							if (copyFile(_CurrentPath, InternalPath)) 
							{
								_CurrentPath = InternalPath;
								_bExternalPath = false;
							}
						}  
					}  
				}
			}  
			return (_bCreateNew) ? _CurrentPath != null : _bPathExists;      
		}

		/**
		 * Inside means the same device and a directory equal to the .ude folder segment by segment
		 * ignoring case; subfolders count as outside.
		 */
		private boolean IsInsideWorkspaceUDEDirectory(IPath CheckPath)
		{
			if (CreateDefaultWorkspaceDirectoryPath() != null)  
			{
				IPath newpathDir = SplitDirectory(CheckPath);
				// A path with a single segment is never treated as inside the workspace directory,
				// one without a device only if the directory has none either.
				if (newpathDir == null) return false;
				if (newpathDir.segmentCount() != _WorkspaceDirectoryPath.segmentCount())
					return false;
				String strDrive = newpathDir.getDevice();
				if ((strDrive == null) ? (_WorkspaceDirectoryPath.getDevice() != null)
									   : !strDrive.equalsIgnoreCase(_WorkspaceDirectoryPath.getDevice())) return false;

				for (int i=0; i < _WorkspaceDirectoryPath.segmentCount(); i++)
				{
					String strWorkspaceDirectorySegement = _WorkspaceDirectoryPath.segment(i);
					String strNewpathDirSegement = newpathDir.segment(i);
					if (!strWorkspaceDirectorySegement.equalsIgnoreCase(strNewpathDirSegement))
						return false;
				}
				return true;
			}
			return false;
		}

		/**
		 * Null for unusable input or a path equal to the current one as OS strings, ignoring case.
		 */
		private IPath IsNewInputPath(String strInputPath)
		{
			IPath NewPath = CreatePathFromInput(strInputPath);
			if (NewPath != null)
			{
				if (_CurrentPath == null)
					return NewPath;

				String strCompleteNewPath = NewPath.toOSString();
				if (!strCompleteNewPath.equalsIgnoreCase(_CurrentPath.toOSString()))
					return NewPath;
			}
			return null;
		}

		/**
		 * Adds the wsx extension when none is given and places a bare file name in the .ude
		 * folder. Example: ws becomes ws.wsx under that folder; C:/other/my.wsx stays as typed.
		 */
		private IPath CreatePathFromInput(String strInputPath)
		{
			IPath NewPath;
			if (strInputPath != null && strInputPath.length() > 0 && CreateDefaultWorkspaceDirectoryPath() != null)
			{
				NewPath = new Path(strInputPath);
				String strFileExtension = NewPath.getFileExtension();
				if (strFileExtension == null || strFileExtension.length() == 0)
					NewPath = NewPath.addFileExtension(UDE_DEFAULT_ECLIPSE_WORKSPACE_EXT);
				if (NewPath.segmentCount() == 1)
					return _WorkspaceDirectoryPath.append(NewPath);
				else
					return NewPath;
			}
			return null;
		}

		private void ClearInternalState()
		{
			_bPathExists = false;
			_bExternalPath = false;
			_CurrentPath = null;
		}
	} // private class UDECurrentWorkspaceFile
}
