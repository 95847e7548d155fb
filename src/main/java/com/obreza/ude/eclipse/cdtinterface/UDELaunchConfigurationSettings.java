package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.udeinterface.IUDEWorkbenchConnector;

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
 *
 * Class to hold and handle the launch configuration data of the UDE debugger
 */
public class UDELaunchConfigurationSettings 
{

	/**
	*
	* Class to hold and handle the diagnostic settings related 
    * to naming and location of configuration file. 
	*/
	private class UDECurrentConfigurationFile
	{
        private boolean m_bPathExists = false;				 
		private boolean m_bExternalPath = false;			
		private IPath m_CurrentPath = null;					
		private CDTWorkbenchConnector m_WorkbenchConnector = null;	
		private Composite m_Comp = null;						
        
		// Format string for an enumerated type configuration file request
		// UDEEclipsePlatform::<architecture>::<platform name>::<target configuration directory>
		private static final String UDE_ENUMERATE_CFG_FILE_FMT = "UDEEclipsePlatform::%1$s::%2$s::%3$s";

		
		/**
		 *
		 * Constructor restoring the configuration file path setting from deserialized data
		 * @param strInputPath string with the configuration file path/name
		 */
		UDECurrentConfigurationFile(String strInputPath,
									CDTWorkbenchConnector WBConnectorObject,
									Composite comp) 
		{
			m_WorkbenchConnector = WBConnectorObject;
			m_Comp = comp;
			if (strInputPath != null)
				checkTargetConfigPath(strInputPath);
		}
		
		
		/**
		*
        * Constructor setting the configuration file path from the UDE Configuration tool browse request
		* @param iBrowseMode Process mode (Open or save)
		*/
		UDECurrentConfigurationFile(int iBrowseMode,
									CDTWorkbenchConnector WBConnectorObject,
									Composite comp)
		{
			m_WorkbenchConnector = WBConnectorObject;
			m_Comp = comp;
			// Only modes 0 and 1 start a browse. Any other value gives an empty tracker whose
			// flags stay false.
			if ((IUDEWorkbenchConnector.EXTCFG_CREATE == iBrowseMode) ||
				(iBrowseMode == IUDEWorkbenchConnector.EXTCFG_BROWSE))
				requestNewTargetConfiguration(iBrowseMode);
		}

		
		/**
		*
		* Constructor restoring the configuration file path setting from an existing ILaunchConfiguration object
		* @param launchConfiguration launch configuration holding the configuration file path
		*/
		UDECurrentConfigurationFile(ILaunchConfiguration launchConfiguration,
									CDTWorkbenchConnector WBConnectorObject,
									Composite comp) 
		{
			m_WorkbenchConnector = WBConnectorObject;
			m_Comp = comp;
			
			if (launchConfiguration != null)
			{
				String strConfigFilePath;
				try {
					strConfigFilePath = launchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.targetconfig", 
																		 (String)null);
					if ((strConfigFilePath != null) && (strConfigFilePath.length() > 0)) 
						checkTargetConfigPath(strConfigFilePath);
				} catch (CoreException e) {
				}
			} //if (launchConfiguration !null.)
		}

		
		/**
		*
		* Constructor creating the configuration file path setting 
		*  from the architecture and name of the toolchain target platform.
		* Checks and creates if necessary the path to find the configuration .cfg file
		* Constructs an enumerated type configuration file name as a request to the UDE 
		*  configuration utility to select a configuration file for the target
		*  (toolchain) platform device.
		* @param TargetPlatform toolchain target platform
		*/
		UDECurrentConfigurationFile(
			ITargetPlatform TargetPlatform,
			CDTWorkbenchConnector WBConnectorObject, 
			Composite comp)
		{
			m_WorkbenchConnector = WBConnectorObject;
			m_Comp = comp;

			if ((TargetPlatform == null) ||
				 (m_WorkbenchConnector == null))
				return;
			
			// getArchList() is assumed to return a non-null array. An empty list leaves the
			// tracker without a path.
			String[] architectures = TargetPlatform.getArchList();
			if (architectures.length > 0)
			{
				String strCfgName = TargetPlatform.getName();
				if ((strCfgName != null) && (strCfgName.length() > 0))
				{
					// Create a first time default configuration file
					//  and containing data for an enumeration request
					if (createDefaultTargetConfigPath() != null)
					{
						// Check if we have a valid configuration path and existing 
						//  configuration file path for toolchain processor
						String strTargetConfigRequest = String.format(UDE_ENUMERATE_CFG_FILE_FMT,
																      architectures[0],
																	  strCfgName, 
																	  m_TargetConfigPath);
						// Mode 4 is the enumeration request. The connector gets a string of the
						// form UDEEclipsePlatform::<arch>::<platform>::<folder> and returns a
						// chosen file path, or null if nothing was chosen.
						String strOriginalConfigrationFileSavePath = m_WorkbenchConnector.selectTargetConfiguration(m_Comp, 
																													IUDEWorkbenchConnector.EXTCFG_EXPORT_FROM_LIB,
																													strTargetConfigRequest);
						if (strOriginalConfigrationFileSavePath != null) {
								checkTargetConfigPath(strOriginalConfigrationFileSavePath);
						}
					} // valid target UDE configuration library folder
				}  // valid device name
			} // valid device architecture list
		}

		
		/**
		*
		* Method saving the current search path setting
		* @param workingCopyConfig global launch configuration instance
		*/
		void saveSettings(ILaunchConfigurationWorkingCopy workingCopyConfig) 
		{
			if (workingCopyConfig != null) 
			{
				String strCurrentPath = "";
				
				if (m_CurrentPath != null)
					strCurrentPath = (m_bExternalPath)?
									  m_CurrentPath.toOSString() :
									  getLocalConfigFileName();

				workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.targetconfig", strCurrentPath);
			}
		}

		
		/**
		*
		* Requests a new target configuration file containing a list of search path settings
		*  (for source debug navigation) and change the current(active) search path setting
		* @param iBrowseMode Process mode (Open or save)
		* @return true if the selected configuration file exists
		*/
		boolean requestNewTargetConfiguration(int iBrowseMode) {
			if (m_WorkbenchConnector != null && m_Comp != null) {
				String strInputPath = "";
				
				// For browse mode 1 create the target configuration folder first and start there
				if ((IUDEWorkbenchConnector.EXTCFG_CREATE == iBrowseMode) &&
					(createDefaultTargetConfigPath() != null))
					strInputPath = m_TargetConfigPath.toOSString() + "\\";
					
				
				String strTargetConfiguration = m_WorkbenchConnector.selectTargetConfiguration(m_Comp,
																							   iBrowseMode,
																							   strInputPath);
				
				if (strTargetConfiguration != null)
					return checkTargetConfigPath(strTargetConfiguration);
			} // valid engine object
			return false;
		} 

		/**
		*
		* Exports the current target configuration(search path) settings to an external configuration file
		* Source file is selected by the current class internally , destination file the user through standard file dialog
		*/
		boolean exportTargetConfiguration() {
			// Export needs an existing current file, because it is the copy source.
			if (m_WorkbenchConnector != null                
				&& m_Comp != null
				&& m_bPathExists)
			{
				// Only the file name is passed as the dialog proposal, not the directory.
				String strCurrentConfigPath = splitPathFilename(m_CurrentPath);
				String strTargetConfiguration = m_WorkbenchConnector.selectTargetConfiguration(m_Comp,
																								IUDEWorkbenchConnector.EXTCFG_EXPORT,
																								strCurrentConfigPath);
				if (strTargetConfiguration != null)
				{
					IPath DestPath = new Path(strTargetConfiguration);
					return copyFile(m_CurrentPath, DestPath);
				} // valid destination export path
			} // Current target configuration exists, GUI component and connector were properly initialized
			return false;
		} 
		
		
		
		/**
		*
		* Perform validation to determine if this is a new search 
		*  path configuration to make to a local copy if from external location
		* @param strConfigPathContent - full path to source search path configuration
		* @return true - If conatiner and file exist
		*/
		boolean checkTargetConfigPath(String strConfigPathContent) {
			// Returns null both for an unusable input and for a path equal, ignoring case, to the
			// current one. In both cases the state is left as is and the previous existence flag
			// is returned.
			IPath CheckPath = isNewInputPath(strConfigPathContent);
			if (CheckPath != null) {

				// State is cleared before the new path is evaluated. If the Save As dialog below
				// is cancelled, the tracker keeps the new, non-existing internal path rather than
				// the previous one.
				clearInternalState();

				// Check for physical existence of the new search path configuration
				// and whether this is outside or within the UDE Target configuration libraries folder
				m_bPathExists = existPath(CheckPath);
				m_bExternalPath = !isInsideTargetConfigUDEDirectory(CheckPath);
				m_CurrentPath = CheckPath;

				// If a default configuration file is not confirmed to exist then enter the new path
				//  only if the new name combination path has been selected by the Save As file dialog.
				if (!m_bExternalPath && !m_bPathExists)
				{
					if (m_WorkbenchConnector != null) {
						String strCurrentConfigPath = splitPathFilename(CheckPath);
						String strOriginalConfigrationFileSavePath = m_WorkbenchConnector.selectTargetConfiguration(m_Comp, 
																													IUDEWorkbenchConnector.EXTCFG_FIND,
																													strCurrentConfigPath);
						if (strOriginalConfigrationFileSavePath != null) {
							// The outcome of this recursive call set the class state
							//  so we can return immediately the outcome
							return checkTargetConfigPath(strOriginalConfigrationFileSavePath);
						} // end of check for a new configuration file save operation confirmation
					} //valid workbench connector
				} // new default path confirmed to create

				// The input path is an external location and a configuration file 
				//  exists there.
				// Then the current search path setting is refreshed and a local copy
				//  is made from the external configuration file
				if (m_bPathExists && m_bExternalPath)
				{
					IPath InternalPath = m_TargetConfigPath.append(getLocalConfigFileName());
					// If the copy fails, the path stays external, and saveSettings then stores the
					// full OS path instead of just the file name.
					if (copyFile(m_CurrentPath, InternalPath)) {
						m_CurrentPath = InternalPath;
						m_bExternalPath = false;
					} // successful to restore the file and state
				} // Internal configuration file has not been yet created
			} // End of update operation

			// Reports only physical existence, not whether the path was accepted or copied.
			return m_bPathExists;
		}	  	

		/**
		*
		* Checks for a directory related to the target config path segements
		* @param - path to check for existence against the defined target configuration location
		* @return - True if the input path points to a target config directory
		*/
		private boolean isInsideTargetConfigUDEDirectory(IPath CheckPath) {
			if (createDefaultTargetConfigPath() != null)
			{
				// Check if we have a valid target configuration folder directory path
				IPath newpathDir = splitDirectory(CheckPath);
				if (newpathDir == null)
					return false;

				// Compare segment to segment the input and current .ude directory
				if (newpathDir.segmentCount() != m_TargetConfigPath.segmentCount())
					return false;

				// Get the input directory root device
				String strDrive = newpathDir.getDevice();
				// A path without a device (UNIX-style or UNC) is inside only if the folder has none
				// either; a copy onto the file itself would empty it.
				if ((strDrive == null) ? (m_TargetConfigPath.getDevice() != null)
									   : !strDrive.equalsIgnoreCase(m_TargetConfigPath.getDevice()))
					return false;

				// Exact comparison of tested with current path device and
				//  segments preceding the file name
				for (int i = 0; i < m_TargetConfigPath.segmentCount(); i++) 
				{
					String strTargetConfigDirectorySegement = m_TargetConfigPath.segment(i);
					String strNewpathDirSegement = newpathDir.segment(i);
					if (!strTargetConfigDirectorySegement.equalsIgnoreCase(strNewpathDirSegement))
						return false;
				} // end loop trough the path segments
				return true;
			}
			return false;
		}		
		
		/**
		*
		* @return  configuration file name (without a directory path)
		*/
		private String getLocalConfigFileName() {
			// return the new configuration file name (without a directory path)

			return splitPathFilename(m_CurrentPath);
		}
		
		/**
		*
		* @return Full path of the current target configuration file
		*/
		private String getCompleteTargetConfigPath() {
			if (m_CurrentPath !=null) 
				return m_CurrentPath.toOSString();
			
			return null;
		}
		
		/**
		*
		* Check if new input configuration file path differs from the current one
		* @param strInputPath - input configuration file full path/name in OS format
		* @return Configuration path in IPath format either no or updated with directory location
		*/
		private IPath isNewInputPath(String strInputPath) {
			IPath NewPath = createPathFromInput(strInputPath);

			// Check if the new path specification differs from the current one.
			// If the current path is null means new operation.
			if (NewPath != null) {
				if (m_CurrentPath == null)
					return NewPath;
				String strCompleteNewPath = NewPath.toOSString();
				// The paths are compared as OS strings ignoring case, so a change of letter case
				// alone is not a new path.
				if (!strCompleteNewPath.equalsIgnoreCase(m_CurrentPath.toOSString()))
					return NewPath;
			}
			return null;
		}


		/**
		*
		* Converts a file full path string (as defined by Configuration path GUI field)
		* to IPath format. Adds the possibility for a user to omit the containing directory name
		* for the path and use the implied directory in .ude project
		* @param strInputPath - input path in OS format
		* @return new configuration path in IPath format
		*/
		private IPath createPathFromInput(String strInputPath) {
			
			if ((strInputPath != null) &&
			    (strInputPath.length() > 0) &&
				(createDefaultTargetConfigPath() != null))
			{
				IPath NewPath = new Path(strInputPath);

				// Modify the path name extension - not mandattory for the user
				String strFileExtension = NewPath.getFileExtension();
				// IPath is immutable in Eclipse, so the result of addFileExtension is assigned back.
				if ((strFileExtension == null) || (strFileExtension.length() == 0))
							NewPath = NewPath.addFileExtension("cfg");

				// Modify the default directory name of the path - not mandattory for the user
				if (NewPath.segmentCount() == 1)
					return(m_TargetConfigPath.append(NewPath));
				else
					return NewPath;
			}
			return null;
		}

		/**
		*
		* Clears current path state values
		*/
		private void clearInternalState() {
			m_bPathExists = false;
			m_bExternalPath = false;
			m_CurrentPath = null;
		}
	}  //UDECurrentConfigurationFile class

	/**
	*
	* Class to hold and handle the diagnostic settings related 
    * to naming and location of workspace file. 
	*/
	private class UDECurrentWorkspaceFile
	{
		/**
		 * This set of flags is replaced together by clearInternalState() on every new path, so the
		 * flags always describe m_CurrentPath.
		 */
		private boolean m_bPathExists = false;			// Allow a user to enter an existing or new UDE workspace path name
		private boolean m_bExternalPath = false;		// Flag shows if this is an external search specification
		private boolean m_bCreateNew = false;			// Flag requesting a new workspace file to be created
			
		private IPath m_CurrentPath = null;				// Current and save to serialise the loaded UDE workspace path
			
		private Composite m_Comp = null;				// parent GUI composite for the current dialog
		
		// UDE default workspace file extensions
		private static final String UDE_DEFAULT_ECLIPSE_WORKSPACE_EXT = "wsx";

		
		/**
		 *
		 * Constructor restoring the UDE workspace settings from deserialized data
		 * @param strInputPath string with the workspace file path/name
		 */
		UDECurrentWorkspaceFile(String strInputPath, 
								boolean bCreateNew,
								Composite comp)
		{
			m_Comp = comp;

			if (strInputPath != null)
				checkWorkspacePath(strInputPath, bCreateNew);
		}
		
		/**
		*
		* Constructor restoring the UDE workspace settings for an existing ILaunchConfiguration object
		* @param launchConfiguration launch configuration holding the workspace file path
		*/
		UDECurrentWorkspaceFile(ILaunchConfiguration launchConfiguration,
								Composite comp) 
		{
			m_Comp = comp;
			
			if (launchConfiguration != null)
			{
				String strWorkspaceFilePath;
				try {
					strWorkspaceFilePath = launchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.workspace", 
																		 (String)null);
					if ((strWorkspaceFilePath != null) && (strWorkspaceFilePath.length() > 0)) 
						checkWorkspacePath(strWorkspaceFilePath, false);
				} catch (CoreException e) {
				}
			} //if (launchConfiguration !null)
		}

		/**
		*
		* Method saving the current UDE workspace path
		* @param workingCopyConfig global launch configuration instance
		*/
		void saveSettings(ILaunchConfigurationWorkingCopy workingCopyConfig) 
		{
			// An empty tracker leaves the existing workspace attribute untouched, whereas the
			// configuration tracker writes an empty string.
			if (workingCopyConfig != null && m_CurrentPath != null)
				workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.workspace", m_CurrentPath.toOSString());
		}

		/**
		*
		* @return  workspace file name (without a directory path)
		*/
		private String getLocalWorkspaceFileName() 
		{
			// Return the workspace file name (without a directory path)

			return splitPathFilename(m_CurrentPath);
		}
		
		/**
		*
		* @return Full path of the current UDE workspace file
		*/
		private String getCompleteWorkspacePath() 
		{
			if (m_CurrentPath != null) 
				return m_CurrentPath.toOSString();
			
			return null;
		}
		
		/**
		*
		* @return Information if the workspace file is selected in the dialog
		*/
		private boolean existEntry()
		{
			if (m_CurrentPath != null) 
				return true;
			
			return false;
		}
		  	
		/**
		*
		* Checks and takes over a new UDE workspace file path
		* @param strFullpathString - full path to the new UDE workspace path
		* @param bCreateNew - Operation mode (Open existing or new workspace file ?)
		* @return true - If path or new location created
		*/
		public boolean checkWorkspacePath(String strFullpathString, boolean bCreateNew) {
			IPath CheckPath = createPathFromInput(strFullpathString);
			return processWorkspacePath(CheckPath,bCreateNew);
		}		

		/**
		*
		* Current textbox path modifications of UDE workspace location
		* @param strTextboxPathString - full path to the new UDE workspace path
		*/
		public boolean checkModifiedWorkspacePath(String strTextboxPathString) {
			// An unchanged text box (same path ignoring case) keeps the previous state and returns
			// false without re-checking the disk.
			IPath newPath = isNewInputPath(strTextboxPathString);
			if (newPath != null)
				return processWorkspacePath(newPath,m_bCreateNew);

			return(false);
		}
		
		/**
		 * @param strFullpathString
		 */
		public boolean existWorkspaceFile(String strFullpathString) {

			// The state is refreshed only if the path changed. Otherwise the existence flag from
			// the last check is returned as it was.
			checkModifiedWorkspacePath(strFullpathString);

            return m_bPathExists;
		}
		
		/**
		*
		* Process new location of UDE workspace file
		* @param CheckPath - UDE workspace full path
		*/
		private boolean processWorkspacePath(IPath CheckPath, boolean bCreateNew) {
			clearInternalState();

			// Backup the initial create new file mode request
			//  and create the internal workspace file name
			if (CheckPath != null) {
				// The internal path always takes the input's file name in the workspace directory,
				// whether or not the input is external.
				IPath InternalPath = m_WorkspaceDirectoryPath.append(splitPathFilename(CheckPath));
				m_bCreateNew = bCreateNew;

				// Create mode: an existing internal file is deleted only after the user confirms.
				// Declining switches back to open mode, so the existing file is reused. The path
				// is always set, so create mode reports success even if nothing exists yet.
				if (m_bCreateNew) {
					if (existPath(InternalPath))
					{
						// The composite is passed as the dialog parent. A null composite makes the
						// confirmation throw.
						if (confirmDeleteOperation(m_Comp, InternalPath))
							deleteFile(InternalPath);
						else
							m_bCreateNew = false;
					}
					m_CurrentPath = InternalPath;
					m_bPathExists = existPath(InternalPath); // Allow a final check outside
                }
				else
				{
					// Check for physical existence of the new workspace specification
					//  and whether this is outside or within the UDE Workspace directory
					m_bPathExists = existPath(CheckPath);
					m_bExternalPath = !isInsideWorkspaceUDEDirectory(CheckPath);
					m_CurrentPath = CheckPath;

					// If an existing new workspace file
					// and this comes from external location
					//    then create a local copy from 
					//  the external workspace file and refresh
					//  the current workspace specification state
					if (m_bPathExists && m_bExternalPath)
					{
						if (copyFile(m_CurrentPath, InternalPath))
						{
							m_CurrentPath = InternalPath;
							m_bExternalPath = false;
						} // successful to restore the file and state
					} // Internal configuration file has not been yet created
				} // Explicit new workspace specification
			} // Entered Workspace path is possible and possible input file

			// Create mode succeeds whenever a path was set. Open mode succeeds only if the file
			// exists, whether at the given location or as the local copy.
			return m_bCreateNew ? m_CurrentPath != null :
								  m_bPathExists;
		}

		/**
		*
		* Checks for a directory related to the UDE workspace directory path segements
		* @param - path to check against the defined UDE workspace directory location
		* @return - True if the input path points to the UDE workspace directory
		*/
		private boolean isInsideWorkspaceUDEDirectory(IPath CheckPath) {
			if (createDefaultWorkspaceDirectoryPath()!= null)
			{
				// Check if we have a valid workspace folder directory path
				IPath newpathDir = splitDirectory(CheckPath);
				if (newpathDir == null)
					return false;

				// Compare segment to segment the input and current .ude directory
				if (newpathDir.segmentCount() != m_WorkspaceDirectoryPath.segmentCount())
					return false;

				// Get the input directory root device
				String strDrive = newpathDir.getDevice();

				// The same device and segment rules as in isInsideTargetConfigUDEDirectory apply
				// here, against the .ude workspace directory.
				if ((strDrive == null) ? (m_WorkspaceDirectoryPath.getDevice() != null)
									   : !strDrive.equalsIgnoreCase(m_WorkspaceDirectoryPath.getDevice()))
					return false;

				// Exact comparison of tested with current path device and
				//  segments preceding the file name
				for (int i = 0; i < m_WorkspaceDirectoryPath.segmentCount(); i++) 
				{
					String strWorkspaceDirectorySegement = m_WorkspaceDirectoryPath.segment(i);
					String strNewpathDirSegement = newpathDir.segment(i);
					if (!strWorkspaceDirectorySegement.equalsIgnoreCase(strNewpathDirSegement))
						return false;
				} // end loop trough the path segments
				return true;
			}
			return false;
		}		

		/**
		*
		* Check if new input workspace file path differs from the current one
		* @param strInputPath - input workspace file full path/name in OS format
		* @return Workspace path in IPath format either no or updated with directory location
		*/
		private IPath isNewInputPath(String strInputPath) {

			IPath NewPath = createPathFromInput(strInputPath);

			// Check if the new path specification differs from the current one.
			// If the current path is null means new operation.
			if (NewPath != null) {
				if (m_CurrentPath == null)
					return NewPath;
				String strCompleteNewPath = NewPath.toOSString();
				if (!strCompleteNewPath.equalsIgnoreCase(m_CurrentPath.toOSString()))
					return NewPath;
			}
			return null;
		}
		
		/**
		*
		* Converts a file full path string (as defined by UDE Worksplace path GUI field)
		* to IPath format. Adds the possibility for a user to omit the containing directory name
		* for the path and use the implied directory in .ude project
		* @param strInputPath - input path in OS format
		* @return new workspace path in IPath format
		*/
		private IPath createPathFromInput(String strInputPath) {
			if ((strInputPath != null) &&
			    (strInputPath.length() > 0) &&
				(createDefaultWorkspaceDirectoryPath() != null))
			{
				IPath NewPath = new Path(strInputPath);

				// Modify the path name extension - not mandattory for the user
				String strFileExtension = NewPath.getFileExtension();
				if ((strFileExtension == null) || (strFileExtension.length() == 0))
							NewPath = NewPath.addFileExtension(UDE_DEFAULT_ECLIPSE_WORKSPACE_EXT);

				// Modify the default directory name of the path - not mandattory for the user
				if (NewPath.segmentCount() == 1)
					return(m_WorkspaceDirectoryPath.append(NewPath));
				else
					return NewPath;
			} // end Workspace path available

			return null;
		}
		
		/**
		*
		* Clears current path state values
		*/
		private void clearInternalState() {
			m_bPathExists = false;
			m_bExternalPath = false;
			m_CurrentPath = null;
		}

	}  //UDECurrentWorkspaceFile class
	
	
	// target configuration launch settings (launch and build configurations)
	private ILaunchConfiguration m_udeLaunchConfiguration = null; // interface to the current launch configuration object 
	private Composite m_Composite = null;						  // Parent GUI composite for the current dialog
	
	// SW Project view classes for artifact search
	private IProject m_DebugProject = null;						// Debug project Root SW Workbench project
	private ICProject m_DebugCProject = null;					// Debug CC/++ project (if any)
	private IManagedBuildInfo m_ProjectBuildInfo = null;		// Build info - used to read the build architecture
	private IConfiguration m_DefaultBuildConfiguration = null;	// Default Build configuration
	private IConfiguration[] m_BuildConfigurations = null;		// Build configuration list - in case none is selected
	private IFolder m_udeSettingsProjectFolder = null;			// UDE settings under the project directory
	private IFolder m_udeTargetConfigFolder = null;				// UDE configuration library under the UDE settings directory
	private IPath m_WorkspaceDirectoryPath = null;				// References the UDE workspace directory
	private IPath m_TargetConfigPath = null;					// References UDE target configuration directory

	// Device configuration tracker support
	private UDECurrentConfigurationFile m_CurrentConfigFile = null;

	// Workspace File tracker support
	private UDECurrentWorkspaceFile m_CurrentWorkspaceFile = null;
	
	// Stored SW Project current target configuration data (UDE Target settings)
	private String m_strProjectName = null;			// project name
	private String m_strBinaryName		= null;			// binary name
	private String m_strBinaryPath = null;				// valid full binary path
	private String m_strBuildConfigurationId = null;	// Build configuration Id

	// Diagnostic configuration data
	private String m_strDiagnosticOutPath = null;		// diagnostic output file path

	private UDEFindNearestSourcePath m_FindNearestSrcPath = null;
	
	// Common identification strings for all target configurations
	private static final String TARGETINFOOBJ_PROPERTY_BASE_ID = "com.obreza.ude.eclipse.ude.targetconfig.";
	private static final String TARGETINFOOBJ_PROPERTY_BASE_NAME = "TargetConfiguration";

	// Folder name constants of debugger settings in the artifact workspace
	private static final String UDE_WORKSPACE_FOLDER		= ".ude";
	/**
	 * A nested project-relative folder, written with the workspace path separator '/' that every
	 * platform reads. Its location is the base for all internal target configuration files.
	 */
	private static final String UDE_TARGETCONFIG_FOLDER		= UDE_WORKSPACE_FOLDER + "/.target";


	public UDELaunchConfigurationSettings(ILaunchConfiguration configuration, Composite comp) // Contains specific for CDT launch configuration data 
    {
        Debug.TRACE(" TRACE: UDELaunchConfigurationSettings()\n");

        m_udeLaunchConfiguration = configuration;
        m_Composite = comp;

	}
	
	
	public boolean isValidCProject(String[] strErrorMsg)
	{
		// Reads strErrorMsg[0] for the trace, so a non-null array must have at least one element.
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.isValidCProject(" + ((strErrorMsg != null) ? strErrorMsg[0] : null) + ")\n");

		boolean bCProjectValid = (getProject() != null);

		if (strErrorMsg != null)
		{
			// The message is always written, even on success. Callers must check the return value
			// before showing it.
			strErrorMsg[0] = "No valid C/C++ project!";
		}
		return bCProjectValid;
	}

	
	/**
	*
	* Returns workspace file name
	* @return String with workspace file name or null
	*/
	public String getWorkspace() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getWorkspace(" + ((m_CurrentWorkspaceFile != null) ? m_CurrentWorkspaceFile.getLocalWorkspaceFileName() : null) + ")\n");
		if (m_CurrentWorkspaceFile != null)
			return m_CurrentWorkspaceFile.getLocalWorkspaceFileName();

		return null;
	}

	public String getFullWorkspacePath() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getFullWorkspacePath(" + ((m_CurrentWorkspaceFile != null) ? m_CurrentWorkspaceFile.getCompleteWorkspacePath() : null) + ")\n");
		if (m_CurrentWorkspaceFile != null)
			return m_CurrentWorkspaceFile.getCompleteWorkspacePath();

		return null;
	}

	
	public boolean existWorkspaceFile() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.existWorkspaceFile()\n");
		if (m_CurrentWorkspaceFile != null)
			return m_CurrentWorkspaceFile.m_bPathExists;

		return false;
	}
	
	/**
	*
	* Returns current target configuration file name 
	* @return String with target configuration file name
	*/
	public String getConfigFile() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getConfigFile(" + ((m_CurrentConfigFile != null) ? m_CurrentConfigFile.getLocalConfigFileName() : null) + ")\n");
		if (m_CurrentConfigFile != null)
			return m_CurrentConfigFile.getLocalConfigFileName();

		return null;
	}

	/**
	*
	* Returns current target configuration full path 
	* @return String with full target configuration file path
	*/
	public String getFullTargetConfigPath() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getFullTargetConfigPath(" + ((m_CurrentConfigFile != null) ? m_CurrentConfigFile.getCompleteTargetConfigPath() : null) + ")\n");
		if (m_CurrentConfigFile != null)
			return m_CurrentConfigFile.getCompleteTargetConfigPath();

		return null;
	}

	
	public boolean existConfigFile() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.existConfigFile()\n");
		if (m_CurrentConfigFile != null)
			return m_CurrentConfigFile.m_bPathExists;

		return false;
	}
	

	public String getFullBinaryProgramPath() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getFullBinaryProgramPath(" + m_strBinaryPath + ")\n");

		return m_strBinaryPath;
	}
	

	
	public String getFullWorkspaceDirPath() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getFullWorkspaceDirPath(" + ((m_WorkspaceDirectoryPath != null) ? m_WorkspaceDirectoryPath.toOSString() : null) + '\\' + ")\n");

		if (createDefaultWorkspaceDirectoryPath() != null)
			return (m_WorkspaceDirectoryPath.toOSString() + '\\');

		return null;
	}


	public String getDiagnosticOutputPath() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getDiagnosticOutputPath(" + m_strDiagnosticOutPath + ")\n");
		return m_strDiagnosticOutPath;
		
	}

	/**
	*
	* Sets new diagnostic file path
	* @param strDiagnosticOutPath - full diagnostic file path
	*/
	public void setDiagnosticOutputPath(String strDiagnosticOutPath) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.setDiagnosticOutputPath(" + strDiagnosticOutPath + ")\n");
		m_strDiagnosticOutPath = strDiagnosticOutPath;
	}

	
	/**
	*
	* Sets a new .wsx workspace file
	* @param strWorkspaceFilePath - workspace file name or path
	* @param bCreateNew - Operation mode (Open existing or new workspace file ?)
	* @return true - If a workspace path entry has been set
	*/
	public boolean setWorkspace(String strWorkspaceFilePath, boolean bCreateNew) {
	
	Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.setWorkspace(" + strWorkspaceFilePath + ")\n");

	if ((strWorkspaceFilePath != null) &&
	    (strWorkspaceFilePath.length() > 0))
	{
		// Ignore surrounding white space, an empty entry is no path
		strWorkspaceFilePath = strWorkspaceFilePath.trim();
		// A path of only white space counts as no path.
		if (strWorkspaceFilePath.length() == 0)
			strWorkspaceFilePath = null;

		if (strWorkspaceFilePath != null) 
		{
			m_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(strWorkspaceFilePath, bCreateNew, m_Composite);
			// Success means a path was set, not that the file exists. In create mode a
			// non-existing file is accepted.
			return m_CurrentWorkspaceFile.existEntry();
		}
	}

		return false;
	}

	/**
	*
	* Checks for a change of the diagnostic workspace path file
	* @param strWorkspaceFilePath - full workspace file path 
	* @return true - If workspace file exist
	*/
	public boolean modifyWorkspacePath(	String strWorkspaceFilePath) {
	
	Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.modifyWorkspacePath(" + strWorkspaceFilePath + ")\n");

	// Ignore surrounding white space, an empty entry is no path
	strWorkspaceFilePath = strWorkspaceFilePath.trim();
	if (strWorkspaceFilePath.length() == 0)
		strWorkspaceFilePath = null;

	if (m_CurrentWorkspaceFile != null)
		return m_CurrentWorkspaceFile.existWorkspaceFile(strWorkspaceFilePath);

	m_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(strWorkspaceFilePath, false, m_Composite);
		return m_CurrentWorkspaceFile.m_bPathExists;
	}	
	
	
	
	/**
	*
	* Checks if the specified program path is the same as the one in debug configuration (program tab. binary path)
	* @param strProgramPath - full program path
	* @return false when the program paths didn't match or the debug configuration is not valid
	*/
	public boolean isThisProgramFile(String strProgramPath) {
		
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.isThisProgramFile(" + strProgramPath + ")\n");

		// m_strBinaryPath is null until createBinaryPath succeeds; no program matches it then.
		return ((m_strBinaryPath != null) && m_strBinaryPath.equalsIgnoreCase(strProgramPath) );
	}

	
	public boolean validateProjectSettings() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.validateProjectSettings()\n");

		boolean bValidSettings = false;
		// Perform analysis of the UDE start settings by the project settings (UDE start always require a correct GUI project name)
		if (getProjectName() != null)
		{
			bValidSettings = true;
	
			try
			{
				// Pick up project info from launch settings
				String strUDESettingsProjectName = m_udeLaunchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.project",(String) null);
				// Settings are valid when no project is stored yet. A stored project must match
				// the current name exactly, including case.
				if (strUDESettingsProjectName != null)
					bValidSettings = (m_strProjectName.compareTo(strUDESettingsProjectName) == 0);
			}
			catch(CoreException e) {}
		}
		return bValidSettings;
	}

	/**
	*
	* Reads the debug configuration settings at start if debug session	
	* @return - success status (true)of reading settings attributes
	*/
	public boolean readUDELaunchSettings() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.readUDELaunchSettings()\n");

		//Pick up UDE launch configuration workspace file
		m_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(m_udeLaunchConfiguration, m_Composite);

		//Pick up UDE launch configuration search path file
		m_CurrentConfigFile = new UDECurrentConfigurationFile(m_udeLaunchConfiguration, null, m_Composite);

		// Pick up the project settings from the launch configuration settings
		readProjectSettings();
		
		// Pick up diagnostics path
		readDiagnosticOutFilePathFromLaunchConfiguration();

		// Success only if valid (existing) UDE project settings
		return createBinaryPath();
	}	


	/**
	*
	* Reads the debug configuration settings at start if debug session
	* @return - success status (true)of reading settings attributes
	*/
	public boolean readProjectSettings() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.readProjectSettings()\n");

		// Perform analysis of the UDE start settings (UDE start always require a correct SW project name)
		if (getProjectName() != null)
		{
			// Read default launch configuration attributes
			try 
			{
				// Pick up project info from launch settings		
				m_strBinaryName = m_udeLaunchConfiguration.getAttribute("org.eclipse.cdt.launch.PROGRAM_NAME",(String)null);				

			} catch(CoreException e) 
			{
				return false;
			}
		} // Valid CDT View project selection (make sure this is not a opne or filesystem view selection)
		// No project name also gives true, and the program name is then left unread.
		return true;
	}	
	
	
	/**
	*
	* Reads the debug configuration settings at start if debug session
	* @return - success status (true)of reading settings attributes
	*/
	public boolean readUDESpecificLaunchSettings(CDTWorkbenchConnector WorkbenchConnector) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.readUDESpecificLaunchSettings()\n");

		//Pick up UDE launch configuration workspace file
		m_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(m_udeLaunchConfiguration, m_Composite);

		//Pick up UDE launch configuration configuration file
		m_CurrentConfigFile = new UDECurrentConfigurationFile(m_udeLaunchConfiguration, WorkbenchConnector, m_Composite);
		
		// Pick up diagnostics path
		readDiagnosticOutFilePathFromLaunchConfiguration();

		// Plugin product settings ok (non-existing or existing)
		return true;
	}


	/**
	*
	* Validates the debug configuration settings before UDE start
	* @return - success status (true)if the settings have been done
	*/
	public boolean validateLaunchSettings(CDTWorkbenchConnector WorkbenchConnector, String[] strErrorMsg) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.validateLaunchSettings()\n");

		//Pick up UDE launch configuration workspace file
		m_CurrentWorkspaceFile = new UDECurrentWorkspaceFile(m_udeLaunchConfiguration, m_Composite);
		
		//Pick up UDE launch configuration search path file
		m_CurrentConfigFile = new UDECurrentConfigurationFile(m_udeLaunchConfiguration, WorkbenchConnector, m_Composite);

		// The workspace file only needs a path, while the configuration file must exist on disk.
		if (!m_CurrentWorkspaceFile.existEntry()) 
		{
			if (strErrorMsg != null)
					strErrorMsg[0] = "UDE workspace path missing!";
			return false;
		}
		
		else if (!m_CurrentConfigFile.m_bPathExists) 
		{
			if (strErrorMsg != null)
				strErrorMsg[0] = "Missing UDE target configuration!";
			return false;
		}
    					
		// Plugin product settings ok (non-existing or existing)
		return true;
	}
	
	/**
	*
	* Saves the UDE Debug configuration settings after selection of a new target configuration from the Tab configuration Tab
	* @return - always false
	*/
	public boolean saveUDESpecificLaunchSettings(ILaunchConfigurationWorkingCopy workingCopyConfig) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.saveUDESpecificLaunchSettings()\n");
		if (workingCopyConfig != null) 
		{
			// save workspace settings
			if (m_CurrentWorkspaceFile != null)
			{
				m_CurrentWorkspaceFile.saveSettings(workingCopyConfig);
			}
			
			// save the target configuration path setting
			if (m_CurrentConfigFile != null)
			{
				m_CurrentConfigFile.saveSettings(workingCopyConfig);
			}
		
			// Diagnostic path and project name are written even when null. For a null value,
			// setAttribute removes the attribute.
			workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.diagnostic", m_strDiagnosticOutPath);
			workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.project", m_strProjectName);
		}

        // Always returns false regardless of what was saved.
        return false;
	}
	
	
	/**
	*
	* Creates the default UDE debug configuration elements in the launch configuration
	*  or restore the current settings as specified in the UDE specific data at start debugging  or when running from CDT
	* @return - success status (true)if the settings have been done
	*/
	public boolean createDefaultWorkspace(CDTWorkbenchConnector WorkbenchConnector) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.createDefaultWorkspace()\n");
		
		// A valid project is known
		if (createUDESettingsProjectFolder())	
		{
			// Defaults can only be written into a working copy. A plain launch configuration
			// yields false even when the project is valid.
			if (m_udeLaunchConfiguration instanceof ILaunchConfigurationWorkingCopy)
			{
				ILaunchConfigurationWorkingCopy workingCopyConfig = (ILaunchConfigurationWorkingCopy)(m_udeLaunchConfiguration);

				// Create the workspace file name
				String strDefWspName = getDefaultWorkspaceNameFromLaunchConfig(m_udeLaunchConfiguration);
				// The default workspace name is written before the configuration file is resolved
				// and overwrites any earlier workspace attribute.
				workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.workspace", strDefWspName);

				// Store workspace settings (Used then to create the workspace file at project tab page)
				if (getProject() != null)
				{

					// Pick up any stored search path configuration file attribute from the project
					//  in order to use the best case when the project is opened for new debug session
					QualifiedName strAttrKey = getDefaultUDETargetConfigurationAttributename();

					if (strAttrKey != null)
					{
						try {
							// This is a project property and not a launch attribute, so every
							// launch of the same build configuration starts from the same
							// configuration file.
							String strConfigrationFilePath = m_DebugProject.getPersistentProperty(strAttrKey);

							Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.createDefaultWorkspace(" + strConfigrationFilePath + ")\n");
							// Create from a valid project search path configuration property or default project search path configuration
							m_CurrentConfigFile = new UDECurrentConfigurationFile(strConfigrationFilePath, WorkbenchConnector, m_Composite);

							// need to store the current configuration name
							if (m_CurrentConfigFile != null)
							{
								m_CurrentConfigFile.saveSettings(workingCopyConfig);
							}

						} catch (CoreException e) {
						}
					}

					// Failback solution assigning a default target configuration path
					//  configuration file if it is not already configured
					if (((m_CurrentConfigFile == null) || 
						 (!m_CurrentConfigFile.m_bPathExists)) 
						 &&
						 (WorkbenchConnector != null))
					{
						ITargetPlatform TargetPlatform = getBuildConfigurationPlatform();
						
						if (TargetPlatform != null)
						{
							m_CurrentConfigFile = new UDECurrentConfigurationFile(TargetPlatform, WorkbenchConnector, m_Composite);

							if (m_CurrentConfigFile != null)
							{
								m_CurrentConfigFile.saveSettings(workingCopyConfig);
							}
						} // Get a valid build configuration's Toolchain platform
					} // Create a new target search path configuration
					
					
					// Set the launch group settings aftre the new updated working copy containing the default UDE debug settings
					HashSet<String> set = new HashSet<String>();
					set.add("debug");
					// Sets the preferred delegate for debug mode to the UDE launch type on the
					// working copy. It is not saved until the caller saves the working copy.
					workingCopyConfig.setPreferredLaunchDelegate(set , "com.obreza.ude.eclipse.launchConfigurationType");
				
					return true; // Successful storing of the modified search path configuration to the workspace
				
				} // success finding valid project for the binary
			} // success to get a valid external launch configuration
		} // Create .ude folder in local project

		return false;
	}

	/**
	*
	* Stores the new target configuration as a common single name for the current project
	* @param strNewTargetConfigPath direct path to the device specific search path
	* @return - success status (true) if the settings have been done
	*/
	public boolean newTargetConfigPath(String strNewTargetConfigPath,
									   CDTWorkbenchConnector WorkbenchConnector
									   	) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.newTargetConfigPath(" + strNewTargetConfigPath + ")\n");

		m_CurrentConfigFile = new UDECurrentConfigurationFile(strNewTargetConfigPath, WorkbenchConnector, m_Composite);
		return(m_CurrentConfigFile.m_bPathExists);			
	}

	/**
	*
	* Browses a new target configuration(search path) file setting
	* @return - success status (true) if the settings have been done
	*/
	public boolean browseTargetConfigPath(int iBrowseMode,
										  CDTWorkbenchConnector WorkbenchConnector)
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.browseTargetConfigPath()\n");

		m_CurrentConfigFile = new UDECurrentConfigurationFile(iBrowseMode, WorkbenchConnector, m_Composite);
		return(m_CurrentConfigFile.m_bPathExists);			
	}

	/**
	*
    * Method to handle modifications of the target search path configuration text field
	* 
	* @return - Target search path modified status
	*/
	public boolean checkConfigFilePathModify(String strConfigPath)
	{
		// perform immediate checking while editing in the text box
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.checkConfigFilePathModify()\n");

		if (m_CurrentConfigFile != null)
			return m_CurrentConfigFile.checkTargetConfigPath(strConfigPath);
		
		return false;
	}

	/**
	*
    * Exports the current target search path configuration to an external file
	* 
	* @return - Export success status
	*/
	public boolean exportTargetConfiguration()
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.exportTargetConfiguration()\n");

		if (m_CurrentConfigFile != null)
			return m_CurrentConfigFile.exportTargetConfiguration();

		return false;
	}
	
	/**
	*
	* Tries to find the diagnostic output path in the launch configuration stored settings
	* @return - success status (true)of reading settings attributes
	*/
	private boolean readDiagnosticOutFilePathFromLaunchConfiguration() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.readDiagnosticOutFilePathFromLaunchConfiguration()\n");

		if (m_udeLaunchConfiguration != null)
		{
			// Read diagnostic file path settings from launch configuration object
			try 
			{
				m_strDiagnosticOutPath = m_udeLaunchConfiguration.getAttribute("com.obreza.ude.eclipse.cdtinterface.diagnostic", (String)null);
					
				if (m_strDiagnosticOutPath != null)
					return true;

			} 
			catch(CoreException e) {}

		}
		return false;
	}
	
	/**
	*
	* Based on the current build configuration, build it up the designated location for the target search path setting
	* @return Identification name for the workbench persistent property
	*/
	private QualifiedName getDefaultUDETargetConfigurationAttributename() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getDefaultUDETargetConfigurationAttributename()\n");

		// valid C/C++ Project
		String strBuildId = getBuildConfigurationName();
		
		if (strBuildId != null)
		{	
			// The persistent property key is derived from the build configuration name. Example:
			// "Debug" gives the qualifier com.obreza.ude.eclipse.ude.targetconfig.debug and the local
			// name TargetConfigurationDEBUG.
			String id	= TARGETINFOOBJ_PROPERTY_BASE_ID  + strBuildId.toLowerCase();
			String name = TARGETINFOOBJ_PROPERTY_BASE_NAME + strBuildId.toUpperCase();

			return new QualifiedName(id, name);
		}
		return null;
	}

	/**
	*
	* Get IPath of next to last segment
	* @param Fullpath - path to extract next to the last segment in order to find a containing directory
	* @return IPath of current segmentCount() - 1
	*/
	private static IPath splitDirectory(IPath Fullpath)
	{
		if (Fullpath != null)
		{
			int iSegmentCount = Fullpath.segmentCount();
			// A single-segment path has no containing directory and yields null.
			if (iSegmentCount > 1)
				return Fullpath.uptoSegment(iSegmentCount - 1);
		}
		return null;
	}
	
	/**
	*
	* Get file name without directory path
	* @param Fullpath - path to extract the last segment in order to find a filename
	* @return last path segment
	*/
	private static String splitPathFilename(IPath Fullpath)
	{
		if (Fullpath != null)
		{
			int iSegmentCount = Fullpath.segmentCount();
			// An empty path yields null, and saveSettings then stores a null file name.
			if (iSegmentCount > 0)
				return Fullpath.segment(iSegmentCount - 1);
		}
		return null;
	}	
	
	public String findSourcePathOfModule(String strSourcefileFragment) 
	{
		IResource[] bestCaseResource = new IResource[1];
		return(findBestCaseSourceModule(strSourcefileFragment, bestCaseResource));
	}

	
	public IResource findResourceOfModule(String strSourcefileFragment) 
	{
		IResource[] bestCaseResource = new IResource[1];
		if (findBestCaseSourceModule(strSourcefileFragment, bestCaseResource) != null)
			return(bestCaseResource[0]);
		return null;
	}

	/**
	*
	* Find the best matching case between the input path fragment and the 
	* existing project source files. 
	* Returned path is taken from the source roots of the specific SW project.
	*/
	public String findBestCaseSourceModule(String strSourcefileFragment, IResource[] bestCaseResource) 
	{
		bestCaseResource[0] = null;
		
		if (getProject() != null)
		{
			m_FindNearestSrcPath = new UDEFindNearestSourcePath(strSourcefileFragment);
			return m_FindNearestSrcPath.getSearchResult(bestCaseResource);
		}
		return null;
	}


    /**
    *
    * Private Method to check for existing IPath 
    * 
    * @param path to check for existence
    * @return - True if the path to file or containing directory exist
    */
    private boolean existPath(IPath path) 
    {
	    // Any existing file or directory counts, so a directory with the configuration or
	    // workspace file name also reads as an existing file.
		return new File(path.toOSString()).exists();
	}
	
	/**
	 * Picks up UDE Workspace directory in local project
	 * Creates, as first time, and returns the UDE absolute workspace directory path 
	 * @return The path to the workspace folder where the workspace file(s) can be stored or null if
	 *  the folder is invalid
	 */
	private IPath createDefaultWorkspaceDirectoryPath()
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.createDefaultWorkspaceDirectoryPath()\n");

		if ((m_WorkspaceDirectoryPath == null)  && createUDESettingsProjectFolder())
		{
			m_WorkspaceDirectoryPath = m_udeSettingsProjectFolder.getLocation();
        }
		return m_WorkspaceDirectoryPath;
	}
	
	/**
	 * Picks up UDE project-related settings directory in local project
	 * @return true if the folder is valid otherwise false
	 */
	private boolean createUDESettingsProjectFolder()
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.createUDESettingsProjectFolder()\n");

		if (m_udeSettingsProjectFolder == null)
		{
			try
			{
				if (getProject() != null)
				{
					// look for the UDE Work space directory
					m_udeSettingsProjectFolder = m_DebugProject.getFolder(UDE_WORKSPACE_FOLDER);

					// Directory structure for UDE may exist or not.
					//  Then just create the settings directory
					//  of the current Debug project, if non-existing.
					if (!m_udeSettingsProjectFolder.exists())
						m_udeSettingsProjectFolder.create(true,true,null /*progress monitor*/);

					// The project name is recorded whenever the settings folder is first created,
					// so validateProjectSettings can later detect a project rename.
					if (m_udeLaunchConfiguration instanceof ILaunchConfigurationWorkingCopy)
					{
						ILaunchConfigurationWorkingCopy workingCopyConfig = (ILaunchConfigurationWorkingCopy)m_udeLaunchConfiguration;
						if (workingCopyConfig != null) 
							workingCopyConfig.setAttribute("com.obreza.ude.eclipse.cdtinterface.project", m_strProjectName);
					}
				}
			}
			catch (CoreException e)
			{
				return false;
			}
		}
		if (m_udeSettingsProjectFolder != null)
			return true;
		
		return false;
	}
	
	/**
	 * Picks up UDE Target configuration directory in local project
	 * Creates, as first time, and returns the default UDE absolute target configuration directory path 
	 *  where the search path configuration will be stored to and restored in a new debug session.
	 * @return The path to the target configuration folder where the search path file(s) can be stored or null if
	 *  the folder is invalid
	 */
	private IPath createDefaultTargetConfigPath()
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.createDefaultTargetConfigPath()\n");

		// The location is cached after the first success. getLocation() may return null for a
		// non-local project, which then reads as "no folder".
		if ((m_TargetConfigPath == null) && createUDETargetConfigFolder())
		{
			m_TargetConfigPath = m_udeTargetConfigFolder.getLocation();
        }
		return m_TargetConfigPath;
	}

	/**
	 * Picks up and store steady UDE Target configuration directory path in local project
	 * @return true if the folder is valid otherwise false
	 */
	private boolean createUDETargetConfigFolder()
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.createUDETargetConfigFolder()\n");

		// The target folder lives inside the settings folder, so the settings folder must be
		// created first or the nested create fails.
		if (createUDESettingsProjectFolder())
		{
			if (m_udeTargetConfigFolder == null)
			{
				try
				{
					if (getProject() != null)
					{
						// look for the UDE target configuration directory
						m_udeTargetConfigFolder = m_DebugProject.getFolder(UDE_TARGETCONFIG_FOLDER);

						// Directory structure for default target configuration may exist or not.
						//  Then just create the search path (target) configuration directory 
						//  of the current Debug project if non-existing.
						if (!m_udeTargetConfigFolder.exists())
							m_udeTargetConfigFolder.create(true,true,null /*progress monitor*/);
					}
				}
				catch (CoreException e)
				{
					return false;
				}
			}
		}

		if (m_udeTargetConfigFolder != null)
			return true;
		
		return false;
	}

	
	/**
	 * Resolves the full path of the binary named in the launch configuration
	 *  and stores it if the file exists.
	 * @return true if an existing binary path was found
	 */
	private boolean createBinaryPath()
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.createBinaryPath()\n");

		boolean bBinaryPathExist = false;
		// Resolve the binary path by 3 methods one after the other
		
		// Try method m_strBinarName as a full absolute path anf file name
		// m_strBinaryName comes from readProjectSettings; a configuration without a program name
		// has none, and then no binary path exists.
		if ((getProject() != null) && (m_strBinaryName != null))
		{
			IPath binaryPath = new Path(m_strBinaryName);
			if (binaryPath.isAbsolute())	
				bBinaryPathExist = existPath(binaryPath);

			// Try to create a fixed project workspace path, including the 
			// binary name located exactly as 
			//        ..\<project_name>\<binary name>.extension
			if (!bBinaryPathExist)
			{
				// Second try: the program name relative to the project's file system location.
				binaryPath = (m_DebugProject.getLocation()).append(m_strBinaryName);

				if (binaryPath != null )
					bBinaryPathExist = existPath(binaryPath);
			}
			
			// Try to find the binary as a file resource of the project
			if (!bBinaryPathExist)
			{
				IFile binaryFile = null;
				try
				{
					// Third try: as a project resource. getFile rejects names that are not valid
					// relative paths, hence the catch.
					binaryFile = m_DebugProject.getFile(m_strBinaryName);
				}
				catch (IllegalArgumentException e) {}

				if ((binaryFile != null) && (binaryFile.exists()))
				{
					binaryPath = binaryFile.getLocation();
					bBinaryPathExist = existPath(binaryPath);
				}
			}
			
			// Perform final stage to combine the internal binary path from the physical one
			if (bBinaryPathExist)
				m_strBinaryPath = binaryPath.toOSString();


		} // Success, valid and empty Debug Configuration

		return bBinaryPathExist;
	}


	private String getBuildConfigurationName() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getBuildConfigurationName()\n");

		if ((getBuildConfigurations() != null) && (getBuildConfigurationId() != null))
		{
			for (int i = 0; i < m_BuildConfigurations.length; i++)
			{
				// The launch's build configuration id is matched ignoring case. If none matches,
				// the project default configuration is used.
				if (m_BuildConfigurations[i].getId().equalsIgnoreCase(m_strBuildConfigurationId))
					return m_BuildConfigurations[i].getName();
			}
		}
		if (getDefaultBuildConfiguration() != null)
			return m_DefaultBuildConfiguration.getName();

		return null;
	}
	

	private ITargetPlatform getBuildConfigurationPlatform() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getBuildConfigurationPlatform()\n");

		IToolChain toolChain = null;

		if ((getBuildConfigurations() != null) && (getBuildConfigurationId() != null))
		{
			for (int i = 0; i < m_BuildConfigurations.length; i++)
			{
				if (m_BuildConfigurations[i].getId().equalsIgnoreCase(m_strBuildConfigurationId))
				{
					toolChain = m_BuildConfigurations[i].getToolChain();
					break;
				}
			}
		}
		// Falls back to the default configuration's toolchain when no id matches or no id is set.
		if (!(toolChain != null) && (getDefaultBuildConfiguration() != null))
		       toolChain = m_DefaultBuildConfiguration.getToolChain();

		if (toolChain != null)
			return toolChain.getTargetPlatform();

		return null;
	}
	


	// get all configurations of the selected project
	  private IConfiguration[] getBuildConfigurations() 
	  {
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getBuildConfigurations()\n");

		// The configuration list is cached after the first lookup, so configurations added later
		// are not seen.
		if ((m_BuildConfigurations == null) && (getManagedBuildInfo() != null))
		{
			m_BuildConfigurations = m_ProjectBuildInfo.getManagedProject().getConfigurations();
		}
		return m_BuildConfigurations;
	  }

	  
	 // get the default configuration that is automatically set if unselected
	  private IConfiguration getDefaultBuildConfiguration() 
	  {
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getDefaultBuildConfiguration()\n");

		if ((m_DefaultBuildConfiguration == null) && (getManagedBuildInfo() != null))
		{
			m_DefaultBuildConfiguration = m_ProjectBuildInfo.getDefaultConfiguration();
		}
		return m_DefaultBuildConfiguration;
	  }

	  // get build informations of the selected project
	  private IManagedBuildInfo getManagedBuildInfo() 
	  {
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getManagedBuildInfo()\n");

		if ((m_ProjectBuildInfo == null) && (getProject() != null))
		{
			m_ProjectBuildInfo = ManagedBuildManager.getBuildInfo(m_DebugProject); 
		}
		return m_ProjectBuildInfo;
	  }
	  

	  // picks up current launch configuration project
	public IProject getProject() 
	  {
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getProject()\n");

		if ((m_DebugProject == null) && (getCProject() != null))
		{
			m_DebugProject = m_DebugCProject.getProject();
		}
		return m_DebugProject;
	  }
	  

	  // picks up the C/C++ project attached to the launch configuration
	public ICProject getCProject() 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getCProject(" + m_strProjectName + ")\n");

		if ((m_DebugCProject == null) && (getProjectName() != null))
		{
			// getCProject only wraps the name and does not check that the project exists.
			m_DebugCProject = (CoreModel.getDefault().getCModel()).getCProject(m_strProjectName);
		}
		return m_DebugCProject;
	}


	// picks up the launch configuration object attached project name
	public String getProjectName() 
	  {
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getProjectName(" + m_strProjectName + ")\n");

		try
		{
			if (m_strProjectName == null)
			{
				String strProjectName = m_udeLaunchConfiguration.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR",(String)null);
				// A missing attribute makes trim() throw a NullPointerException. The catch below
				// turns it into null, and the lookup is retried on the next call.
				m_strProjectName = strProjectName.trim(); // Picks up project info from launch settings
			}
			// A name that is blank after trimming stays cached as "", so every later call returns
			// null without reading the attribute again.
			if (m_strProjectName.length() < 1)
			{
				return null;
			}
		}
		catch(Exception e) 
		{
			return null;
		}
	
		return m_strProjectName;
	  }
		
	// picks up the build configuration id of the launch configuration
	private String getBuildConfigurationId() 
	  {
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getBuildConfigurationId()\n");

		if (m_strBuildConfigurationId == null)
		{
			try 
			{
				// A missing attribute stays null, and the lookup runs again on the next call.
				m_strBuildConfigurationId = m_udeLaunchConfiguration.getAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR",(String)null);		
			} 
			catch(CoreException e) {}
		}
		return m_strBuildConfigurationId;
	  }
		
	// picks up the current source roots of the CDT the launch configuration attached project
	private ISourceRoot[] GetAllSourceRoots() 
	  {
        try
        {
	        if (getCProject() == null)
			{
				return null;
			}
	        return (m_DebugCProject.getAllSourceRoots());
        } 
        catch (CModelException e)
        {
	        return null;
		}
	  }


	public boolean checkAndConfirmOverwriteOperation(Control parent, IPath Path)
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.checkAndConfirmOverwriteOperation()\n");
		return checkAndConfirmOverwriteOperation(parent, Path.toOSString());
	}


	public boolean checkAndConfirmOverwriteOperation(Control parent, String strCheckPath)
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.checkAndConfirmOverwriteOperation()\n");
		File fileLocation = new File(strCheckPath);

		// Nothing to confirm if the file does not exist
		if (fileLocation.exists())
		{
			return confirmOverwriteOperation(parent,strCheckPath);	
		}
		return true;	
	}  


	public boolean checkAndConfirmDeleteOperation(Control parent, IPath Path)
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.checkAndConfirmDeleteOperation()\n");
		return checkAndConfirmDeleteOperation(parent, Path.toOSString());
	}
	

	public boolean checkAndConfirmDeleteOperation(Control parent, String strCheckPath)
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.checkAndConfirmDeleteOperation()\n");
		File fileLocation = new File(strCheckPath);

		// Nothing to confirm if the file does not exist
		if (fileLocation.exists())
		{
			return confirmDeleteOperation(parent,strCheckPath);	
		}
		return true;	
	} 

	
	public boolean confirmOverwriteOperation(Control parent, IPath Path) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.confirmOverwriteOperation()\n");
		return confirmOverwriteOperation(parent, Path.toOSString());
	}

	
	public boolean confirmOverwriteOperation(Control parent, String strOverwritePath) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.confirmOverwriteOperation()\n");
		if (m_udeLaunchConfiguration != null)
		{
			// parent.getShell() is passed where overwriteRequest expects a Control, so this relies
			// on Shell being a Control.
			return(overwriteRequest(parent.getShell(), m_udeLaunchConfiguration.getName(),strOverwritePath));
		}
		return false;
	}  

	
	public boolean confirmDeleteOperation(Control parent, IPath Path) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.confirmDeleteOperation()\n");
		return confirmDeleteOperation(parent, Path.toOSString());
	}


	public boolean confirmDeleteOperation(Control parent, String strDeletePath) 
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.confirmDeleteOperation()\n");
		if (m_udeLaunchConfiguration != null)
		{
			return(deleteRequest(parent.getShell(), m_udeLaunchConfiguration.getName(), strDeletePath));
		}
		return false;
	}  	
	
	public boolean confirmMessage(Control parent, String strMessage) 
	{
		if (m_udeLaunchConfiguration != null)
			return(MessageDialog.openConfirm(parent.getShell(), m_udeLaunchConfiguration.getName(),strMessage));
		return false;
	}  	

	/**
	*
	* Requests user confirmation from overwriting an existing .wsx file or target configuration file
	* @param strTitle    Parent dialog title
	* @param strOverwritePath Path of the existing file
	* @return true if the user confirmed
	*/
	public static boolean overwriteRequest(Control parent, String strTitle, String strOverwritePath) 
	{
		String strMessage = String.format("%1$s already exists!\nConfirm overwriting of old content?", strOverwritePath);
		return(MessageDialog.openConfirm(parent.getShell(), strTitle, strMessage));
	}	

	/**
	*
	* Requests user confirmation from deleting an existing file,
	*  like .wsx file or target configuration file
	* @param strTitle    Parent dialog title
	* @param strDeletePath Path of the existing file
	* @return true if the user confirmed
	*/
	public static boolean deleteRequest(Control parent, String strTitle, String strDeletePath) 
	{
		String strMessage = String.format("%1$s already exists!\nConfirm deletion of old content?", strDeletePath);
		return(MessageDialog.openConfirm(parent.getShell(), strTitle, strMessage));
	}
	
	/**
	*
	* Make a copy of the input file
	* @param in  Source file path in IPath format
	* @param out Destination file path in IPath format
	* @return true if the file was copied
	*/
	public static boolean copyFile(IPath in, IPath out) 
	{
		return copyFile(new File(in.toOSString()), new File(out.toOSString()));
	}


	/**
	*
	* Make a copy of the input file
	* @param in  Source file path in Java File format
	* @param out Destination file path in Java File format
	* @return true if the file was copied
	*/
	public static boolean copyFile(File in, File out) 
	{
		boolean bRetStat = false;

		// Both channels are closed on every way out, also when the output cannot be opened or
		// the transfer fails.
		try (FileChannel inChannel = new FileInputStream(in).getChannel();
			 FileChannel outChannel = new FileOutputStream(out).getChannel())
		{
			 // A single transferTo call copies up to the reported size.
			 inChannel.transferTo(0, inChannel.size(), outChannel);
			 bRetStat = true;
		}
		catch (IOException e) {}

		return bRetStat;
	}

	
	/**
	*
	* Deletes the input file
	* @param filePath  File path in IPath format
	* @return Operation success state
	*/
	public static boolean deleteFile(IPath filePath)
	{
		boolean bRetStat = false;

		if (filePath != null)
		{
			File delFile = new File(filePath.toOSString());
			if (delFile !=null)
			{
				// Fails, returning false, for a non-empty directory or a missing file.
				bRetStat = delFile.delete();
			}
		}
		return bRetStat;
	}

	
	/**
	 * Picks up UDE launch configuration name and converts it to 
	 *  default eclipse workspace file name extension.
	 * 
	 * @param LaunchConfig Launch configuration
	 * @return Default workspace name
	 */
	static String getDefaultWorkspaceNameFromLaunchConfig(ILaunchConfiguration LaunchConfig)
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getDefaultWorkspaceNameFromLaunchConfig()\n");

		// No extension check is made, so a launch name already ending in .wsx gets a second .wsx.
		String strWspName = LaunchConfig.getName();

		// Reaplace invalid characters
		strWspName = strWspName.replace(" ", "_");		// replace spaces
		strWspName = strWspName.replace("(", "_");		// replace (
		strWspName = strWspName.replace(")", "_");		// replace )

		// Add the Eclipse workspace file extension.
		strWspName = strWspName + ".wsx";

		Debug.TRACE(" TRACE: UDELaunchConfigurationSettings.getDefaultWorkspaceNameFromLaunchConfig(" + strWspName + ")\n");
		return strWspName;
	}

	/**
	 * Scores every translation unit under all source roots of the C project against a path
	 * fragment and keeps the one sharing the most trailing segments. The whole search runs inside
	 * the constructor.
	 */
	private class UDEFindNearestSourcePath
	{
		private int			m_iBestCompareCase			= 0;
		private IPath		m_BestComparePath			= null;
		private int			m_iFragmentPathSegementCnt	= 0;
		private IPath		m_FragmentPath				= null;
		private IResource	m_BestCaseResource  		= null;
		private String		m_strFragmentPathDevice		= null;

		UDEFindNearestSourcePath(String strSourcefileFragment)
		{
			// Path.fromOSString keeps a drive letter as the device, so a fragment without a drive
			// never gets the full-match bonus.
			m_FragmentPath				 = Path.fromOSString(strSourcefileFragment);
			m_iFragmentPathSegementCnt	 = m_FragmentPath.segmentCount();
			m_strFragmentPathDevice		 = m_FragmentPath.getDevice();
			
			ISourceRoot[] sourceRoots = GetAllSourceRoots();
			// GetAllSourceRoots returns null for a missing or closed C project or a model
			// exception; then nothing is found.
			for (int i = 0; (sourceRoots != null) && (i < sourceRoots.length); i++)
			{
				ISourceRoot root = sourceRoots[i];
				compareBestSourceFromContainer(root);
			}
		}

		/**
		*
		* Calls back in the parent class for validation ol the relative file path to
		* an existing and valid path to a source file
		* @return Absolute path to a file
		*/
		String getSearchResult(IResource[] bestCaseResource) 
		{
			bestCaseResource[0] = null;
			// A score of 0 means no unit shared even its file name with the fragment. The best
			// path is also re-checked on disk, because the model can list units whose file is
			// gone.
			if ((m_iBestCompareCase > 0) &&
				 existPath(m_BestComparePath))
			{
				bestCaseResource[0] = m_BestCaseResource;
				return m_BestComparePath.toOSString();
			}
			return null;	
		}

		private boolean compareBestSourceFromContainer(ICContainer container){
			
			boolean bRetStat = false;
			
			try {
				// Only C containers (recursed) and translation units are matched. Other element
				// kinds, such as binaries or archives, are skipped by the switch.
				ICElement[] elements = container.getChildren();
				for (int j = 0; j < elements.length; j++)
				{
					ICElement cElement = elements[j];
					int kind = cElement.getElementType();
					
					switch (kind)
					{
						case ICElement.C_CCONTAINER:
							ICContainer subcontainer = (ICContainer)cElement;
							if (compareBestSourceFromContainer(subcontainer))
								bRetStat = true;
							break;

						case ICElement.C_UNIT:
							// match the translation unit against the fragment path
							if (compareBestSourceFromCElement(cElement))
								bRetStat = true;
							break;
					} //match C source module from project trough the container
				}
			}
			catch (CModelException e) {}
			
			return bRetStat;
		}

		/**
		*
		* checks fragment path components equal to the full paths
		* to the project resources. 
		* @param cElement Specific project resoure to match agains the fragment path components
		* @return success of found parts of fragment path equal to total source file path
		*/
		private boolean compareBestSourceFromCElement(ICElement cElement)
		{
			// Take complete project resource path for comparision
			IPath CompareSrcPath = cElement.getUnderlyingResource().getLocation();
			int iComparePathSegementCnt = CompareSrcPath.segmentCount();
			
			boolean bPathDevicesEqual = false;
			String ComparePathDevice = CompareSrcPath.getDevice();
			if ((m_strFragmentPathDevice != null) &&
			    (ComparePathDevice != null))
				bPathDevicesEqual = ComparePathDevice.equalsIgnoreCase(m_strFragmentPathDevice);
			

			// check fragment path components equal to the full paths
			//  to the project resources. Backward from the end of both paths
			//  until the first differing segment.
			if ((m_iFragmentPathSegementCnt >= 1) &&
				(iComparePathSegementCnt >= 1))
			{
				int iEqualSegments = 0;
				int iComparePathIndex = iComparePathSegementCnt - 1;
				int iFragmentPathIndex = m_iFragmentPathSegementCnt - 1;
				while ((iFragmentPathIndex >= 0) && (iComparePathIndex >= 0))
				{
					// Both indices are post-decremented, so both paths are walked from their last
					// segment backwards, until the shorter one has no segment left.
					if (CompareSrcPath
					       .segment(iComparePathIndex--)
					       .equalsIgnoreCase(m_FragmentPath.segment(iFragmentPathIndex--)) == true)
					       iEqualSegments++;
					else
						break;
				}

				// Verify for a complete path equality (input path matches exactly in a full length
				//  the current path and return a higher return sample values.)
				//  We must match the full length and device
				if ((iEqualSegments == iComparePathSegementCnt)	&&
	    		    (iEqualSegments == m_iFragmentPathSegementCnt) &&
					 bPathDevicesEqual)
						iEqualSegments++;

				
				// The comparison is strict, so on a tie the first unit visited keeps the best case
				// and later units with the same score are ignored.
				if (iEqualSegments > m_iBestCompareCase)
				{
					m_BestComparePath = CompareSrcPath;
					m_iBestCompareCase = iEqualSegments;
					m_BestCaseResource = cElement.getUnderlyingResource();
					return true;
				}
			} // End match fragment path components to full paths to project resources.
			return false;
		}
	}
}
