/*
 * Stand-in for CDT's org.eclipse.cdt.debug.core.model.ICBreakpoint: only the members this project
 * calls.
 */
package org.eclipse.cdt.debug.core.model;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * A breakpoint of the C debug model.
 */
public interface ICBreakpoint extends IBreakpoint {
	/** The source file of the breakpoint, as a full file system path. */
	String getSourceHandle() throws CoreException;
}
