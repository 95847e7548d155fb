/*
 * Shows a welcome view made of an embedded SWT browser under a row of six push buttons and an
 * address bar, all placed with a FormLayout. Five buttons turn a selector into a document path
 * through createDocumentPath, which returns null unless checkPath accepts the path; the help
 * button asks the framework manager to open its help instead. The intro page and the plug-in
 * release notes are looked up in the plug-in base directory or copied from the bundle into the
 * workspace location by runnables queued on the delegator's display; each copy then queues a
 * second runnable that loads the page. The browser's location listener stores every top-level URL
 * in the delegator, which saveState writes to the memento and setUDEFrameWorkDelegator reloads.
 * setUDEFrameWorkDelegator must run before a page is resolved or the browser reports a location,
 * since those paths use the delegator.
 */
package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

public class UDEWelcomeControl {
	
	/**
	 * Has no scheme, so checkPath accepts it only through its exact-text test on the
	 * scheme-specific part.
	 */
	private final String PLS_HOME_PAGE = "www.vendor.example";
	
	private final String UDE_DEBUGGER_MAIN_PAGE = "Universal_Debug_Engine.mht";
	
	private final String PLUGIN_RELEASE_NOTES_PAGE = "release_notes.htm";

	/**
	 * Memento key shared by restoreState and saveState.
	 */
	private final static String PersitKeyLastPath = "welcome_last_path";
	
	/**
	 * Selectors for createDocumentPath; each maps to one case of its switch.
	 */
	private final int DEFAULT_PATH = 1;
	
	private final int HELP_PATH = 2;
	
	private final int MANUAL_PATH = 3;
	
	private final int RELEASE_NOTES_PATH = 4;
	
	private final int HOME_PATH = 5;
	
	private final int PLUGIN_RELEASE_PATH = 6;
	
	/**
	 * Button geometry in pixels: the first button spans x 5 to 125 and y 5 to 30, and each next
	 * button starts 5 pixels right of the previous one.
	 */
	private final int BUTTON_WIDTH = 120;
	
	private final int BUTTON_HIGHT = 25;
	
	private final int BUTTON_SPACE = 5;
	
	/**
	 * Moves the address bar 3 pixels below the top of the home button so it sits inside the button
	 * row.
	 */
	private final int ADDRESSBAR_OFFSET = 3;
	
	int m_iIndex;
	
	boolean m_bBusy;
	
	Composite m_Parent;
	
	Text m_LocationBar;
	
	Browser m_Browser;
	
	Button m_ActualVersionButton;
	
	Button m_HelpButton;
	
	Button m_GettingStartedButton;
	
	Button m_HomeButton;
	
	Button m_RelaseNotesButton;
	
	Button m_PluginRelaseNotesButton;
	
	/**
	 * Non-null only when the browser could not be created; then m_Browser stays null and no
	 * buttons or address bar exist.
	 */
	SWTError m_SWTError = null;

	/**
	 * Cached document paths: null means not yet resolved, and once set the getters return them
	 * without looking again.
	 */
	String m_strIntroFilePath = null;
	
	String m_strReleasePath = null;
	
	String m_strHelpPath = null;
	
	String m_strManualPath = null;
	
	String m_strPluginRelaseNotesPath = null;

	/**
	 * Taken from the delegator on the first forceDelayedExecution that finds it unset.
	 */
	private Display m_OwnDisplay = null;
	
	UDEEclipseFrameworkDelegator m_FrameWorkDelegator;
	
	/**
	 * Built once in the constructor so the same instances can be queued again by later lookups.
	 */
	private Runnable m_RunCreateResourceFile = null;
	
	private Runnable m_RunShowIntroBrowserContent = null;
	
	private Runnable m_RunPlugInRelNotesResourceFile = null;
	
	private Runnable m_RunShowPlugInRelNotesBrowserContent = null;
	
	public UDEWelcomeControl(Composite parent) {
		
	    //Save the parent
		m_Parent = parent;
		
	    m_RunCreateResourceFile = new Runnable() {
			public void run() {
				createExternalIntroResource();
			}
		};
		
	    m_RunShowIntroBrowserContent = new Runnable() {
			public void run() {
				showIntroResource();
			}
		};
		
		m_RunPlugInRelNotesResourceFile = new Runnable() {
			public void run() {
				createExternalPlugInReleaseNotesResource();
			}
		};
		
		m_RunShowPlugInRelNotesBrowserContent = new Runnable() {
			public void run() {
				showReleaseNotesResource();
			}
		};
		
		// Browser creation throws SWTError when no native browser is available; the method then
		// shows a label and returns before show(), so the toolbar, address bar and listeners are
		// never built.
		try {
			//Now create the browser object
			m_Browser = new Browser(parent, SWT.BORDER);
		} 
		catch (SWTError e) {
			//For all kind of SWT-Errors we store the error object
			m_SWTError = e;
			// Simply throw up a label telling the user that the browser didn't work
			parent.setLayout(new FillLayout());
			Label label = new Label(parent, SWT.WRAP | SWT.CENTER);
			label.setText("BrowserNotCreated");
			parent.layout(true);
			
			return;
		}
		
		//Ok, finaly show the browser
		show(true, true);
	}
	
	public void setUDEFrameWorkDelegator (UDEEclipseFrameworkDelegator FrameWorkDelegator)
	{
		m_FrameWorkDelegator = FrameWorkDelegator;
		
		// Restores the last page: with none stored the intro page is used, which may only queue
		// its copy and load later; a stored path that checkPath rejects leaves the browser as it
		// is.
		String strLastPath = m_FrameWorkDelegator.getLastIntroPagePath();
		
		if (strLastPath == null)
			
			strLastPath = createDocumentPath(DEFAULT_PATH);
		
		else
			
			if (!checkPath(strLastPath))
				
				strLastPath = null;
		
		// m_Browser is null when browser creation failed in the constructor.
		if (strLastPath != null && m_Browser != null)
		
			m_Browser.setUrl(strLastPath);					
	}

	/**
	 * Static so the caller can read the stored path before a control exists; yields null when the
	 * memento has no value under the key.
	 */
	public static String restoreState(IMemento memento) {
		return memento.getString(PersitKeyLastPath);
	}

	/**
	 * Save the last URL into the memento.
	 * 
	 * @param memento
	 */
	public void saveState(IMemento memento) {
		// Writes the value that the location listener keeps up to date in the delegator.
		memento.putString(PersitKeyLastPath, m_FrameWorkDelegator.getLastIntroPagePath());
	}

	public void dispose() {
		//Nothing to do here
	}

	/**
	 * Provide access to the errorobject, if currently an SWT-Error
	 * was raised.
	 * 
	 * @return SWT-Error object
	 */
	public SWTError getError() {
		return m_SWTError;
	}

	public Browser getBrowser() {
		return m_Browser;
	}

	/**
	 * The buttons are created in one order but placed left to right by their attachments: Main
	 * Features, Help, Manual, Release Notes, PlugIn Release Notes, Home.
	 */
	void show(boolean addressBar, boolean toolBar) {
		FormData data = null;
		
		if (toolBar) {
			
			m_ActualVersionButton = new Button(m_Parent, SWT.PUSH);
			m_ActualVersionButton.setText("UDE Main Features");
			
			m_GettingStartedButton = new Button(m_Parent, SWT.PUSH);
			m_GettingStartedButton.setText("UDE Manual");
			
			m_RelaseNotesButton = new Button(m_Parent, SWT.PUSH);
			m_RelaseNotesButton.setText("UDE Release Notes");
			
			m_HelpButton = new Button(m_Parent, SWT.PUSH);
			m_HelpButton.setText("UDE Help System");
			
			m_PluginRelaseNotesButton = new Button(m_Parent, SWT.PUSH);
			m_PluginRelaseNotesButton.setText("UDE PlugIn Release Notes");
			
			m_HomeButton = new Button(m_Parent, SWT.PUSH);
			m_HomeButton.setText("Vendor Home Page");
			
			FormData Btn0Data = new FormData();
			Btn0Data.top      = new FormAttachment(0, BUTTON_SPACE);
			Btn0Data.bottom   = new FormAttachment(0, BUTTON_HIGHT + BUTTON_SPACE);
			Btn0Data.left     = new FormAttachment(0, BUTTON_SPACE);
			Btn0Data.right    = new FormAttachment(0, BUTTON_WIDTH + BUTTON_SPACE);
			m_ActualVersionButton.setLayoutData(Btn0Data);
			
			FormData Btn1Data = new FormData();
			// Each button copies its left neighbour's top and bottom and starts 5 pixels past its
			// right edge, e.g. Help spans x 130 to 250 and Manual 255 to 375.
			Btn1Data.top      = new FormAttachment(m_ActualVersionButton, 0,  SWT.TOP);
			Btn1Data.bottom   = new FormAttachment(m_ActualVersionButton, 0,  SWT.BOTTOM);
			Btn1Data.left     = new FormAttachment(m_ActualVersionButton, BUTTON_SPACE,  SWT.RIGHT);
			Btn1Data.right    = new FormAttachment(m_ActualVersionButton, BUTTON_WIDTH + BUTTON_SPACE,  SWT.RIGHT);
			m_HelpButton.setLayoutData(Btn1Data);
			
			FormData Btn2Data = new FormData();
			Btn2Data.top      = new FormAttachment(m_HelpButton, 0,  SWT.TOP);
			Btn2Data.bottom   = new FormAttachment(m_HelpButton, 0,  SWT.BOTTOM);
			Btn2Data.left     = new FormAttachment(m_HelpButton, BUTTON_SPACE,  SWT.RIGHT);
			Btn2Data.right    = new FormAttachment(m_HelpButton, BUTTON_WIDTH + BUTTON_SPACE,  SWT.RIGHT);
			m_GettingStartedButton.setLayoutData(Btn2Data);
			
			FormData Btn3Data = new FormData();
			Btn3Data.top      = new FormAttachment(m_GettingStartedButton, 0,  SWT.TOP);
			Btn3Data.bottom   = new FormAttachment(m_GettingStartedButton, 0,  SWT.BOTTOM);
			Btn3Data.left     = new FormAttachment(m_GettingStartedButton, BUTTON_SPACE,  SWT.RIGHT);
			Btn3Data.right    = new FormAttachment(m_GettingStartedButton, BUTTON_WIDTH + BUTTON_SPACE,  SWT.RIGHT);
			m_RelaseNotesButton.setLayoutData(Btn3Data);
			
			FormData Btn5Data = new FormData();
			Btn5Data.top      = new FormAttachment(m_RelaseNotesButton, 0,  SWT.TOP);
			Btn5Data.bottom   = new FormAttachment(m_RelaseNotesButton, 0,  SWT.BOTTOM);
			Btn5Data.left     = new FormAttachment(m_RelaseNotesButton, BUTTON_SPACE,  SWT.RIGHT);
			// The extra 30 pixels make this button 150 wide (x 505 to 655), so Home spans 660 to
			// 780.
			Btn5Data.right    = new FormAttachment(m_RelaseNotesButton, BUTTON_WIDTH + BUTTON_SPACE + 30,  SWT.RIGHT);
			m_PluginRelaseNotesButton.setLayoutData(Btn5Data);
			
			FormData Btn4Data = new FormData();
			Btn4Data.top      = new FormAttachment(m_PluginRelaseNotesButton, 0,  SWT.TOP);
			Btn4Data.bottom   = new FormAttachment(m_PluginRelaseNotesButton, 0,  SWT.BOTTOM);
			Btn4Data.left     = new FormAttachment(m_PluginRelaseNotesButton, BUTTON_SPACE,  SWT.RIGHT);
			Btn4Data.right    = new FormAttachment(m_PluginRelaseNotesButton, BUTTON_WIDTH + BUTTON_SPACE,  SWT.RIGHT);
			m_HomeButton.setLayoutData(Btn4Data);
			
			// One listener serves all six buttons and tells them apart by identity; a null path,
			// from a failed checkPath or a copy still pending, leaves the browser unchanged.
			SelectionListener selectButtonListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					
					String strDocumentPath = null;
					boolean bShownByBrowser = true;
					Button actButton = (Button)event.widget;
					
					if (actButton == m_ActualVersionButton)
						strDocumentPath = createDocumentPath(DEFAULT_PATH);
					else if (actButton == m_RelaseNotesButton)
						strDocumentPath = createDocumentPath(RELEASE_NOTES_PATH);
					else if (actButton == m_HelpButton)
					{
						// Context -1 is handed to the framework manager as is; the browser is not
						// navigated for this button.
						showPlatformHelpFile(-1);
						bShownByBrowser = false;
					}
					else if (actButton == m_GettingStartedButton)
						strDocumentPath = createDocumentPath(MANUAL_PATH);
					else if (actButton == m_HomeButton)
						strDocumentPath = createDocumentPath(HOME_PATH);
					else if (actButton == m_PluginRelaseNotesButton)
						strDocumentPath = createDocumentPath(PLUGIN_RELEASE_PATH);
					
					if (bShownByBrowser)
						if (strDocumentPath != null)
							m_Browser.setUrl(strDocumentPath);
					
					return;
				}
			};
			
			m_ActualVersionButton.addSelectionListener(selectButtonListener);
			m_HelpButton.addSelectionListener(selectButtonListener);
			m_GettingStartedButton.addSelectionListener(selectButtonListener);
			m_RelaseNotesButton.addSelectionListener(selectButtonListener);
			m_PluginRelaseNotesButton.addSelectionListener(selectButtonListener);
			m_HomeButton.addSelectionListener(selectButtonListener);
		}
	
		// Pressing Enter in the bar (DefaultSelection) loads the typed text directly, without
		// createDocumentPath or checkPath.
		if (addressBar){
			m_LocationBar = new Text(m_Parent, SWT.BORDER);
			data = new FormData();
			// Only the top edge is attached vertically, so the bar keeps its preferred height; it
			// fills from 5 pixels right of Home up to 5 pixels from the parent's right edge.
			data.top = new FormAttachment(m_HomeButton, ADDRESSBAR_OFFSET, SWT.TOP);
			data.left = new FormAttachment(m_HomeButton, BUTTON_SPACE,  SWT.RIGHT);
			data.right  = new FormAttachment(100, -BUTTON_SPACE);
			m_LocationBar.setLayoutData(data);
	
			m_LocationBar.addListener(SWT.DefaultSelection, new Listener() {
				public void handleEvent(Event e) {
					m_Browser.setUrl(m_LocationBar.getText());
				}
			});
		}

		//New parent layout for attaching widgets
		m_Parent.setLayout(new FormLayout());

		// With SWT.DEFAULT the top attaches to the bottom of the home button, so the browser
		// starts at y 35 (5 + 25 + 5) and fills the rest of the parent.
		data = new FormData();
		data.left   = new FormAttachment(0,0);
		data.top    = new FormAttachment(m_HomeButton, BUTTON_SPACE, SWT.DEFAULT);
		data.right  = new FormAttachment(100, 0);
		data.bottom = new FormAttachment(100, 0);
		m_Browser.setLayoutData(data);

		if (addressBar || toolBar) {
			
			// Only top-level navigations (event.top) update the bar and the remembered path;
			// frames inside a page are ignored.
			m_Browser.addLocationListener(new LocationListener() {
				public void changed(LocationEvent event) {
					m_bBusy = true;
					
					if (event.top && m_LocationBar != null)
						m_LocationBar.setText(event.location);
					
					if (event.top)
						m_FrameWorkDelegator.setLastIntroPagePath(event.location);
				}
				
				public void changing(LocationEvent event) {
					// Intentionally left blank
				}
			});
		}

		m_Parent.layout(true);

	}

	/**
	 * Focus goes to the address bar first, then the browser, then the parent when neither widget
	 * exists.
	 */
	public void focus() {
		
		if (m_LocationBar != null)
			m_LocationBar.setFocus();
		else if (m_Browser != null)
			m_Browser.setFocus();
		else
			m_Parent.setFocus();
	}
	
	/**
	 * Resolves a selector to a path and returns it only if checkPath accepts it, otherwise null.
	 */
	private String createDocumentPath (int iPathIndex)
	{
		String strPath = "";
		
		switch (iPathIndex)
		{
			case DEFAULT_PATH:
				strPath = getIntroFilePath();
				break;
			case HELP_PATH:
				strPath = getHelpFilePath();
				break;
			case MANUAL_PATH:
				strPath = getManualPath();
				break;
			case RELEASE_NOTES_PATH:
				strPath = getReleaseNotesPath();
				break;
			case HOME_PATH:
				strPath = PLS_HOME_PAGE;
				break;
			// Falls through into default, which only breaks, so the result is the same as with a
			// break.
			case PLUGIN_RELEASE_PATH:
				strPath = getPlugInReleaseNotesPath();
			default:
				break;
		}
		
		if (!checkPath(strPath))
			
			return null;
		
		return strPath;
	}
	
	public void showIntroResource() {
		
		// The view may be closed again before this queued call runs (e.g. with its perspective).
		if (m_strIntroFilePath!=null && !m_Browser.isDisposed()) {
			Debug.TRACE("\n TRACE: UDEWelcomeControl.showIntroResource() m_strIntroFilePath=" + m_strIntroFilePath + "\n");
			// Runs from the runnable that createExternalIntroResource queues once the copy has
			// produced a path.
			m_Browser.setUrl(m_strIntroFilePath);
		}
	}
	
	/**
	 * Queued by createExternalPlugInReleaseNotesResource after its copy succeeded.
	 */
	public void showReleaseNotesResource() {
		
		if (m_strPluginRelaseNotesPath!=null) {
			m_Browser.setUrl(m_strPluginRelaseNotesPath);
		}
	}
	
	/**
	 * asyncExec runs the queued copy only after the current event finishes, so the base directory
	 * is checked first; when the page is found there its path is cached and the queued copy,
	 * seeing a non-null path, does nothing. Otherwise null is returned now and the copy later
	 * stores the workspace path and queues showIntroResource.
	 */
	private String getIntroFilePath() {
		
		if (m_strIntroFilePath == null) {
			forceDelayedExecution(m_RunCreateResourceFile);
			File baseFile = getBaseFile();
			if (baseFile != null) {
				File introFile = new File(baseFile, UDE_DEBUGGER_MAIN_PAGE);
				if (introFile.exists()){
					m_strIntroFilePath = introFile.getPath();
				}
			}
			else {
				// A second copy is queued when there is no base directory; it does nothing if the
				// first run already stored a path.
				forceDelayedExecution(m_RunCreateResourceFile);
			}
		}
		
		return m_strIntroFilePath;
	}
	
	/**
	 * Same scheme as getIntroFilePath, but the extra copy is queued when the base directory lacks
	 * the file.
	 */
	private String getPlugInReleaseNotesPath() {
		
		if (m_strPluginRelaseNotesPath == null) {
			forceDelayedExecution(m_RunPlugInRelNotesResourceFile);
			File baseFile = getBaseFile();
			if (baseFile != null) {
				File releaseNotesFile = new File(baseFile, PLUGIN_RELEASE_NOTES_PAGE);
				if (releaseNotesFile.exists()){
					m_strPluginRelaseNotesPath = releaseNotesFile.getPath();
				}
				else {
					forceDelayedExecution(m_RunPlugInRelNotesResourceFile);
				}
			}
		}
		
		return m_strPluginRelaseNotesPath;
	}
	
	public void createExternalIntroResource () {
		
		// The null test lets repeated queued runs leave an already found or copied path untouched.
		if (m_strIntroFilePath == null) {
			
			try {
				m_strIntroFilePath = createLocalCopyOfPlugInFile(UDE_DEBUGGER_MAIN_PAGE);
			} finally {
				// The show step is queued only when the copy returned a path, so a failed copy
				// leaves the browser unchanged.
				if (m_strIntroFilePath!=null)
					forceDelayedExecution(m_RunShowIntroBrowserContent);
			}
		}
	}
	
	public void createExternalPlugInReleaseNotesResource () {
		
		if (m_strPluginRelaseNotesPath == null) {
			
			try {
				// Same copy-then-queue-show sequence as createExternalIntroResource, for the
				// release notes page.
				m_strPluginRelaseNotesPath = createLocalCopyOfPlugInFile(PLUGIN_RELEASE_NOTES_PAGE);
			} finally {
				if (m_strPluginRelaseNotesPath!=null)
					forceDelayedExecution(m_RunShowPlugInRelNotesBrowserContent);
			}
		}
	}
	
	/**
	 * Copies a bundle entry to a file of the same name in the workspace location, replacing any
	 * existing file, and returns its path. The path is set only after the whole copy; any
	 * NullPointerException or IO error is printed and null is returned.
	 */
	private String createLocalCopyOfPlugInFile(String strMemberFile)
	{
		String strDestinationPath = null;
		FileOutputStream os = null;
    	FileInputStream is = null;
    	try {
    		try {
        		File destFile = new File(Activator.getDefault().getWorkspaceLocation().toString(), strMemberFile);
        		if (destFile.exists()) {
        			destFile.delete();
        		}
        		URL url = Activator.getDefault().getBundle().getEntry('/'+strMemberFile);
        		final int buffersize = 1024;
        		int length;
        		// FileLocator.toFileURL gives a file-system URL for the bundle entry, so it can be
        		// read with a FileInputStream.
        		String originalPackageFile = FileLocator.toFileURL(url).getFile();
        		byte[] buffer = new byte[buffersize];
        		os = new FileOutputStream(destFile.getPath());
        		is = new FileInputStream(originalPackageFile);
        		// Copies in 1024-byte chunks until read reports end of stream.
        		while((length = is.read(buffer)) > 0) {
        			os.write(buffer, 0, length);
        		}
        		strDestinationPath = destFile.getPath();
    		}
    		finally {
    			// The inner finally closes both streams on success and failure; an error from
    			// close reaches the outer catches too.
    			if (is!=null)
    				is.close();
    			if (os!=null)
    				os.close();
    		}
    	} catch (NullPointerException e) {
            e.printStackTrace();
        } 
        catch (FileNotFoundException e) {
    		e.printStackTrace();
    	} 
        catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	return strDestinationPath;
	}

	/**
	 * Path to the help system as provided by the UDE framework manager.
	 * 
	 * @return
	 */
	private String getHelpFilePath()
	{
		// Looked up from the framework manager on demand; the path stays null and is retried later
		// while the delegator or manager is missing. The manual and release notes getters below
		// follow the same rule.
		if (m_strHelpPath == null && m_FrameWorkDelegator != null) {
			UDEFrameWorkManangerObj FrameWorkMananger = m_FrameWorkDelegator.getUDEFrameWorkManangerObj();
			if (FrameWorkMananger != null)
				m_strHelpPath = FrameWorkMananger.getHelpFilePath();
		}
		return m_strHelpPath;
	}
	
	private String getManualPath()
	{
		if (m_strManualPath == null && m_FrameWorkDelegator != null) {
			UDEFrameWorkManangerObj FrameWorkMananger = m_FrameWorkDelegator.getUDEFrameWorkManangerObj();
			if (FrameWorkMananger != null)
				m_strManualPath = FrameWorkMananger.getUDEManualPath();
		}
		return m_strManualPath;
	}
	
	private String getReleaseNotesPath()
	{
		if (m_strReleasePath == null && m_FrameWorkDelegator != null) {
			UDEFrameWorkManangerObj FrameWorkMananger = m_FrameWorkDelegator.getUDEFrameWorkManangerObj();
			if (FrameWorkMananger != null)
				m_strReleasePath = FrameWorkMananger.getReleaseNotesPath();
		}
		return m_strReleasePath;
	}
	
	/**
	 * Call to call up PlatformHelplFile Dialog dependent on ContextIndex
	 * 
	 * @param iHelpContext
	 * @return
	 */
	private boolean showPlatformHelpFile(int iHelpContext)
	{
		// Passes the shell's native handle as an int; the result is false when the delegator or
		// the manager is missing.
		boolean bRetStat = false;
		
		if (m_FrameWorkDelegator != null) {
			UDEFrameWorkManangerObj FrameWorkMananger = m_FrameWorkDelegator.getUDEFrameWorkManangerObj();
			if (FrameWorkMananger != null)
				bRetStat = FrameWorkMananger.showPlattformHelpId((int)m_Parent.getShell().handle, iHelpContext);
		}
		
		return bRetStat;
	}
	
	/**
	 * Queues the runnable to run later on the delegator's display through asyncExec; with no
	 * display it is dropped and false is returned. Needs the delegator set, as it is read whenever
	 * no display is cached.
	 */
	private boolean forceDelayedExecution(Runnable runVar){
		
		if (m_OwnDisplay == null) {
			
			m_OwnDisplay = m_FrameWorkDelegator.getOwnDisplay();
		}
		
		if (m_OwnDisplay != null) {
			
			m_OwnDisplay.asyncExec(runVar);
			return true;
		}
		else
			
			return false;
    }
	
	/**
	 * If a document path will be passed to the system, one can made some checks
	 * in our standard environment to proove, if this path is existing and accessable
	 * on the system. This is only possible for filesystem based pathes, not for
	 * http-based resources.
	 * 
	 * @param strPath
	 * @return
	 */
	private boolean checkPath(String strPath)
	{
		// Order of tests: an existing local file, then a "file:" device form, then an http scheme or
		// a file URL of an existing file, then the exact home page text. Anything else, including
		// text that is not a URI, counts as not reachable.
		if (strPath == null)
			
			return false;
		
		// Set our path into the EclipseSpecific Path Object. This object give us
		// over dependent URI representations an easier life.
		Path path = new Path(strPath);
		// A plain path of an existing local file is accepted at once.
		File filePath = path.toFile();
		
		if (filePath.exists())
			
			return true;
		else {
			
			// For a path with device "file:", the first segment becomes the device of the
			// remaining segments, so a drive segment such as C: is tried as the drive of a local
			// file.
			String actDevname = path.getDevice();
			if (actDevname != null && actDevname.equalsIgnoreCase("file:")) {
				
				String strNewDevice = path.segment(0);
				Path httpPartiallyFilePath = (Path) path.removeFirstSegments(1);
				Path httpFilePath = (Path) httpPartiallyFilePath.setDevice(strNewDevice);
				File httpFile = httpFilePath.toFile();
				
				if (httpFile.exists())
				
					return true;
			}
				
			try {
				
				// Text that does not parse as a URI throws and ends with false.
				URI uri = new URI(strPath);
				// Check on Ressource-Based URLs (http://)
				String scheme = uri.getScheme();
				// Only the exact lowercase scheme http is accepted here, without any access; other
				// schemes go on to the later tests.
				if (scheme != null)
					if (scheme.equals("http")) {
						
						return true;
					}
				// A file URL, as the browser reports its pages, names a file (the device form above
				// is for Windows paths only).
				if (scheme != null && scheme.equals("file") && new File(uri.getPath()).exists())
					
					return true;
				
				// For text without a scheme the scheme-specific part is the whole string, which is
				// how the bare home page text matches.
				String schemespec = uri.getSchemeSpecificPart();
				if (schemespec != null)
					if (schemespec.equals(PLS_HOME_PAGE)) {
						
						return true;
					}
			} catch (URISyntaxException e) {
				// We ignore for the moment an exceotion based on an incorrect parsing.
			}
		}
		
		return false;
	}
	
	/**
	 * Plug-in base directory as given by the delegator; null until setUDEFrameWorkDelegator has
	 * run.
	 */
	private File getBaseFile() {
		if (m_FrameWorkDelegator != null) {
			return m_FrameWorkDelegator.getOwnPlugIn().getBaseFile();
		}
		return null;
	}
}
