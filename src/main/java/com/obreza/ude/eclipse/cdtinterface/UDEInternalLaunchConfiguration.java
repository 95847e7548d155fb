/*
 * Wraps an Eclipse launch configuration to record the file-system path of its stored file and to
 * forward settings queries to a UDELaunchConfigurationSettings built from the same configuration.
 * The path is resolved once in the constructor, first from the configuration's location and
 * otherwise from its workspace file, and may stay null. Two wrappers count as the same when the
 * config path, the workspace path and the target configuration path all match, each compared
 * case-insensitively.
 */
package com.obreza.ude.eclipse.cdtinterface;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.ILaunchConfiguration;

public class UDEInternalLaunchConfiguration
{
	public static final String UDE_LAUNCH_CONFIGURATION_TYPE =
		"com.obreza.ude.eclipse.launchConfigurationType";
	
	/**
	 * Created in the constructor and never replaced, so every delegating getter below reads
	 * settings through this one object.
	 */
	private UDELaunchConfigurationSettings m_LaunchConfigurationSettings = null;
	private String _LaunchConfigurationPath = null;
	
	public UDEInternalLaunchConfiguration(ILaunchConfiguration configuration)
	{
		IPath LaunchConfigurationPath = configuration.getLocation();
		// A null location leads to the workspace file as the second source; getFile may throw
		// IllegalArgumentException, which is caught and leaves ConfigFile null.
		if (LaunchConfigurationPath == null)
		{
			IFile ConfigFile = null;
			try
			{
				ConfigFile = configuration.getFile();
			} catch (IllegalArgumentException e)
			{
				// The Run configuration has no local file
			}
			
			if (ConfigFile != null && ConfigFile.exists())
			{
				LaunchConfigurationPath = ConfigFile.getLocation();
			}
		}
		// If neither source yields a path, the field stays null and CompareLaunchConfigPath on
		// this object reports no match.
		if (LaunchConfigurationPath != null)
		{
			_LaunchConfigurationPath = LaunchConfigurationPath.toOSString();
		}
		m_LaunchConfigurationSettings = new UDELaunchConfigurationSettings(
			configuration,
			null);
	}
	
	public boolean ReadUDELaunchSettings()
	{
		return m_LaunchConfigurationSettings.readUDELaunchSettings();
	}
	
	public String GetFullWorkspacePath()
	{
		return m_LaunchConfigurationSettings.getFullWorkspacePath();
	}
	
	public String GetFullTargetConfigPath()
	{
		return m_LaunchConfigurationSettings.getFullTargetConfigPath();
	}
	
	public String GetFullBinaryProgramPath()
	{
		return m_LaunchConfigurationSettings.getFullBinaryProgramPath();
	}
	
	public String GetDiagnosticOutputPath()
	{
		return m_LaunchConfigurationSettings.getDiagnosticOutputPath();
	}
	
	public String GetLaunchConfigurationPath()
	{
		return _LaunchConfigurationPath;
	}
	
	public UDELaunchConfigurationSettings GetLaunchConfigurationSettings()
	{
		return m_LaunchConfigurationSettings;
	}
	
	public boolean IsThisProgramFile(String strProgramPath)
	{
		return m_LaunchConfigurationSettings.isThisProgramFile(strProgramPath);
	}
	
	public String FindSourcePathOfModule(String strSourcefileFragment)
	{
		return m_LaunchConfigurationSettings.findSourcePathOfModule(strSourcefileFragment);
	}
	
	public boolean IsSameLaunchConfiguration(
		UDEInternalLaunchConfiguration OtherLaunchConfiguration)
	{
		// Each check runs only when the previous one succeeded; for example, equal config paths
		// with different workspace paths return false without comparing target paths.
		boolean bIsSame = CompareLaunchConfigPath(OtherLaunchConfiguration);
		
		if (bIsSame) // Same Launch Config Path -> compare content
		{
			bIsSame = CompareWorkspacePath(OtherLaunchConfiguration);
			
			if (bIsSame)
			{
				bIsSame = CompareTargetConfigPath(OtherLaunchConfiguration);
			}
		}
		return bIsSame;
	}
	
	public boolean CompareLaunchConfigPath(
		UDEInternalLaunchConfiguration OtherLaunchConfiguration)
	{
		// A null own path gives false even when the other path is also null, and a null other path
		// also gives false because equalsIgnoreCase returns false for null.
		boolean bIsSame = false;
		
		if (_LaunchConfigurationPath != null)
		{
			bIsSame = _LaunchConfigurationPath.equalsIgnoreCase(
				OtherLaunchConfiguration.GetLaunchConfigurationPath());
		}
		
		return bIsSame;
	}
	
	public boolean CompareWorkspacePath(
		UDEInternalLaunchConfiguration OtherLaunchConfiguration)
	{
		boolean bIsSame = false;
		// Same null handling as the config path: a null own workspace path never matches.
		String strWorkspacepath = GetFullWorkspacePath();
		
		if (strWorkspacepath != null)
		{
			bIsSame = strWorkspacepath.equalsIgnoreCase(
				OtherLaunchConfiguration.GetFullWorkspacePath());
		}
		
		return bIsSame;
	}
	
	public boolean CompareTargetConfigPath(
		UDEInternalLaunchConfiguration OtherLaunchConfiguration)
	{
		boolean bIsSame = false;
		String strTargetConfigpath = GetFullTargetConfigPath();
		
		if (strTargetConfigpath != null)
		{
			bIsSame = strTargetConfigpath.equalsIgnoreCase(
				OtherLaunchConfiguration.GetFullTargetConfigPath());
		}
		
		return bIsSame;
	}
	
}
