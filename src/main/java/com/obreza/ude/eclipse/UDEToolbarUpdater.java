/*
 * Drives periodic toolbar refreshes: a runnable calls the delegator's updateToolbars and
 * reschedules itself on the display every 250 ms. startToolbarUpdate clears the stop flag and
 * schedules the first tick. stopToolbarUpdate only sets the flag, so the pending tick still runs
 * once, sees the flag and does not reschedule.
 */
package com.obreza.ude.eclipse;

import org.eclipse.swt.widgets.Display;

public class UDEToolbarUpdater {
    private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
    private Display m_Display = null;
    private Runnable m_RunToolbarUpdate = null;
    /**
     * Starts true, so the runnable does nothing until startToolbarUpdate has run.
     */
    private boolean m_bToolbarUpdateStopped = true;
    final int m_iTimerPeriod = 250;        //Timer period in ms

    private int iTimerCounter = 0;

    public UDEToolbarUpdater(UDEEclipseFrameworkDelegator FrameworkDelegator)
    {
        Debug.TRACE(" TRACE: UDEToolbarUpdater\n");
        m_FrameworkDelegator  = FrameworkDelegator;
        m_Display = FrameworkDelegator.getOwnDisplay();
        m_RunToolbarUpdate = new Runnable() {
            public void run() {
                if(!m_bToolbarUpdateStopped) {
                    m_FrameworkDelegator.updateToolbars();
                    m_Display.timerExec(m_iTimerPeriod, m_RunToolbarUpdate);
                    
                    iTimerCounter++;
                    // The counter gets an extra increment whenever it reaches a multiple of 8.
                    // Traces therefore appear at tick 8 (count 8 to 9), tick 15 (16 to 17), tick
                    // 22 (24 to 25), and so on every 7 ticks.
                    if(iTimerCounter % 8 == 0) {
                        iTimerCounter++;
                        Debug.TRACE(" TRACE:   UDEToolbarUpdater.run() Timer tick\n");
                    }                       
                }                   
            }
        };             
    }
    
    /**
     * SWT keeps one timer per runnable, so a call while a tick is pending reschedules that tick
     * and there stays one timer chain.
     */
    public void startToolbarUpdate() {
        Debug.TRACE(" TRACE: UDEToolbarUpdater.startToolbarUpdate()\n");
        // The display is fetched again if the constructor could not get one.
        if(m_Display == null)
            m_Display = m_FrameworkDelegator.getOwnDisplay();
        m_bToolbarUpdateStopped = false;
        m_Display.timerExec(m_iTimerPeriod, m_RunToolbarUpdate);
    }

    public void stopToolbarUpdate() {
        Debug.TRACE(" TRACE: UDEToolbarUpdater.stopToolbarUpdate()\n");
        m_bToolbarUpdateStopped = true;
    }
}
