/*
 * Stand-in for CDT's org.eclipse.cdt.debug.core.model.ICLineBreakpoint: only the members this
 * project calls.
 */
package org.eclipse.cdt.debug.core.model;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.ILineBreakpoint;

/**
 * A C breakpoint on a source line.
 */
public interface ICLineBreakpoint extends ICBreakpoint, ILineBreakpoint {
	/** The file name of the source handle (its last segment). */
	String getFileName() throws CoreException;
}
