/*
 * Shows eight check boxes in three titled groups and keeps them in step with eight boolean keys of
 * the plug-in's preference store. createContents builds and lays out the widgets, fills them from
 * stored values and registers the page's help key. performOk writes each check box back under its
 * key, while performDefaults sets them from the store's defaults without writing. The buttons
 * exist only after createContents, so the other instance methods depend on it running first. The
 * static getters read the same keys straight from the store, so other code can query a setting
 * without this page.
 */
package com.obreza.ude.eclipse;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Class to add preference page support to UDE
 */
public class UDEPreferencepage extends PreferencePage implements IWorkbenchPreferencePage
{
    // -------------------------------------------------------------------------------------------------------------------------------
    // constants
    // -------------------------------------------------------------------------------------------------------------------------------
	public static final String UDE_PREFCONSTANT_SHOW_EDITOR = "com.obreza.ude.eclipse.preference.showeditor"; //$NON-NLS-1$
	/**
	 * Each of these keys is read and written both by the page and by its static getter; a renamed
	 * key no longer finds values already stored under the old name.
	 */
	public static final String UDE_PREFCONSTANT_ACTIVATE_UDE_AFTER_LOAD = "com.obreza.ude.eclipse.preference.activateafterload"; //$NON-NLS-1$
	public static final String UDE_PREFCONSTANT_USE_CDT_BREAKPOINTS = "com.obreza.ude.eclipse.preference.usecdtbreakpoints"; //$NON-NLS-1$
	public static final String UDE_PREFCONSTANT_USE_UDE_BREAKPOINTS = "com.obreza.ude.eclipse.preference.useudebreakpoints"; //$NON-NLS-1$
	public static final String UDE_PREFCONSTANT_RESTORE_UDE_BREAKPOINTS = "com.obreza.ude.eclipse.preference.restoreudebreakpoints"; //$NON-NLS-1$
	public static final String UDE_PREFCONSTANT_APPLY_CDT_BREAKPOINTS_TO_ALL = "com.obreza.ude.eclipse.preference.applycdtbreakpointstoall"; //$NON-NLS-1$
	public static final String UDE_PREFCONSTANT_HIDE_FRAMEWORK = "com.obreza.ude.eclipse.preference.hideframework"; //$NON-NLS-1$
	public static final String UDE_PREFCONSTANT_ASSIGN_DEF_ACTIONS = "com.obreza.ude.eclipse.preference.assigndefaultactions"; //$NON-NLS-1$
	
    // -------------------------------------------------------------------------------------------------------------------------------
    // internal member
    // -------------------------------------------------------------------------------------------------------------------------------
	private Composite m_Comp = null;
	/**
	 * One group per settings area, each with its own FormLayout so that its check boxes are placed
	 * relative to the group, not the page.
	 */
	private Group m_UDEPerspectiveSettings = null;
	private Group m_UDECDTSettings = null;
	private Group m_UDEFrameworkSettings = null;
	// UDE Perspective control elements
	private Button m_ShowEditorCheckbox = null;
	private Button m_ActivateUDEAfterLoad = null;
	// CDT preferences
	private Button m_UseCDTBreakpointsCheckbox = null;
	private Button m_UseUDEBreakpointsCheckbox = null;
	private Button m_RestoreBrpToCDTCheckbox = null;
	private Button m_ApplyBrpToAllDebuggerCheckbox = null;
	// Framwork preferences
	private Button m_HideUDEFrameworkOutsidePersp = null;
	private Button m_AssignDefUDEActionsToDefault = null;
	
	
    public UDEPreferencepage()
    {
    	super();
    }

    /**
     * The title and image are passed on to PreferencePage as given.
     */
    public UDEPreferencepage(String title)
    {
    	super(title);
    }

    public UDEPreferencepage(String title, ImageDescriptor image)
    {
    	super(title, image);
    }

	@Override
	protected Control createContents(Composite parent)
	{
		// m_Comp uses FormLayout, so each group below is placed by the FormData attachments set
		// further down.
		m_Comp = new Composite(parent, SWT.NONE);
		m_Comp.setLayout(new FormLayout());
		
		// Define all groups. Each Group is use for one purpose.
		m_UDEPerspectiveSettings = new Group(m_Comp, SWT.NONE);
		m_UDEPerspectiveSettings.setLayout(new FormLayout());
		m_UDEPerspectiveSettings.setText("UDE perspective settings");
		m_UDECDTSettings = new Group(m_Comp, SWT.NONE);
		m_UDECDTSettings.setLayout(new FormLayout());
		m_UDECDTSettings.setText("UDE CDT interface settings");
		m_UDEFrameworkSettings = new Group(m_Comp, SWT.NONE);
		m_UDEFrameworkSettings.setLayout(new FormLayout());
		m_UDEFrameworkSettings.setText("UDE framework settings");
		
		// Fill the Groups with control elements
		// Perspektive control elements group
		m_ShowEditorCheckbox = new Button(m_UDEPerspectiveSettings, SWT.CHECK);
		m_ShowEditorCheckbox.setText("Show editor area in UDE perspective");
		m_ActivateUDEAfterLoad = new Button(m_UDEPerspectiveSettings, SWT.CHECK);
		m_ActivateUDEAfterLoad.setText("Activate UDE perspective after download of binary pattern");
		// CDT preferences
		m_UseCDTBreakpointsCheckbox = new Button(m_UDECDTSettings, SWT.CHECK);
		m_UseCDTBreakpointsCheckbox.setText("Use breakpoints of C/C++ editors");
		m_UseUDEBreakpointsCheckbox = new Button(m_UDECDTSettings, SWT.CHECK);
		m_UseUDEBreakpointsCheckbox.setText("Use breakpoints saved by UDE workspace");
		m_RestoreBrpToCDTCheckbox = new Button(m_UDECDTSettings, SWT.CHECK);
		m_RestoreBrpToCDTCheckbox.setText("Restore UDE breakpoints to C/C++ editors");
		m_ApplyBrpToAllDebuggerCheckbox = new Button(m_UDECDTSettings, SWT.CHECK);
		m_ApplyBrpToAllDebuggerCheckbox.setText("Apply C/C++ editor breakpoints to all cores");
		// Framwork preferences
		m_HideUDEFrameworkOutsidePersp = new Button(m_UDEFrameworkSettings, SWT.CHECK);
		m_HideUDEFrameworkOutsidePersp.setText("Hide UDE toolbars and menus outside of UDE perspective");
		m_AssignDefUDEActionsToDefault = new Button(m_UDEFrameworkSettings, SWT.CHECK);
		m_AssignDefUDEActionsToDefault.setText("Integrate default UDE functions into Eclipse standard actions/menus");
		
		// Layout Changes for better readability
		final int iControlSpace = 5;
		FormData Button1Data = new FormData();
		Button1Data.top = new FormAttachment(0, iControlSpace);
		Button1Data.left = new FormAttachment(0, iControlSpace);
		Button1Data.right = new FormAttachment(100, -iControlSpace);
		m_ShowEditorCheckbox.setLayoutData(Button1Data);
		FormData Button8Data = new FormData();
		// Attached to the bottom edge of the check box above plus 5 pixels, so the check boxes
		// stack in order; moving one means updating the attachment of the one below it.
		Button8Data.top = new FormAttachment(m_ShowEditorCheckbox, iControlSpace, SWT.BOTTOM);
		Button8Data.left = new FormAttachment(0, iControlSpace);
		Button8Data.right = new FormAttachment(100, -iControlSpace);
		m_ActivateUDEAfterLoad.setLayoutData(Button8Data);
		// Layout preference settings for UDE perspective elements
		FormData PerspectiveSettingsData = new FormData();
		PerspectiveSettingsData.top = new FormAttachment(0, iControlSpace);
		// The group's height is fixed, not derived from its contents: top at 5 and bottom at
		// 2*5+60 = 70 pixels from the page top give 65 pixels for its two check boxes. A third
		// check box here would need a larger offset or it would fall outside the group.
		PerspectiveSettingsData.bottom = new FormAttachment(0, 2*iControlSpace+60);
		PerspectiveSettingsData.left = new FormAttachment(0, iControlSpace);
		PerspectiveSettingsData.right = new FormAttachment(100, -iControlSpace);
		m_UDEPerspectiveSettings.setLayoutData(PerspectiveSettingsData);
		
		// Layout all CDT related control elements
		FormData Button2Data = new FormData();
		// Inside the CDT group the first check box sits 5 pixels below the group's client area
		// top; the next three each hang from the one above.
		Button2Data.top = new FormAttachment(0,iControlSpace);
		Button2Data.left = new FormAttachment(0, iControlSpace);
		Button2Data.right = new FormAttachment(100, -iControlSpace);
		m_UseCDTBreakpointsCheckbox.setLayoutData(Button2Data);
		FormData Button3Data = new FormData();
		Button3Data.top = new FormAttachment(m_UseCDTBreakpointsCheckbox, iControlSpace, SWT.BOTTOM);
		Button3Data.left = new FormAttachment(0, iControlSpace);
		Button3Data.right = new FormAttachment(100, -iControlSpace);
		m_UseUDEBreakpointsCheckbox.setLayoutData(Button3Data);
		FormData Button4Data = new FormData();
		Button4Data.top = new FormAttachment(m_UseUDEBreakpointsCheckbox, iControlSpace, SWT.BOTTOM);
		Button4Data.left = new FormAttachment(0, iControlSpace);
		Button4Data.right = new FormAttachment(100, -iControlSpace);
		m_RestoreBrpToCDTCheckbox.setLayoutData(Button4Data);
		FormData Button5Data = new FormData();
		Button5Data.top = new FormAttachment(m_RestoreBrpToCDTCheckbox, iControlSpace, SWT.BOTTOM);
		Button5Data.left = new FormAttachment(0, iControlSpace);
		Button5Data.right = new FormAttachment(100, -iControlSpace);
		m_ApplyBrpToAllDebuggerCheckbox.setLayoutData(Button5Data);
		// Layout preference settings for UDE CDT interface
		FormData CDTSettingsData = new FormData();
		// Both edges hang from the perspective group's bottom: top at +5 and bottom at +(2*5)+100
		// = +110, so this group is 105 pixels tall for its four check boxes and moves whenever the
		// perspective group does.
		CDTSettingsData.top = new FormAttachment(m_UDEPerspectiveSettings, iControlSpace, SWT.BOTTOM);
		CDTSettingsData.bottom = new FormAttachment(m_UDEPerspectiveSettings, (2*iControlSpace)+100, SWT.BOTTOM);
		CDTSettingsData.left = new FormAttachment(0, iControlSpace);
		CDTSettingsData.right = new FormAttachment(100, -iControlSpace);
		m_UDECDTSettings.setLayoutData(CDTSettingsData);
		
		FormData Button6Data = new FormData();
		Button6Data.top = new FormAttachment(0,iControlSpace);
		Button6Data.left = new FormAttachment(0, iControlSpace);
		Button6Data.right = new FormAttachment(100, -iControlSpace);
		m_HideUDEFrameworkOutsidePersp.setLayoutData(Button6Data);
		FormData Button7Data = new FormData();
		Button7Data.top = new FormAttachment(m_HideUDEFrameworkOutsidePersp, iControlSpace, SWT.BOTTOM);
		Button7Data.left = new FormAttachment(0, iControlSpace);
		Button7Data.right = new FormAttachment(100, -iControlSpace);
		m_AssignDefUDEActionsToDefault.setLayoutData(Button7Data);
		// Layout preference settings for UDE framework elements
		FormData FrameworkSettingsData = new FormData();
		// Same scheme as the CDT group: from the CDT group's bottom, top at +5 and bottom at +70,
		// giving 65 pixels for two check boxes, so the three groups chain from top to bottom.
		FrameworkSettingsData.top = new FormAttachment(m_UDECDTSettings, iControlSpace, SWT.BOTTOM);
		FrameworkSettingsData.bottom = new FormAttachment(m_UDECDTSettings, (2*iControlSpace)+60, SWT.BOTTOM);
		FrameworkSettingsData.left = new FormAttachment(0, iControlSpace);
		FrameworkSettingsData.right = new FormAttachment(100, -iControlSpace);
		m_UDEFrameworkSettings.setLayoutData(FrameworkSettingsData);
		
		// Initialize all control values
		initializeValues();
		// Integration of UDE preference page into Eclipse help system
		Activator.getHelpInstance().setHelp(getControl(), UDEPlugInHelpSystem.GetUDEHelpKey(UDEPlugInHelpSystem.HELP_KEY_PREFERENCE_PAGE));		
		// initializeValues runs above only after every button exists, since it sets each one. The
		// help key registered there is the one getUDEHelpId maps to UDEHELP_IDH_PREFERENCE_PAGE
		// (2805).
		return m_Comp;
	}

	/**
	 * Nothing is taken from the workbench; the store comes from doGetPreferenceStore.
	 */
	@Override
	public void init(IWorkbench workbench)
	{
	}

	/**
	 * Copies each check box state to the store under its key, then lets PreferencePage finish.
	 * This dereferences the buttons, so it relies on createContents having run. All eight keys
	 * appear here, in performDefaults and in initializeValues; a setting left out of any one of
	 * them would not round-trip.
	 */
	@Override
	public boolean performOk()
	{
		final IPreferenceStore store = getPreferenceStore();
		store.setValue(UDE_PREFCONSTANT_SHOW_EDITOR, m_ShowEditorCheckbox.getSelection());
		store.setValue(UDE_PREFCONSTANT_ACTIVATE_UDE_AFTER_LOAD, m_ActivateUDEAfterLoad.getSelection());
		store.setValue(UDE_PREFCONSTANT_USE_CDT_BREAKPOINTS, m_UseCDTBreakpointsCheckbox.getSelection());
		store.setValue(UDE_PREFCONSTANT_USE_UDE_BREAKPOINTS, m_UseUDEBreakpointsCheckbox.getSelection());
		store.setValue(UDE_PREFCONSTANT_RESTORE_UDE_BREAKPOINTS, m_RestoreBrpToCDTCheckbox.getSelection());
		store.setValue(UDE_PREFCONSTANT_HIDE_FRAMEWORK, m_HideUDEFrameworkOutsidePersp.getSelection());
		store.setValue(UDE_PREFCONSTANT_ASSIGN_DEF_ACTIONS, m_AssignDefUDEActionsToDefault.getSelection());
		store.setValue(UDE_PREFCONSTANT_APPLY_CDT_BREAKPOINTS_TO_ALL, m_ApplyBrpToAllDebuggerCheckbox.getSelection());
		
		return super.performOk();
	}

	/**
	 * Only the check boxes change, to the store's default values; nothing is written until
	 * performOk. A key with no registered default reads as false.
	 */
	@Override
	protected void performDefaults()
	{
		final IPreferenceStore store = getPreferenceStore();
		m_ShowEditorCheckbox.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_SHOW_EDITOR));
		m_ActivateUDEAfterLoad.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_ACTIVATE_UDE_AFTER_LOAD));
		m_UseCDTBreakpointsCheckbox.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_USE_CDT_BREAKPOINTS));
		m_UseUDEBreakpointsCheckbox.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_USE_UDE_BREAKPOINTS));
		m_RestoreBrpToCDTCheckbox.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_RESTORE_UDE_BREAKPOINTS));
		m_HideUDEFrameworkOutsidePersp.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_HIDE_FRAMEWORK));
		m_AssignDefUDEActionsToDefault.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_ASSIGN_DEF_ACTIONS));
		m_ApplyBrpToAllDebuggerCheckbox.setSelection(store.getDefaultBoolean(UDE_PREFCONSTANT_APPLY_CDT_BREAKPOINTS_TO_ALL));
		
		super.performDefaults();
	}

	/**
	 * getPreferenceStore falls back to this when no store was set on the page, so the page edits
	 * the same Activator store the static getters read.
	 */
	@Override
	protected IPreferenceStore doGetPreferenceStore()
	{
		return Activator.getDefault().getPreferenceStore();
	}

	/**
	 * Loads the current stored values, which fall back to the defaults for keys never set; a key
	 * with neither value nor default reads as false.
	 */
	private void initializeValues()
	{
		final IPreferenceStore store = getPreferenceStore();
		m_ShowEditorCheckbox.setSelection(store.getBoolean(UDE_PREFCONSTANT_SHOW_EDITOR));
		m_ActivateUDEAfterLoad.setSelection(store.getBoolean(UDE_PREFCONSTANT_ACTIVATE_UDE_AFTER_LOAD));
		m_UseCDTBreakpointsCheckbox.setSelection(store.getBoolean(UDE_PREFCONSTANT_USE_CDT_BREAKPOINTS));
		m_UseUDEBreakpointsCheckbox.setSelection(store.getBoolean(UDE_PREFCONSTANT_USE_UDE_BREAKPOINTS));
		m_RestoreBrpToCDTCheckbox.setSelection(store.getBoolean(UDE_PREFCONSTANT_RESTORE_UDE_BREAKPOINTS));
		m_HideUDEFrameworkOutsidePersp.setSelection(store.getBoolean(UDE_PREFCONSTANT_HIDE_FRAMEWORK));
		m_AssignDefUDEActionsToDefault.setSelection(store.getBoolean(UDE_PREFCONSTANT_ASSIGN_DEF_ACTIONS));
		m_ApplyBrpToAllDebuggerCheckbox.setSelection(store.getBoolean(UDE_PREFCONSTANT_APPLY_CDT_BREAKPOINTS_TO_ALL));
	}
	
	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True if showing the editor area in the UDE perspective is required
	 */
	public static boolean ShowEditorAreaByDefault()
	{
		// If the Activator gives no store, the getter reports false instead of failing; each
		// static getter below follows the same pattern.
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_SHOW_EDITOR);
		else
			return false;		
	}
	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True if activate perspective after download of pattern is required
	 */
	public static boolean ActivateUDEAfterLoad()
	{
		// Read on its own key; no other setting in this class affects its value.
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_ACTIVATE_UDE_AFTER_LOAD);
		else
			return false;			
	}
	
	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True Use CDT breakpoints and also map it to the core.
	 */
	public static boolean UseCDTBreakpoints()
	{
		// This key and the one read by UseUDEBreakpoints are separate check boxes, and nothing in
		// this class stops both from being true or both false.
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_USE_CDT_BREAKPOINTS);
		else
			return false;			
	}
	
	
	
	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True Use UDE breakpoints to control the core.
	 */
	public static boolean UseUDEBreakpoints()
	{
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_USE_UDE_BREAKPOINTS);
		else
			return false;			
	}
	
	
	
	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True Restore UDE breakpoints to CDT editors, too.
	 */
	public static boolean RestoreUDEBreakpointsToCDTEditors()
	{
		// Read independently of UseUDEBreakpoints; this class does not combine the two settings.
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_RESTORE_UDE_BREAKPOINTS);
		else
			return false;			
	}
	

	
	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True if hiding UDE framework control elements outside UDE perspective is required
	 */
	public static boolean HideFrameworkOutsideOwnPerspective()
	{
		// Reports false both when the box was never checked and when no store is available.
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_HIDE_FRAMEWORK);
		else
			return false;			
	}
	

	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True if binding UDE framework control elements to defaults actions is required.
	 */
	public static boolean AssignUDEButtonsToDefActions()
	{
		// Like the other getters, this reads the stored value, which changes only after performOk
		// on the page.
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_ASSIGN_DEF_ACTIONS);
		else
			return false;			
	}
	

	/**
	 * Static preference access method to get defined UDE preference information
	 * 
	 * @return True apply CDT breakpoints to all debugger cores.
	 */
	public static boolean ApplyCDTBreakpointsToAllCores()
	{
		// The page writes this key last in performOk, but that order does not change the value
		// read here.
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (null != store)
			return store.getBoolean(UDE_PREFCONSTANT_APPLY_CDT_BREAKPOINTS_TO_ALL);
		else
			return false;			
	}
	
}
