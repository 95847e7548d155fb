package com.obreza.ude.eclipse.udeinterface;

/**
 * IUDEWorkbenchConnectorEventsDelegator callback function interface
 * 
 * This is the interface that connects COM events to GUI delegator classes.
 * 
 *
 */
public interface IUDEWorkbenchConnectorEventsDelegator 
{
	/**
	 * Each method is called from CallEventFunctions on the thread that delivers the COM event;
	 * path arguments come from the event's first argument.
	 */
	abstract void notifyProgramLoadStarted(String fullPathName);
	abstract void notifyProgramLoaded(String fullPathName);
	abstract void notifyIPChanged(String strNewLocation, int lIndex);
	abstract void notifyBreakpointAdded(String strBreakDescription, int lIndex);
	abstract void notifyBreakpointRemoved(String strBreakDescription, int lIndex);
	abstract void notifyBreakpointChanged(String strBreakDescription, int lEnabled);
	abstract void notifyRequestSourceFilePath(String strSourcefileFragment);
}
