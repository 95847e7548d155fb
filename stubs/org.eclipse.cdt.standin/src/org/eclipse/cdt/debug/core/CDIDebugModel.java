/*
 * Stand-in for CDT's org.eclipse.cdt.debug.core.CDIDebugModel: only the members this project calls.
 */
package org.eclipse.cdt.debug.core;

import org.eclipse.cdt.debug.core.model.ICLineBreakpoint;
import org.eclipse.cdt.debug.internal.core.breakpoints.CLineBreakpoint;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Finds and makes C line breakpoints in the platform's breakpoint manager.
 */
public class CDIDebugModel {
	/** The registered C line breakpoint of that source file and line, or null. */
	public static ICLineBreakpoint lineBreakpointExists(String sourceHandle, IResource resource, int lineNumber)
			throws CoreException {
		Path source = new Path(sourceHandle);
		for (IBreakpoint breakpoint : DebugPlugin.getDefault().getBreakpointManager()
				.getBreakpoints(CLineBreakpoint.MODEL_ID)) {
			if (breakpoint instanceof ICLineBreakpoint) {
				ICLineBreakpoint lineBreakpoint = (ICLineBreakpoint) breakpoint;
				String handle = lineBreakpoint.getSourceHandle();
				if (handle != null && source.equals(new Path(handle)) && lineBreakpoint.getLineNumber() == lineNumber) {
					return lineBreakpoint;
				}
			}
		}
		return null;
	}

	/**
	 * Makes a C line breakpoint with its marker on the resource, on the workspace root when there is
	 * none (a file outside the workspace), and adds it to the breakpoint manager if register is set.
	 * The stand-in has one breakpoint type and no ignore counts or conditions, so type, ignoreCount
	 * and condition are not kept.
	 */
	public static ICLineBreakpoint createLineBreakpoint(String sourceHandle, IResource resource, int type,
			int lineNumber, boolean enabled, int ignoreCount, String condition, boolean register) throws CoreException {
		IResource markerResource = resource != null ? resource : ResourcesPlugin.getWorkspace().getRoot();
		return new CLineBreakpoint(markerResource, sourceHandle, lineNumber, enabled, register);
	}
}
