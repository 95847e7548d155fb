/*
 * Extends the CDT main launch tab so that defaults and project lookup prefer the active project
 * reported by the bridge service proxy. setDefaults assigns the UDE launch delegate if none is
 * preferred. It then takes a C project from a stored project attribute, or else from getContext,
 * and fills the project and program name from it. getContext and getCProject consult the proxy's
 * active project first and fall back to CDT behaviour when there is none.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.htcinterface.external.interfaces.IHTBridgeServiceProviderProxy;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.IBinary;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.launch.ui.CMainTab;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchDelegate;

public class UDEMainTab extends CMainTab
{
	/**
	 * Each of the three constructors passes its argument to the matching CMainTab constructor and
	 * only adds a trace.
	 */
	public UDEMainTab()
	{
		super();
		Debug.TRACE(" TRACE: UDEMainTab()\n");
	}
	
	public UDEMainTab(boolean terminalOption)
	{
		super(terminalOption);
		Debug.TRACE(" TRACE: UDEMainTab(" + terminalOption + ")\n");
	}
	
	public UDEMainTab(int iFlags)
	{
		super(iFlags);
		Debug.TRACE(" TRACE: UDEMainTab(" + iFlags + ")\n");
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy config)
	{
		Debug.TRACE(" TRACE: UDEMainTab.setDefaults()\n");
	    ICElement cElement = null;
	    
		try
		{
			HashSet<String> set = new HashSet<String>();
			// The preferred delegate is keyed by a set of modes, here only the dialog's current
			// mode such as run or debug.
			set.add(getLaunchConfigurationDialog().getMode());
			ILaunchDelegate preferredDelegate = config.getPreferredDelegate(set);
			
			// If there is no preferred delegate, set it
			if ( null == preferredDelegate )
			{
				config.setPreferredLaunchDelegate(set, UDEInternalLaunchConfiguration.UDE_LAUNCH_CONFIGURATION_TYPE);
			}

			// Read C project name
			String projectName = config.getAttribute("com.obreza.ude.eclipse.cdtinterface.project", (String)null);
			
		    // A name that does not resolve to an existing C project leaves cElement null; a
		    // CoreException from the attribute reads is swallowed with the same result.
		    if (projectName != null)
		    {
		    	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		        ICProject cProject = CCorePlugin.getDefault().getCoreModel().create(project);
		        if ((cProject != null) && (cProject.exists()))
		        {
		          cElement = cProject;
		        }
		      }
		} catch (CoreException e)
		{
		}
	    
		// These CDT attributes are reset to empty strings on every call, whatever cElement turns
		// out to be.
		config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", "");
		config.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", "");
		config.setAttribute("org.eclipse.cdt.launch.COREFILE_PATH", "");

		if (null == cElement)
		{
			cElement = getContext(config, getPlatform(config));
		}
		if (null != cElement)
		{
			initializeCProject(cElement, config);
			initializeProgramName(cElement, config);
		}
		else
		{
			// With no context element, the configuration keeps no mapped resources.
			config.setMappedResources(null);
		}
	}
	
	@Override
	protected ICElement getContext(ILaunchConfiguration config, String platform)
	{
		Debug.TRACE(" TRACE: UDEMainTab.getContext(" + platform + ")\n");
		
		if (isActiveProjectAvailable())
	    {
	      try
	      {
	        IProject activeProject = Activator.getDefault().getHtBridgeServiceProviderProxy().getActiveProject();
	        
	        ICProject cproject = CoreModel.getDefault().getCModel().getCProject(activeProject.getName());
	        if (cproject != null)
	        {
	        	// Only executable binaries count; for example, one executable plus one library
	        	// yields the executable, while two executables yield the project.
	        	IBinary[] bins = cproject.getBinaryContainer().getBinaries();
	            ArrayList<IBinary> results = new ArrayList<IBinary>();
	            for (int j = 0; j < bins.length; j++) {
	            	if (bins[j].isExecutable()) {
	            		results.add(bins[j]);
	            	}
	            }
	            // A single executable is preferred over the project itself
	            if (results.size() == 1) {
	              return CCorePlugin.getDefault().getCoreModel().create(results.get(0).getPath());
	            }
	            return cproject;
	        }
	       } catch (CoreException e)
	       {
	       }
	    }
		
		// Reached when there is no active project, when its C project is null, or when reading the
		// binaries throws CoreException.
		return super.getContext(config, platform);
	}
	
	private boolean isActiveProjectAvailable()
	{
		Debug.TRACE(" TRACE: UDEMainTab.isActiveProjectAvailable()\n");
		
		IHTBridgeServiceProviderProxy HTProxy =
			Activator.getDefault().getHtBridgeServiceProviderProxy();
		
		// Both the proxy and its active project must be non-null.
		if (HTProxy != null)
		{
			if (HTProxy.getActiveProject() != null)
			{
				return true;
			}
		}
		
		return false;
	}
	
	  @Override
	  protected ICProject getCProject()
	  {
		Debug.TRACE(" TRACE: UDEMainTab.getCProject()\n");
		
	    // With an active project, the C project is looked up in the C model by that project's
	    // name; otherwise CDT's own choice applies.
	    if (isActiveProjectAvailable())
	    {
	      IProject activeProject = Activator.getDefault().getHtBridgeServiceProviderProxy().getActiveProject();
	      return CoreModel.getDefault().getCModel().getCProject(activeProject.getName());
	    }
	    return super.getCProject();
	  }
	
}
