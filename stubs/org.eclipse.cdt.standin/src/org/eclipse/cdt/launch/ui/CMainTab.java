/*
 * Stand-in for CDT's org.eclipse.cdt.launch.ui.CMainTab: only the constructors this project calls.
 */
package org.eclipse.cdt.launch.ui;

/**
 * The main tab of a C launch; the stand-in's tab is CMainTab2.
 */
public class CMainTab extends CMainTab2 {
	public CMainTab() {
	}

	/** The stand-in has no terminal option: the argument is not used. */
	public CMainTab(boolean terminalOption) {
	}

	public CMainTab(int flags) {
		super(flags);
	}
}
