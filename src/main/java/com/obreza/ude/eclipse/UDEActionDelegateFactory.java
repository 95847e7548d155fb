package com.obreza.ude.eclipse;

import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.internal.WorkbenchImages;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.internal.actions.CommandAction;
import org.eclipse.ui.internal.util.PrefUtil;
import org.eclipse.ui.services.IServiceLocator;

/**
 * Factory that creates the pre-defined global Eclipse actions to which UDE
 * commands can be delegated, and the UDE specific About and Help actions.
 * 
 * Only the commands named by the UDE_DELEGATE_* constants can get delagated.
 * 
 *
 */
@SuppressWarnings("restriction")
public class UDEActionDelegateFactory {

	
	// Reference to the UDEEclipseFrameworkDelegator
	private UDEEclipseFrameworkDelegator  m_FrameWorkDelegator = null;

	
	/**
	 * Adds IWorkbenchAction to CommandAction so that command-backed actions fit the
	 * ActionFactory.create return type.
	 */
	private static class WorkbenchCommandAction extends CommandAction implements
            IWorkbenchAction {
        /**
         * Creates a new instance of <code>CommandAction</code> with the
         * supplied command identifier in the given window.
         * 
         * @param commandIdIn
         *            The command identifier for which this action is created;
         *            This value is expected to not be <code>null</code>.
         * @param window
         *            The window in which this action is working; this value
         *            must not be <code>null</code>.
         */
        public WorkbenchCommandAction(final String commandIdIn,
                final IWorkbenchWindow window) {
            super(window, commandIdIn);
        }
        
        
        /**
         * Creates a new instance of this class.
         * @param commandIdIn
         *            The command identifier to be executed when the action
         *            runs.
         * @param parameterMap
         *            The map of parameter names to values (Strings) for the
         *            command.
         * @param serviceLocator
         *            The service locator for this action; must not be
         *            <code>null</code>.
         */
        public WorkbenchCommandAction(
                final String commandIdIn,
                final Map parameterMap,
                final IServiceLocator serviceLocator) {
            super(serviceLocator, commandIdIn, parameterMap);
        }        
    }
	
	
	//Now all static definitions for command action id and UI stings
	
	/** Display "About U.D.E" action. */
	public static final ActionFactory ABOUT_UDE = new ActionFactory(
			"about") {  //$NON-NLS-1$

		@Override
		public IWorkbenchAction create(final IWorkbenchWindow window) {
			// A null window is rejected here, matching the contract of the standard factories.
			if (window == null) {
				throw new IllegalArgumentException();
			}
			final WorkbenchCommandAction action = new WorkbenchCommandAction(
					"org.eclipse.ui.help.aboutAction", window); //$NON-NLS-1$
			
			// Replaces the command-derived id with the factory id "about".
			action.setId(getId());
			
			action.setText(NLS.bind(WorkbenchMessages.AboutAction_text,
							UDE_PRODUCT_NAME));
			action.setToolTipText(NLS.bind(WorkbenchMessages.AboutAction_toolTip,
							UDE_PRODUCT_NAME));			
			
			
			window.getWorkbench().getHelpSystem().setHelp(action,
					"org.eclipse.ui.about_action_context"); //$NON-NLS-1$
			return action;
		}
	};

	/** Display help topics action. */
	public static final ActionFactory UDE_HELP_TOPICS = new ActionFactory(
			"helpContents") { //$NON-NLS-1$

		@Override
		public IWorkbenchAction create(final IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			final WorkbenchCommandAction action = new WorkbenchCommandAction(
					"org.eclipse.ui.help.helpContents", window); //$NON-NLS-1$

			action.setId(getId());
			final String overrideText = PrefUtil.getAPIPreferenceStore()
            .getString(
                    "helpContentsActionText"); //$NON-NLS-1$
			// An empty preference value means no override, so the default workbench strings are
			// used.
			if ("".equals(overrideText)) { //$NON-NLS-1$
				action.setText(WorkbenchMessages.HelpContentsAction_text);
				action.setToolTipText(WorkbenchMessages.HelpContentsAction_toolTip);
			} else {
				action.setText(overrideText);				
				// The tooltip drops the mnemonic markers that belong in menu text.
				action.setToolTipText(Action.removeMnemonics(overrideText));
			}

			//WorkbenchImages.getImageDescriptor(IMG_ETOOL_HELP_CONTENTS) is set as action image
			action.setImageDescriptor(WorkbenchImages
                    .getImageDescriptor("IMG_ETOOL_HELP_CONTENTS")); //$NON-NLS-1$
			
			
			window.getWorkbench().getHelpSystem().setHelp(action,
					"org.eclipse.ui.help_contents_action_context"); //$NON-NLS-1$
			return action;
		}
	};
		
	
	/**
	 * Create a new UDEActionDelegateFactory and map the according UDEEclipseFrameWorkDelegator class
	 * which supports the required funtions of the UDEActionDelegateFactory
	 * @param FrameWorkDelegator
	 */
	public UDEActionDelegateFactory(final UDEEclipseFrameworkDelegator FrameWorkDelegator){ 
		m_FrameWorkDelegator = FrameWorkDelegator;
	}
	

	/**
	 * Check this entry must be represented internally with a UDEAction object OR
	 * the eclips Standard action must be used
	 *
	 * @param strUniqueUDEDescriptor
	 *            unique UDE command id, as retrieved from the
	 *            UDEFrameWorkManangerObj
	 * @param action
	 *            (UDEAction) that will perform the delegation functions            
	 * @return a IWorkbenchAction that will execute the required action or null if not a supported Delegate
	 */
	public IWorkbenchAction CheckForDelegatedAction(final String strUniqueUDEDescriptor, final UDEAction action){
			
		// Stays null for unknown names, for About, for a missing window, or when delegation is
		// turned off.
		IWorkbenchAction DelegatedAction= null;


		final WorkbenchWindow wbWindow= GetOwnWorkbenchWindow();
		final String strDelegationType= CrackUniqueUDEDescriptor(strUniqueUDEDescriptor);

		if(strDelegationType != null){
			if(wbWindow != null){						
				// Names are matched case-insensitively.
				if(strDelegationType.equalsIgnoreCase(UDE_DELEGATE_EXPORT_FILE)){
					DelegatedAction= ActionFactory.EXPORT.create(wbWindow);  
				}else if (strDelegationType.equalsIgnoreCase(UDE_DELEGATE_PRINT)){
					DelegatedAction= ActionFactory.PRINT.create(wbWindow);				
				}else if (strDelegationType.equalsIgnoreCase(UDE_DELEGATE_EXIT)){
					DelegatedAction= ActionFactory.QUIT.create(wbWindow);	
				}else if (strDelegationType.equalsIgnoreCase(UDE_DELEGATE_ABOUT)){
					// About is not delegated
				}else if(strDelegationType.equalsIgnoreCase(UDE_DELEGATE_UNDO)){
					DelegatedAction= ActionFactory.UNDO.create(wbWindow);  
				}else if (strDelegationType.equalsIgnoreCase(UDE_DELEGATE_CUT)){
					DelegatedAction= ActionFactory.CUT.create(wbWindow);				
				}else if (strDelegationType.equalsIgnoreCase(UDE_DELEGATE_COPY)){
					DelegatedAction= ActionFactory.COPY.create(wbWindow);	
				}else if (strDelegationType.equalsIgnoreCase(UDE_DELEGATE_PASTE)){
					DelegatedAction= ActionFactory.PASTE.create(wbWindow);
				}else if (strDelegationType.equalsIgnoreCase(UDE_DELEGATE_SELECT_ALL)){
					DelegatedAction= ActionFactory.SELECT_ALL.create(wbWindow);
				}
				
			}
		}

		return DelegatedAction;
	}

	
	
	
	/**
	 * Check if this entry must be used for a delegated command
	 *
	 * @param strUniqueUDEDescriptor
	 *            unique UDE command id, as retrieved from the
	 *            UDEFrameWorkManangerObj
	 * @return the command name, if the unique UDE command id matches the
	 *         defined matching string and a registaged UDE command
	 */
	private String CrackUniqueUDEDescriptor(final String strUniqueUDEDescriptor){
		
		String strUDEDelegationName=null;
		
		// When the preference is off, no command is delegated at all.
		final boolean bUseDelegatedAction= UDEPreferencepage.AssignUDEButtonsToDefActions();
		
		if(bUseDelegatedAction){						
			// The descriptor must start with the stem; a stem somewhere later does not count.
			final int iIndex=strUniqueUDEDescriptor.indexOf(UDE_DELEGATE_STEM);
			if(0==iIndex){
				// The +1 skips one further character after the stem. For "UDE_Workspace_X12_Copy"
				// this gives "12_Copy", and the text after its first "_" yields "Copy".
				final String strVariablePart= strUniqueUDEDescriptor.substring(UDE_DELEGATE_STEM.length()+1);
				// The first underscore is taken, so "Select_All" only
				// survives if exactly one underscore-free token stands before it.
				final int iFirstUnderscore= strVariablePart.indexOf("_");
				if(-1 != iFirstUnderscore ){
					final String strPotentialDelegationName= strVariablePart.substring(iFirstUnderscore+1);
					strUDEDelegationName= strPotentialDelegationName.trim();
				}
			}			
		}
		
		return strUDEDelegationName;
	}
	
	
	/**
	 * Get the workbench window of this plugin
	 *
	 * @return the workbench window of this plugin
	 */
	private WorkbenchWindow GetOwnWorkbenchWindow(){		
		 // The cast fails if the delegator returns a window of any other implementation.
		 return (WorkbenchWindow)m_FrameWorkDelegator.getOwnWorkbenchWindow();
	}
	
	
	/**
	 * The name of the UDE product as it should appear in the about string
	 */
	private static final String UDE_PRODUCT_NAME= "Universal Debug Engine"; 
	

	/**
	 * Prefix of all UDE command ids that can be delegated
	 */
	private static final String UDE_DELEGATE_STEM= "UDE_Workspace_";

	/**
	 * Steme to create a file export delegation command
	 */
	private static final String UDE_DELEGATE_EXPORT_FILE= "Export_view_content";
	
	/**
	 * Steme to create a print delegation command
	 */
	private static final String UDE_DELEGATE_PRINT= "Print";

	
	/**
	 * Steme to create a exit delegation command
	 */
	private static final String UDE_DELEGATE_EXIT= "Exit";
	
	/**
	 * Steme to create a Help with About delegation command
	 */
	private static final String UDE_DELEGATE_ABOUT= "About";

	
	/**
	 * Steme to create a Undo delegation command
	 */
	private static final String UDE_DELEGATE_UNDO= "Undo";
	
	/**
	 * Steme to create a Cut delegation command
	 */
	private static final String UDE_DELEGATE_CUT= "Cut";

	/**
	 * Steme to create a Copy delegation command
	 */
	private static final String UDE_DELEGATE_COPY= "Copy";

	/**
	 * Steme to create a Paste delegation command
	 */
	private static final String UDE_DELEGATE_PASTE= "Paste";

	/**
	 * Steme to create a Select All delegation command
	 */
	private static final String UDE_DELEGATE_SELECT_ALL= "Select_All";
	
	
}
