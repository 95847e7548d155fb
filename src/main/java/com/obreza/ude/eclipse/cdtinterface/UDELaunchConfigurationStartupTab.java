/*
 * Builds and drives the "UDE Startup" launch-configuration tab: three path fields (workspace file,
 * target configuration file, diagnostic output file), their buttons and two status labels,
 * arranged with a FormLayout. Button handlers and text modify listeners pass changes to a shared
 * UDELaunchConfigurationSettings object in m_ConfigurationSettings, then copy its values back into
 * the text boxes and refresh the status labels and export-button state. The debug framework sets
 * the call order: createControl builds the widgets, initializeFrom or setDefaults then creates the
 * settings object the handlers use, performApply writes it back, and isValid checks a separate
 * settings object built from the configuration it receives. A workbench connector, fetched lazily
 * from the plug-in activator, is handed to the settings for its dialogs and validation.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;
import com.obreza.ude.eclipse.udeinterface.IUDEWorkbenchConnector;

import java.io.File;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/*
* This ILaunchConfigurationTab implementation of the "UDE Startup" tab contains:
*
*    1) Textbox and Buttons to browse, create, import and export the UDE workspace file,
*       plus a status message for the workspace file.
*    2) Textbox and Buttons to browse, create and export the UDE target configuration file,
*       plus a status message for the target configuration file.
*    3) Textbox and Button to set Diagnostic output file
*
*/
public class UDELaunchConfigurationStartupTab extends AbstractLaunchConfigurationTab
{
    /**
     * Root control of the tab, registered with setControl; it is also passed as the parent for the
     * connector's dialogs and to every settings object.
     */
    private Composite m_Composite = null;

    private Label m_Label1 = null;
    private Label m_Label2 = null;
    private Label m_Label3 = null;
    private Label m_Label4 = null;
    private Label m_Label5 = null;
    /**
     * m_Label6 and m_Label7 are fixed captions, while m_Label3 and m_Label4 (created with
     * SWT.BORDER and no initial text) show the workspace and configuration status messages.
     */
    private Label m_Label6 = null;
    private Label m_Label7 = null;

    private Text m_WorkspaceFilePath = null;
    private Text m_ConfigrationFilePath = null;
    private Text m_DiagnosticFilePath = null;

    private Button m_WorkspaceFilePathBrowseButton = null;
    private Button m_WorkspaceFilePathCreateButton = null;
    private Button m_WorkspaceFilePathImportButton = null;
    private Button m_WorkspaceFilePathExportButton = null;

    private Button m_ConfigrationFilePathBrowseButton = null;
    private Button m_ConfigrationFilePathExportButton = null;
    private Button m_ConfigrationFilePathCreateButton = null;

    private Button m_DiagnosticFilePathBrowseButton = null;

    /**
     * Cached by getWorkbenchConnector; stays null until the activator is available, so callers
     * must go through that getter before reading this field directly.
     */
    private CDTWorkbenchConnector m_WorkbenchConnector = null;

    /**
     * Null until initializeFrom or setDefaults runs; both replace it with a fresh object, so the
     * text boxes and handlers always work on the settings of the configuration most recently
     * loaded or defaulted.
     */
    private UDELaunchConfigurationSettings m_ConfigurationSettings = null;

    /**
    *
    * @param parent
    *
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
    */
    public void createControl(Composite parent)
    {
        // The child composite takes the parent's font so that labels and buttons match the
        // surrounding launch dialog.
        Font font = parent.getFont();
        m_Composite = new Composite(parent, SWT.NONE);
        setControl(m_Composite);
        m_Composite.setLayout(new FormLayout());
        m_Composite.setFont(font);

        // All widgets are created before any FormData is assigned, because the attachments below
        // refer to sibling controls that must already exist.
        m_WorkspaceFilePathBrowseButton = new Button (m_Composite, SWT.PUSH);
        m_WorkspaceFilePathBrowseButton.setText("Browse Workspace");
        m_WorkspaceFilePathCreateButton = new Button (m_Composite, SWT.PUSH);
        m_WorkspaceFilePathCreateButton.setText("New Workspace");
        m_WorkspaceFilePathImportButton = new Button (m_Composite, SWT.PUSH);
        m_WorkspaceFilePathImportButton.setText("Import Workspace");
        m_WorkspaceFilePathExportButton = new Button (m_Composite, SWT.PUSH);
        m_WorkspaceFilePathExportButton.setText("Export Workspace");

        m_ConfigrationFilePathBrowseButton = new Button (m_Composite, SWT.PUSH);
        m_ConfigrationFilePathBrowseButton.setText("Browse Configuration");
        m_ConfigrationFilePathExportButton = new Button (m_Composite, SWT.PUSH);
        m_ConfigrationFilePathExportButton.setText("Export Configuration");
        m_ConfigrationFilePathCreateButton = new Button (m_Composite, SWT.PUSH);
        m_ConfigrationFilePathCreateButton.setText("Create Configuration");

        m_DiagnosticFilePathBrowseButton = new Button (m_Composite, SWT.PUSH);
        m_DiagnosticFilePathBrowseButton.setText("Browse Output File");

        m_Label1 = new Label(m_Composite, SWT.NONE);
        m_Label1.setAlignment(SWT.LEFT);
        m_Label1.setText("Select UDE Workspace File:");
        m_Label2 = new Label(m_Composite, SWT.NONE);
        m_Label2.setAlignment(SWT.LEFT);
        m_Label2.setText("Select UDE Target Configuration File:");
        // m_Label3 and m_Label4 receive their text only later, from updateWorkspaceExistingDetails
        // and updateConfigFileExistingDetails.
        m_Label3 = new Label(m_Composite, SWT.BORDER);
        m_Label3.setAlignment(SWT.LEFT);
        m_Label4 = new Label(m_Composite, SWT.BORDER);
        m_Label4.setAlignment(SWT.LEFT);
        m_Label5 = new Label(m_Composite, SWT.NONE);
        m_Label5.setAlignment(SWT.LEFT);
        m_Label5.setText("Select UDE Diagnostic Output File:");
        m_Label6 = new Label(m_Composite, SWT.NONE);
        m_Label6.setAlignment(SWT.LEFT);
        m_Label6.setText("UDE Workspace File Status Message:");
        m_Label7 = new Label(m_Composite, SWT.NONE);
        m_Label7.setAlignment(SWT.LEFT);
        m_Label7.setText("UDE Target Configuration File Status Message:");

        m_WorkspaceFilePath = new Text(m_Composite, SWT.BORDER);
        m_ConfigrationFilePath = new Text(m_Composite, SWT.BORDER);
        m_DiagnosticFilePath = new Text(m_Composite, SWT.BORDER);

        // Pixel constants for the layout: gap between controls, width of the button column, button
        // height, how far a button sticks out above and below its text field, and extra gap
        // between the three groups.
        int iControlSpace = 5;
        int iButtonSize = 130;
        int iControlHeight = 24;
        int iTextHightDiff = 2;
        int iGroupSpace = 10;

        // The first caption spans the full width with a 5 px margin on both sides and anchors the
        // rest of the form.
        FormData Label1Data = new FormData();
        Label1Data.top = new FormAttachment(0, iControlSpace);
        Label1Data.left = new FormAttachment(0, iControlSpace);
        Label1Data.right = new FormAttachment(100, -iControlSpace);
        m_Label1.setLayoutData(Label1Data);

        FormData WorkspaceFilePathData = new FormData();
        WorkspaceFilePathData.top = new FormAttachment(m_Label1, iControlSpace, SWT.BOTTOM);
        WorkspaceFilePathData.left = new FormAttachment(m_Label1, 0, SWT.LEFT);
        // The text field stops 130 + 2 * 5 = 140 px short of the right edge, which leaves room for
        // the 130 px button column plus a 5 px gap on each side.
        WorkspaceFilePathData.right = new FormAttachment(100, -iButtonSize - 2 * iControlSpace);
        // With the top at caption bottom + 5 and the bottom at caption bottom + 5 + 24 - 2 * 2 =
        // caption bottom + 25, the text field is 20 px high.
        WorkspaceFilePathData.bottom = new FormAttachment(m_Label1, iControlSpace + iControlHeight - 2 * iTextHightDiff, SWT.BOTTOM);
        m_WorkspaceFilePath.setLayoutData(WorkspaceFilePathData);
        FormData WorkspaceFilePathBrowseButtonData = new FormData();
        // The browse button runs from 2 px above the text field's top to 24 - 2 = 22 px below it,
        // so it is 24 px high and centred on the 20 px field; left and right attachments give it
        // the 130 px column width.
        WorkspaceFilePathBrowseButtonData.top = new FormAttachment(m_WorkspaceFilePath, -iTextHightDiff, SWT.TOP);
        WorkspaceFilePathBrowseButtonData.left = new FormAttachment(m_WorkspaceFilePath, iControlSpace, SWT.RIGHT);
        WorkspaceFilePathBrowseButtonData.right = new FormAttachment(100, -iControlSpace);
        WorkspaceFilePathBrowseButtonData.bottom = new FormAttachment(m_WorkspaceFilePath, iControlHeight - iTextHightDiff, SWT.TOP);
        m_WorkspaceFilePathBrowseButton.setLayoutData(WorkspaceFilePathBrowseButtonData);

        // The create, import and export buttons stack below the browse button; each starts 5 px
        // below the one above and ends 5 + 24 px below it, giving the same 24 px height.
        FormData WorkspaceFilePathCreateButtonData = new FormData();
        WorkspaceFilePathCreateButtonData.top = new FormAttachment (m_WorkspaceFilePathBrowseButton, iControlSpace, SWT.BOTTOM);
        WorkspaceFilePathCreateButtonData.left = new FormAttachment (m_WorkspaceFilePathBrowseButton, 0, SWT.LEFT);
        WorkspaceFilePathCreateButtonData.right = new FormAttachment (100, -iControlSpace);
        WorkspaceFilePathCreateButtonData.bottom = new FormAttachment (m_WorkspaceFilePathBrowseButton, iControlSpace + iControlHeight, SWT.BOTTOM);
        m_WorkspaceFilePathCreateButton.setLayoutData(WorkspaceFilePathCreateButtonData);

        FormData WorkspaceFilePathImportButtonData = new FormData();
        WorkspaceFilePathImportButtonData.top = new FormAttachment (m_WorkspaceFilePathCreateButton, iControlSpace, SWT.BOTTOM);
        WorkspaceFilePathImportButtonData.left = new FormAttachment (m_WorkspaceFilePathCreateButton, 0, SWT.LEFT);
        WorkspaceFilePathImportButtonData.right = new FormAttachment (100, -iControlSpace);
        WorkspaceFilePathImportButtonData.bottom = new FormAttachment (m_WorkspaceFilePathCreateButton, iControlSpace + iControlHeight, SWT.BOTTOM);
        m_WorkspaceFilePathImportButton.setLayoutData(WorkspaceFilePathImportButtonData);

        FormData WorkspaceFilePathExportButtonData = new FormData();
        WorkspaceFilePathExportButtonData.top = new FormAttachment (m_WorkspaceFilePathImportButton, iControlSpace, SWT.BOTTOM);
        WorkspaceFilePathExportButtonData.left = new FormAttachment (m_WorkspaceFilePathImportButton, 0, SWT.LEFT);
        WorkspaceFilePathExportButtonData.right = new FormAttachment (100, -iControlSpace);
        WorkspaceFilePathExportButtonData.bottom = new FormAttachment (m_WorkspaceFilePathImportButton, iControlSpace + iControlHeight, SWT.BOTTOM);
        m_WorkspaceFilePathExportButton.setLayoutData(WorkspaceFilePathExportButtonData);

        FormData Label2Data = new FormData();
        // The configuration group starts 5 + 10 = 15 px below the last workspace button, so it is
        // placed by the button column, which is taller than the status labels on the left.
        Label2Data.top = new FormAttachment(m_WorkspaceFilePathExportButton, iControlSpace + iGroupSpace, SWT.BOTTOM);
        Label2Data.left = new FormAttachment(m_WorkspaceFilePath, 0, SWT.LEFT);
        Label2Data.right = new FormAttachment(100, -iControlSpace);
        m_Label2.setLayoutData(Label2Data);

        // The status caption and the bordered status label sit under the text field, in the space
        // to the left of the button column; their right edge stops 5 px before the export button's
        // left side.
        FormData Label6Data = new FormData();
        Label6Data.top = new FormAttachment(m_WorkspaceFilePath, iControlSpace, SWT.BOTTOM);
        Label6Data.left = new FormAttachment(m_WorkspaceFilePath, 0, SWT.LEFT);
        Label6Data.right = new FormAttachment(m_WorkspaceFilePathExportButton, -iControlSpace, SWT.LEFT);
        m_Label6.setLayoutData(Label6Data);

        FormData Label3Data = new FormData();
        Label3Data.top = new FormAttachment(m_Label6, iControlSpace, SWT.BOTTOM);
        Label3Data.left = new FormAttachment(m_WorkspaceFilePath, 0, SWT.LEFT);
        Label3Data.right = new FormAttachment(m_WorkspaceFilePathExportButton, -iControlSpace, SWT.LEFT);
        m_Label3.setLayoutData(Label3Data);

        // The configuration and diagnostic groups repeat the workspace arithmetic: a 20 px text
        // field 140 px from the right edge and a 24 px button centred beside it.
        FormData ConfigrationFilePathData = new FormData();
        ConfigrationFilePathData.top = new FormAttachment(m_Label2, iControlSpace, SWT.BOTTOM);
        ConfigrationFilePathData.left = new FormAttachment(m_Label2, 0, SWT.LEFT);
        ConfigrationFilePathData.right = new FormAttachment(100, -iButtonSize - 2 * iControlSpace);
        ConfigrationFilePathData.bottom = new FormAttachment(m_Label2, iControlSpace + iControlHeight - 2 * iTextHightDiff, SWT.BOTTOM);
        m_ConfigrationFilePath.setLayoutData(ConfigrationFilePathData);
        FormData ConfigrationFilePathBrowseButtonData = new FormData();
        ConfigrationFilePathBrowseButtonData.top = new FormAttachment(m_ConfigrationFilePath, -iTextHightDiff, SWT.TOP);
        ConfigrationFilePathBrowseButtonData.left = new FormAttachment(m_ConfigrationFilePath, iControlSpace, SWT.RIGHT);
        ConfigrationFilePathBrowseButtonData.right = new FormAttachment(100, -iControlSpace);
        ConfigrationFilePathBrowseButtonData.bottom = new FormAttachment(m_ConfigrationFilePath, iControlHeight - iTextHightDiff, SWT.TOP);
        m_ConfigrationFilePathBrowseButton.setLayoutData(ConfigrationFilePathBrowseButtonData);
        FormData ConfigrationFilePathCreateButtonData = new FormData();
        ConfigrationFilePathCreateButtonData.top = new FormAttachment (m_ConfigrationFilePathBrowseButton, iControlSpace, SWT.BOTTOM);
        ConfigrationFilePathCreateButtonData.left = new FormAttachment (m_ConfigrationFilePathBrowseButton, 0, SWT.LEFT);
        ConfigrationFilePathCreateButtonData.right = new FormAttachment (100, -iControlSpace);
        ConfigrationFilePathCreateButtonData.bottom = new FormAttachment (m_ConfigrationFilePathBrowseButton, iControlHeight + iControlSpace, SWT.BOTTOM);
        m_ConfigrationFilePathCreateButton.setLayoutData(ConfigrationFilePathCreateButtonData);
        FormData ConfigrationFilePathExportButtonData = new FormData();
        ConfigrationFilePathExportButtonData.top = new FormAttachment (m_ConfigrationFilePathCreateButton, iControlSpace, SWT.BOTTOM);
        ConfigrationFilePathExportButtonData.left = new FormAttachment (m_ConfigrationFilePathCreateButton, 0, SWT.LEFT);
        ConfigrationFilePathExportButtonData.right = new FormAttachment (100, -iControlSpace);
        ConfigrationFilePathExportButtonData.bottom = new FormAttachment (m_ConfigrationFilePathCreateButton, iControlHeight + iControlSpace, SWT.BOTTOM);
        m_ConfigrationFilePathExportButton.setLayoutData(ConfigrationFilePathExportButtonData);

        FormData Label7Data = new FormData();
        Label7Data.top = new FormAttachment(m_ConfigrationFilePath, iControlSpace, SWT.BOTTOM);
        Label7Data.left = new FormAttachment(m_ConfigrationFilePath, 0, SWT.LEFT);
        Label7Data.right = new FormAttachment(m_ConfigrationFilePathExportButton, -iControlSpace, SWT.LEFT);
        m_Label7.setLayoutData(Label7Data);

        FormData Label4Data = new FormData();
        Label4Data.top = new FormAttachment(m_Label7, iControlSpace, SWT.BOTTOM);
        Label4Data.left = new FormAttachment(m_ConfigrationFilePath, 0, SWT.LEFT);
        Label4Data.right = new FormAttachment(m_ConfigrationFilePathExportButton, -iControlSpace, SWT.LEFT);
        m_Label4.setLayoutData(Label4Data);

        FormData Label5Data = new FormData();
        // The diagnostic caption is placed 15 px below the last configuration button, the lowest
        // control of the configuration group.
        Label5Data.top = new FormAttachment(m_ConfigrationFilePathExportButton, iControlSpace + iGroupSpace, SWT.BOTTOM);
        Label5Data.left = new FormAttachment(m_ConfigrationFilePath, 0, SWT.LEFT);
        Label5Data.right = new FormAttachment(100, -iControlSpace);
        m_Label5.setLayoutData(Label5Data);

        FormData DiagnosticFilePathData = new FormData();
        DiagnosticFilePathData.top = new FormAttachment(m_Label5, iControlSpace, SWT.BOTTOM);
        DiagnosticFilePathData.left = new FormAttachment(m_Label5, 0, SWT.LEFT);
        DiagnosticFilePathData.right = new FormAttachment(100, -iButtonSize - 2 * iControlSpace);
        DiagnosticFilePathData.bottom = new FormAttachment(m_Label5, iControlSpace + iControlHeight - 2 * iTextHightDiff, SWT.BOTTOM);
        m_DiagnosticFilePath.setLayoutData(DiagnosticFilePathData);
        FormData DiagnosticFilePathBrowseButtonData = new FormData();
        DiagnosticFilePathBrowseButtonData.top = new FormAttachment(m_DiagnosticFilePath, -iTextHightDiff, SWT.TOP);
        DiagnosticFilePathBrowseButtonData.left = new FormAttachment(m_DiagnosticFilePath, iControlSpace, SWT.RIGHT);
        DiagnosticFilePathBrowseButtonData.right = new FormAttachment(100, -iControlSpace);
        DiagnosticFilePathBrowseButtonData.bottom = new FormAttachment(m_DiagnosticFilePath, iControlHeight - iTextHightDiff, SWT.TOP);
        m_DiagnosticFilePathBrowseButton.setLayoutData(DiagnosticFilePathBrowseButtonData);

        // Listeners are attached only after the layout is done; from then on any setText on the
        // three text fields also fires their modify listeners.
        m_Composite.layout(true);

        //Add text modify listener for the target configuration file path
        m_ConfigrationFilePath.addModifyListener(new ModifyListener()
        {
            // Runs on each keystroke and also when setConfigFilePathTextBox writes the field, so
            // the status label and dialog state follow every change of the text.
            @Override
            public void modifyText(ModifyEvent e)
            {
                configFilePathModify();
            }
        });

        //Add text modify listener for workspace file path given in the local resources in launch configuration tab;
        m_WorkspaceFilePath.addModifyListener (new ModifyListener () {
            // Like the configuration field, this fires both for typing and for
            // setWorkspaceFileTextBox, and passes the raw text to the settings object.
            public void modifyText (ModifyEvent evt) {
                modifyWorkspaceFilePath();
            }
        });

        //Add selection listener for workspace browse button
        m_WorkspaceFilePathBrowseButton.addSelectionListener (new SelectionAdapter () {
            public void widgetSelected (SelectionEvent e) {
                browseWorkspaceFile();
            }
        });

        // Create, import and export differ from browse only in the mode sent to the connector's
        // workspace dialog and in the initial path passed to it.
        m_WorkspaceFilePathCreateButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                createWorkspaceFile();
            }
        });

        m_WorkspaceFilePathImportButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                importWorkspaceFile();
            }
        });

        m_WorkspaceFilePathExportButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                exportWorkspaceFile();
            }
        });

        //Add selection listeners for the target configuration file buttons
        m_ConfigrationFilePathBrowseButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                browseConfigFile();
            }
        });

        m_ConfigrationFilePathCreateButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                createConfigFile();
            }
        });

        m_ConfigrationFilePathExportButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                exportConfigFile();
            }
        });

        //Add selection listener for the diagnostic output file browse button
        m_DiagnosticFilePathBrowseButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                browseDiagnosticFile();
            }
        });

        // Each change to the diagnostic path is stored unchecked; an empty field is stored as the
        // empty string.
        m_DiagnosticFilePath.addModifyListener(new ModifyListener()
        {
            @Override
            public void modifyText(ModifyEvent e)
            {
                diagnosticFilePathModify();
            }
        });
    }

    /**
    *
    * @return String - tab name
    *
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
    */
    public String getName()
    {
        // This string is the tab label shown in the launch configuration dialog.
        return "UDE Startup";
    }

    /**
    *
    * @return CDTWorkbenchConnector connection to CDT workbench
    *
    */
    private CDTWorkbenchConnector getWorkbenchConnector()
    {
        // Lazy lookup: when the activator is not yet available the field stays null, and the next
        // call tries again instead of caching a failure.
        if (m_WorkbenchConnector == null)
        {
            UDEEclipseFrameworkDelegator FrameworkDelegator;

            Activator CurrentPlugIn = Activator.getDefault();
            if (CurrentPlugIn != null)
            {
                FrameworkDelegator = CurrentPlugIn.getFrameWorkDelegator();

                m_WorkbenchConnector = FrameworkDelegator.getWorkbenchConnector();
            }
        }

        return m_WorkbenchConnector;
    }

    /**
    *
    * Show the dialog to browse for a UDE workspace file.
    * The workspace file usually ends with the extension .wsp
    *
    */
    private void browseWorkspaceFile()
    {
        // Does nothing until both the connector and the settings object exist.
        String strOriginalWspPath = null;

        if (getWorkbenchConnector() != null && m_ConfigurationSettings != null)
        {
            // The dialog opens in the directory the settings object derives from the current
            // workspace path.
            String strInitialWspDir = m_ConfigurationSettings.getFullWorkspaceDirPath();

            strOriginalWspPath = m_WorkbenchConnector.selectWorkspace (m_Composite, IUDEWorkbenchConnector.EXTWSP_SELECT_EXISTING_WSP, strInitialWspDir);

            // false tells setWorkspace the chosen file is an existing workspace; the dialog's
            // result is passed on unchanged.
            fillWorkspaceFile(strOriginalWspPath, false);
        }
    }

    /**
    *
    * Show the dialog to crate a UDE workspace file.
    * The workspace file usually ends with the extension .wsp
    *
    */
    private void createWorkspaceFile()
    {
        String strOriginalWspPath = null;

        if (getWorkbenchConnector() != null && m_ConfigurationSettings != null)
        {
            String strInitialWspDir = m_ConfigurationSettings.getFullWorkspaceDirPath();

            // Same flow as browsing, but with the create-new mode, and true is passed so the
            // settings object handles the path as a workspace to be created.
            strOriginalWspPath = m_WorkbenchConnector.selectWorkspace (m_Composite, IUDEWorkbenchConnector.EXTWSP_CREATE_NEW_WSP, strInitialWspDir);

            fillWorkspaceFile(strOriginalWspPath, true);
        }
    }

    /**
    *
    * Show the dialog to import a UDE workspace file.
    * The workspace file usually ends with the extension .wsp
    *
    */
    private void importWorkspaceFile()
    {
        String strOriginalWspPath = null;

        if (getWorkbenchConnector() != null && m_ConfigurationSettings != null)
        {
            // Import opens the dialog with an empty initial directory instead of the current
            // workspace directory, and the result is stored like an existing workspace.
            strOriginalWspPath = m_WorkbenchConnector.selectWorkspace (m_Composite, IUDEWorkbenchConnector.EXTWSP_IMPORT_WSP, "");

            fillWorkspaceFile(strOriginalWspPath, false);
        }
    }

    /**
    *
    * Show the dialog to export a UDE workspace file.
    * The workspace file usually ends with the extension .wsp
    *
    */
    private void exportWorkspaceFile()
    {
        String strExportWspPath = null;

        if (getWorkbenchConnector() != null && m_ConfigurationSettings != null)
        {
            // The current full workspace path is both the dialog's starting point and the copy
            // source.
            String strInitialWspPath = m_ConfigurationSettings.getFullWorkspacePath();

            strExportWspPath = m_WorkbenchConnector.selectWorkspace (m_Composite, IUDEWorkbenchConnector.EXTWSP_EXPORT_WSP, strInitialWspPath);

            // A null result from the dialog means nothing is exported.
            if (strExportWspPath != null)
            {
                // The comparison ignores case, so exporting onto the current workspace file is
                // skipped even when the paths differ only in letter case, for example "C:\p\a.wsp"
                // and "c:\P\A.wsp".
                if (strInitialWspPath.equalsIgnoreCase(strExportWspPath) != true)
                {
                    // The file is copied only when the settings object confirms the target may be
                    // written, through its overwrite prompt shown on m_Composite.
                    if (m_ConfigurationSettings.checkAndConfirmOverwriteOperation(m_Composite, strExportWspPath))
                    {
                        UDELaunchConfigurationSettings.copyFile(new File(strInitialWspPath), new File(strExportWspPath));
                    }
                }
            }
        }
    }

    /**
    *
    * @param strNewWorkspacePath
    * @param bCreateNew
    *
    * Store the workspace file name
    * The workspace file usually ends with the extension .wsp
    *
    */
    private void fillWorkspaceFile(String strNewWorkspacePath, boolean bCreateNew)
    {
        // The text box is updated only when setWorkspace reports that the stored workspace was
        // accepted; otherwise the field keeps its previous text.
        if (m_ConfigurationSettings.setWorkspace(strNewWorkspacePath, bCreateNew))
        {
            setWorkspaceFileTextBox();
        }
    }

    /**
    *
    *Store the workspace file name in text box.
    * The workspace file usually ends with the extension .wsp
    *
    */
    private void setWorkspaceFileTextBox()
    {
        // Reads back the value the settings object actually holds rather than the dialog's result,
        // so the field shows whatever setWorkspace stored.
        String strNewWorkspacePath = m_ConfigurationSettings.getWorkspace();

        if (strNewWorkspacePath != null)
        {
            // Writing the field also fires modifyWorkspaceFilePath, which passes the same text
            // back to the settings object and refreshes the dialog.
            m_WorkspaceFilePath.setText(strNewWorkspacePath);
        }
        else
        {
            m_WorkspaceFilePath.setText("");
        }
        // Status and export button are refreshed from the file's existence on disk as reported by
        // the settings object.
        updateWorkspaceExistingDetails(m_ConfigurationSettings.existWorkspaceFile());
    }

    /**
    *
     * Update the workspace file name when the text box associated with workspace file is modified.
     * The workspace file usually ends with the extension .wsp
     *
     */
    private void modifyWorkspaceFilePath()
    {
        // Needs m_ConfigurationSettings to have been set by initializeFrom or setDefaults; the
        // boolean returned by modifyWorkspacePath is used as the workspace-exists flag.
        updateWorkspaceExistingDetails (m_ConfigurationSettings.modifyWorkspacePath(m_WorkspaceFilePath.getText()));
        updateLaunchConfigurationDialog();
    }

    /**
    *
    *Update the workspace file path info
    *
    * @param bWorkspaceExists - workspace exists Yes/No
    *
    */
    private void updateWorkspaceExistingDetails (boolean bWorkspaceExists)
    {
        // Export is possible only for an existing workspace file, since exportWorkspaceFile copies
        // it.
        m_WorkspaceFilePathExportButton.setEnabled(bWorkspaceExists);

        if (bWorkspaceExists)
        {
            m_Label3.setText ("");
        }
        else
        {
            // A missing workspace is only a warning here; the message tells the user it will be
            // created.
            m_Label3.setText ("Workspace does not exist - a new workspace will be created!");
        }
    }

    /**
    *
    * Show the dialog to browse for UDE target configuration file
    *
    */
    private void browseConfigFile()
    {
        // Unlike the workspace handlers, only the connector is checked here; the settings object
        // must already exist.
        if (getWorkbenchConnector() != null)
        {
            // browseTargetConfigPath shows the connector's dialog in browse mode and returns true
            // only when it changed the stored configuration path, which is then shown.
            if (m_ConfigurationSettings.browseTargetConfigPath(IUDEWorkbenchConnector.EXTCFG_BROWSE, m_WorkbenchConnector))
            {
                setConfigFilePathTextBox();
            }
        }
    }

    /**
    *
    * Show the dialog to export UDE target configuration file
    *
    */
    private void exportConfigFile()
    {
        if (getWorkbenchConnector() != null)
        {
            // The connector is only used as a gate here; the export itself is done by the settings
            // object without it.
            m_ConfigurationSettings.exportTargetConfiguration();
        }
    }

    /**
    *
    * Show the dialog to create new UDE target configuration file
    *
    */
    private void createConfigFile()
    {
        if (getWorkbenchConnector() != null)
        {
            // Same call as browseConfigFile with the create mode; the text box is refreshed only
            // on a true result.
            if (m_ConfigurationSettings.browseTargetConfigPath(IUDEWorkbenchConnector.EXTCFG_CREATE, m_WorkbenchConnector))
            {
                setConfigFilePathTextBox();
            }
        }
    }

    /**
    *
    * Update configuration file name with Control File textbox in the launch configuration dialog
    *
    */
    private void configFilePathModify()
    {
        // The boolean from checkConfigFilePathModify is used as the configuration-exists flag, and
        // the dialog is then told to refresh.
        updateConfigFileExistingDetails (m_ConfigurationSettings.checkConfigFilePathModify(m_ConfigrationFilePath.getText()));
        updateLaunchConfigurationDialog();
    }

    /**
    *
    * Update configuration file info
    *
    * @param bConfigFileExists - config file exists Yes/No
    *
    */
    private void updateConfigFileExistingDetails (boolean bConfigFileExists)
    {
        // Export of the target configuration is enabled only when the file exists.
        m_ConfigrationFilePathExportButton.setEnabled(bConfigFileExists);

        if (bConfigFileExists)
        {
            m_Label4.setText ("");
        }
        else
        {
            // Unlike a missing workspace, a missing target configuration is reported as making the
            // launch configuration invalid.
            m_Label4.setText ("Target configuration does not exist - invalid launch configuration!");
        }
    }

    /**
    *
    * Set control configuration file name with Control File textbox in the launch configuration dialog
    *
    */
    private void setConfigFilePathTextBox()
    {
        // A null configuration path is shown as an empty field; setting the text also fires
        // configFilePathModify.
        String strNewTargetConfiguration = m_ConfigurationSettings.getConfigFile();

        if (strNewTargetConfiguration != null)
        {
            m_ConfigrationFilePath.setText(strNewTargetConfiguration);
        }
        else
        {
            m_ConfigrationFilePath.setText("");
        }
        // Refreshes status and export button from the file's existence on disk as reported by the
        // settings object.
        updateConfigFileExistingDetails(m_ConfigurationSettings.existConfigFile());
    }

    /**
    *
    * Show the dialog to browse for UDE output log file
    *
    */
    private void browseDiagnosticFile()
    {
        if (m_ConfigurationSettings != null)
        {
            // SWT.SAVE opens a save-style dialog, so a log file that does not yet exist can be
            // named.
            FileDialog fileDialog = new FileDialog(getShell(), SWT.SAVE);
            fileDialog.setText("Select UDE Diagnostic Output File");
            // Index 0 preselects the "*.log" filter; "*.*" is the fallback, and the two arrays
            // must stay in the same order.
            fileDialog.setFilterExtensions(new String[]{"*.log", "*.*"});
            fileDialog.setFilterNames(new String[]{"UDE log file(*.log)", "Any text file(*.*)"});
            fileDialog.setFilterIndex(0);
            // The dialog starts in the workspace directory, with the current diagnostic path
            // prefilled as the file name.
            fileDialog.setFilterPath(m_ConfigurationSettings.getFullWorkspaceDirPath());
            fileDialog.setFileName(m_ConfigurationSettings.getDiagnosticOutputPath());

            // open returns null when the dialog is cancelled, in which case nothing is stored.
            String text = fileDialog.open();
            if (text != null)
            {
                m_ConfigurationSettings.setDiagnosticOutputPath(text);
                // Writing the text box fires diagnosticFilePathModify, which stores the same path
                // again and updates the dialog.
                setDiagnosticFilePathTextBox();
            }
        }
    }

    /**
    *
    * Show the UDE diagnostic/debug output file name
    *
    */
    private void setDiagnosticFilePathTextBox()
    {
        // A null diagnostic path is shown as an empty field.
        String text = m_ConfigurationSettings.getDiagnosticOutputPath();
        if (text != null)
        {
            m_DiagnosticFilePath.setText(text);
        }
        else
        {
            m_DiagnosticFilePath.setText("");
        }
    }

    /**
    *
    * Store the UDE diagnostic/debug output file name when its text box is modified
    *
    */
    private void diagnosticFilePathModify()
    {
        // Stores whatever the user typed, including an empty string, and then asks the dialog to
        // recheck the tab.
        m_ConfigurationSettings.setDiagnosticOutputPath(m_DiagnosticFilePath.getText());
        updateLaunchConfigurationDialog();
    }

    /**
    *
    * Read configuration details of UDE from the launch configuration
    *
    * @param configuration
    *
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
    */
    @Override
    public void initializeFrom(ILaunchConfiguration configuration)
    {
        // A new settings object replaces the previous one each time a configuration is loaded, so
        // state from the last configuration does not carry over.
        m_ConfigurationSettings = new UDELaunchConfigurationSettings(configuration, m_Composite);
        if (m_ConfigurationSettings != null)
        {
            // One-element array used as an out-parameter: isValidCProject can place an error text
            // in slot 0.
            String[] strErrorMsg = new String[1];
            if (m_ConfigurationSettings.isValidCProject(strErrorMsg))
            {
                if (getWorkbenchConnector() != null)
                {
                    // When the project settings do not validate, a default workspace is created
                    // before the UDE settings are read, so the reads below find a workspace.
                    if (m_ConfigurationSettings.validateProjectSettings() == false)
                    {
                        m_ConfigurationSettings.createDefaultWorkspace(m_WorkbenchConnector);
                    }

                    // The text boxes are filled only when reading succeeds; the order is
                    // configuration, workspace, diagnostic, and each setText also fires that
                    // field's modify listener.
                    if (m_ConfigurationSettings.readUDESpecificLaunchSettings(m_WorkbenchConnector))
                    {
                        setConfigFilePathTextBox();
                        setWorkspaceFileTextBox();
                        setDiagnosticFilePathTextBox();
                    }
                }
            }
            else
            {
                // For a project that is not a valid C project, an error is shown only when a
                // non-empty message was returned; the text boxes are then left unchanged.
                if (strErrorMsg[0].isEmpty() == false)
                {
                    setErrorMessage(strErrorMsg[0]);
                }
            }
        }
    }

    /**
    *
    * Store the UDE configuration details in the launch configuration
    *
    * @param configurationWorkingCopy
    *
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
    */
    @Override
    public void performApply(ILaunchConfigurationWorkingCopy configurationWorkingCopy)
    {
        if (m_ConfigurationSettings != null)
        {
            // All persistence is delegated to the settings object; before initializeFrom or
            // setDefaults has run there is nothing to save.
            m_ConfigurationSettings.saveUDESpecificLaunchSettings(configurationWorkingCopy);
        }
    }

    /**
    *
    * Set the default configuration details in the launch configuration
    *
    * @param configuration
    *
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
    */
    @Override
    public void setDefaults (ILaunchConfigurationWorkingCopy configuration)
    {
        // Like initializeFrom, this replaces the shared settings object, here built on the working
        // copy being defaulted.
        m_ConfigurationSettings = new UDELaunchConfigurationSettings(configuration, m_Composite);
        if (m_ConfigurationSettings != null)
        {
            String[] strErrorMsg = new String[1];
            if (m_ConfigurationSettings.isValidCProject(strErrorMsg))
            {
                if (getWorkbenchConnector() != null)
                {
                    // For a valid C project a default workspace is always created here, without
                    // first checking the existing project settings as initializeFrom does.
                    m_ConfigurationSettings.createDefaultWorkspace(m_WorkbenchConnector);
                }
            }
            else
            {
                // Unlike initializeFrom and isValid, the message is passed to setErrorMessage
                // without checking it for emptiness.
                setErrorMessage(strErrorMsg[0]);
            }
        }
    }

    /**
    *
    * get the status of configuration details of UDE in the launch configuration
    *
    * @param config
    *
    * @return boolean - valid config Yes/No
    *
    * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
    */
    @Override
    public boolean isValid (ILaunchConfiguration config)
    {
        // Starts as false, so the tab is reported invalid whenever the project check fails or no
        // connector is available.
        boolean bRetStat = false;

        // Validation uses its own settings object built from the given configuration, leaving
        // m_ConfigurationSettings, which backs the widgets, untouched.
        UDELaunchConfigurationSettings configurationSettings = new UDELaunchConfigurationSettings(config, m_Composite);
        if (configurationSettings != null)
        {
            String[] strErrorMsg = new String[1];
            if (configurationSettings.isValidCProject(strErrorMsg))
            {
                if (getWorkbenchConnector() != null)
                {
                    // As in initializeFrom, a default workspace is created when the project
                    // settings do not validate, so this check can create files as a side effect.
                    if (configurationSettings.validateProjectSettings() == false)
                    {
                        configurationSettings.createDefaultWorkspace(m_WorkbenchConnector);
                    }

                    // validateLaunchSettings decides the result and may set an error text in
                    // strErrorMsg[0].
                    bRetStat = configurationSettings.validateLaunchSettings(m_WorkbenchConnector, strErrorMsg);
                    // An error is shown only for a failed check with a non-empty message; in all
                    // other cases, including failure without a message, a previously shown error
                    // is cleared.
                    if (bRetStat == false && strErrorMsg[0].isEmpty() == false)
                    {
                        setErrorMessage(strErrorMsg[0]);
                    }
                    else
                    {
                        setErrorMessage(null);
                    }
                }
            }
            else
            {
                // An invalid C project shows its non-empty message and leaves bRetStat false; when
                // no connector is available, the error message is left as it was.
                if (strErrorMsg[0].isEmpty() == false)
                {
                    setErrorMessage(strErrorMsg[0]);
                }
            }
        }
        return bRetStat;
    }

    @Override
    protected void updateLaunchConfigurationDialog()
    {
        // Delegates unchanged to the base class, which asks the launch dialog to refresh its
        // buttons and messages; the modify handlers call this after each text change.
        super.updateLaunchConfigurationDialog();
    }

}
