/*
 * Acts as a workbench help system that sends F1 help to the UDE framework instead of the Eclipse
 * help UI. The Control, Menu and MenuItem forms of setHelp store a help key as the widget's
 * "org.eclipse.ui.help" data and attach one shared listener. When help is requested, the listener
 * reads that key back, maps it to an integer ID through getUDEHelpId, and passes it with the own
 * window's shell handle to the framework object. setFrameWorkmanangerObj must be called first, or
 * requests are dropped. The display, search and resolve methods do nothing or return false or
 * null.
 */
package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;

import java.net.URL;

import org.eclipse.help.IContext;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Class to integrate UDE on demand help. All UDE help id's have to be defined via one unique point. (Do not change this order!!!)
 * Each registered help key is mapped to an integer help ID, which is passed to the UDE framework to show the help topic.
 */
@SuppressWarnings({ "deprecation", "restriction" })
public class UDEPlugInHelpSystem implements IWorkbenchHelpSystem
{
	// -------------------------------------------------------------------------------------------------------------------------------
    // constants
    // -------------------------------------------------------------------------------------------------------------------------------
	public static final String UDE_HELP_KEY_ROOT 	= "com.obreza.ude.eclipse.help"; //$NON-NLS-1$
	
	// UDE Plug-in help ID's, which will be known by the whole UDE Plug-in implementation
	public final static String HELP_KEY_PREFERENCE_PAGE = "preference_page";
	public final static String HELP_KEY_WELCOME_VIEW = "welcome_view";
	public final static int UDEHELP_IDH_MAIN = 2800;
	public final static int UDEHELP_IDH_PREFERENCE_PAGE = 2805;
	public final static int UDEHELP_IDH_WELCOME_VIEW = 2808;
	public final static int UDEHELP_IDH_HELP_DESKTOP_PROPPAGE = 2850;
	public final static int UDEHELP_IDH_HELP_VIEWFRAME_PROPPAGE = 2851;
	    
    // Default helpkey handling
    public static String PL_HELPSUPPORT = "helpSupport";       //$NON-NLS-1$

    // singleton impl
    private static UDEPlugInHelpSystem instance;

    // Framework access to show help topics
    private UDEFrameWorkManangerObj _FrameWorkmanangerObj = null;

    
    // Creates the single instance on the first call and returns that same object on every later
    // call.
    public static UDEPlugInHelpSystem getInstance()
    {
        if (instance == null)
        	instance = new UDEPlugInHelpSystem();

        return instance;
    }

    public void setFrameWorkmanangerObj(UDEFrameWorkManangerObj FrameWorkManangerObj)
    {
		_FrameWorkmanangerObj = FrameWorkManangerObj;
	}
	
	// For example, "welcome_view" becomes "com.obreza.ude.eclipse.help.welcome_view".
	public static String GetUDEHelpKey(String strHelpId)
	{
		// The key is the root, a dot, then the id, with no check on the id; a null id gives the
		// text "null" after the dot.
		StringBuilder sb = new StringBuilder(UDE_HELP_KEY_ROOT);
		sb.append(".");
		sb.append(strHelpId);
		return sb.toString();
	}

	// A null key gives false; any other key is compared, ignoring case, with the full key built
	// from strHelpId.
	public static boolean isThisUDEHelpKey(String strHelpKey, String strHelpId)
	{
		boolean bRet = false;
		if (null != strHelpKey)
			bRet = strHelpKey.equalsIgnoreCase(GetUDEHelpKey(strHelpId));
		
		return bRet;		
	}
	
	// Unknown or null keys yield 0. For example, "COM.OBREZA.UDE.ECLIPSE.HELP.PREFERENCE_PAGE"
	// matches the preference page key regardless of case and yields 2805.
	public static int getUDEHelpId(String strHelpKey)
	{
		if ( true == isThisUDEHelpKey(strHelpKey, HELP_KEY_PREFERENCE_PAGE) )
			return UDEPlugInHelpSystem.UDEHELP_IDH_PREFERENCE_PAGE;
		else if ( true == isThisUDEHelpKey(strHelpKey, HELP_KEY_WELCOME_VIEW) )
			return UDEPlugInHelpSystem.UDEHELP_IDH_WELCOME_VIEW;
				
		return 0;
	}
	
    private class UDEPlugInHelpListener implements HelpListener 
    {
        public void helpRequested(HelpEvent e)
        {
	        Widget w = e.widget;
	        // The key is read back under the same data name the setHelp methods below store it
	        // under; data of any other type is ignored.
	        Object data = w.getData("org.eclipse.ui.help");

	        if (data instanceof String)
	        {
	            String helpKey = data.toString();
	            // Without the own window (UDE perspective closed) the help gets no parent window (0).
	            IWorkbenchWindow OwnWindow = Activator.getDefault().getOwnWorkbenchWindow();
	            // If no framework object has been set, the request is dropped; a key that
	            // getUDEHelpId does not know reaches the framework as ID 0.
	            if ( null != UDEPlugInHelpSystem.this._FrameWorkmanangerObj )
	            	_FrameWorkmanangerObj.showPlattformHelpId((OwnWindow != null) ? (int)(OwnWindow.getShell().handle) : 0, UDEPlugInHelpSystem.getUDEHelpId(helpKey));
	        }

        }
    };

    // Static, so the listener built by the first getHelpListener call, and the outer instance
    // whose framework object it reads, is shared by every caller.
    private static HelpListener helpListener = null;

    private HelpListener getHelpListener()
    {
        if (helpListener == null)
            helpListener = new UDEPlugInHelpListener();
        return helpListener;
    }

    // None of the display methods below shows anything; help is shown only through the widget
    // listener.
    public void displayContext(IContext context, int x, int y)
    {
    }

    public void displayDynamicHelp()
    {
    }

    public void displayHelp()
    {
    }

    public void displayHelp(String contextId)
    {
    }

    public void displayHelp(IContext context)
    {
    }

    public void displayHelpResource(String href)
    {
    }

    public void displaySearch()
    {
    }

    public boolean hasHelpUI()
    {
        return false;
    }

    public boolean isContextHelpDisplayed()
    {
        return false;
    }

    public URL resolve(String href, boolean documentOnly)
    {
        return null;
    }

    public void search(String expression)
    {
    }

    public void setHelp(IAction action, String contextId)
    {
    	action.setHelpListener(new HelpListener()
        {
            public void helpRequested(HelpEvent e)
            {
            }
        });
    }

    public void setHelp(Control control, String contextId)
    {
		control.setData("org.eclipse.ui.help", contextId);
		// Removing the shared listener before adding it keeps a control that gets setHelp twice
		// from holding it twice, so one F1 press makes one framework call; the newest contextId
		// replaces the old data.
		control.removeHelpListener(this.getHelpListener());
		control.addHelpListener(this.getHelpListener());
    }

    public void setHelp(Menu menu, String contextId)
    {
        // Menus get the same data key and shared listener as controls.
        menu.setData("org.eclipse.ui.help", contextId);
        menu.removeHelpListener(this.getHelpListener());
        menu.addHelpListener(this.getHelpListener());

    }

    public void setHelp(MenuItem item, String contextId)
    {
        item.setData("org.eclipse.ui.help", contextId);
        item.removeHelpListener(this.getHelpListener());
        item.addHelpListener(this.getHelpListener());
    }
}
