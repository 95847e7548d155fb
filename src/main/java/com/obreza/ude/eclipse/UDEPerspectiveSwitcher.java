package com.obreza.ude.eclipse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PerspectiveAdapter;

/**
 * Follows the perspective switches of the page that holds one UDEPerspective, for the life of
 * that UDEPerspective.
 * 
 * Switching to or from the own perspective shows or hides the framework's toolbars in the trim,
 * which happens in a visibility run queued on the display when the page is activated. The tool
 * controls of the trim, the perspective switcher among them, keep their former place and size
 * until their shell is laid out again. So after each switch of this page a trim layout is queued
 * behind that visibility run.
 */
public class UDEPerspectiveSwitcher extends PerspectiveAdapter {

    private final UDEPerspective m_Perspective;
    private IWorkbenchWindow m_WorkbenchWindow = null;
    private Runnable m_RunUpdateTrimBarControls = null;

    /**
     * The listener is added to the window of the perspective's page; it is added after the
     * plug-in's own perspective listener of that window, so it is told of a switch after it.
     */
    public UDEPerspectiveSwitcher(UDEPerspective perspective) {
        Debug.TRACE(" TRACE: UDEPerspectiveSwitcher()\n");
        m_Perspective = perspective;
        m_RunUpdateTrimBarControls = new Runnable() {
            public void run() {
                // Checked when the run happens, since it may have been queued before
                // deactivateListener.
                if (m_WorkbenchWindow != null) {
                    m_Perspective.updateTrimBarControls();
                }
            }
        };
        m_WorkbenchWindow = m_Perspective.getWorkbenchPage().getWorkbenchWindow();
        m_WorkbenchWindow.addPerspectiveListener(this);
    }

    /**
     * Removes the listener; a layout already queued is then skipped.
     */
    public void deactivateListener() {
        Debug.TRACE(" TRACE: UDEPerspectiveSwitcher.deactivateListener()\n");
        if (m_WorkbenchWindow != null) {
            m_WorkbenchWindow.removePerspectiveListener(this);
            m_WorkbenchWindow = null;
        }
    }

    @Override
    public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
        // Switches on other pages of the same window are ignored.
        if (page == m_Perspective.getWorkbenchPage()) {
            Debug.TRACE(" TRACE: UDEPerspectiveSwitcher.perspectiveActivated(" + perspective.getId() + ")\n");
            // m_WorkbenchWindow is set here, because it is cleared only when the listener is
            // removed.
            Display display = m_WorkbenchWindow.getShell().getDisplay();
            // asyncExec queues the layout behind the visibility run queued on activation, so the
            // layout sees the final toolbars.
            display.asyncExec(m_RunUpdateTrimBarControls);
        }
    }
}
