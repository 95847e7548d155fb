/*
 * Stand-in for CDT's C line breakpoint class, on the platform's LineBreakpoint.
 */
package org.eclipse.cdt.debug.internal.core.breakpoints;

import org.eclipse.cdt.debug.core.model.ICLineBreakpoint;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.LineBreakpoint;

/**
 * A C line breakpoint. Its marker (type declared in plugin.xml) holds the model id, enabled state,
 * line number and the source handle; the message is the label the Breakpoints view shows.
 */
public class CLineBreakpoint extends LineBreakpoint implements ICLineBreakpoint {
	public static final String MODEL_ID = "org.eclipse.cdt.debug.core";
	public static final String MARKER_TYPE = "org.eclipse.cdt.debug.core.cLineBreakpointMarker";
	public static final String SOURCE_HANDLE = "org.eclipse.cdt.debug.core.sourceHandle";

	/** Used by the breakpoint manager for the breakpoints it restores from persisted markers. */
	public CLineBreakpoint() {
	}

	public CLineBreakpoint(IResource resource, String sourceHandle, int lineNumber, boolean enabled,
			boolean register) throws CoreException {
		run(getMarkerRule(resource), monitor -> {
			IMarker marker = resource.createMarker(MARKER_TYPE);
			setMarker(marker);
			marker.setAttributes(
					new String[] { IBreakpoint.ID, IBreakpoint.ENABLED, IMarker.LINE_NUMBER, SOURCE_HANDLE,
							IMarker.MESSAGE },
					new Object[] { MODEL_ID, enabled, lineNumber, sourceHandle,
							"Line breakpoint: " + new Path(sourceHandle).lastSegment() + " [line: " + lineNumber + "]" });
		});
		if (register) {
			DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(this);
		}
	}

	@Override
	public String getModelIdentifier() {
		return MODEL_ID;
	}

	@Override
	public String getSourceHandle() throws CoreException {
		return ensureMarker().getAttribute(SOURCE_HANDLE, null);
	}

	@Override
	public String getFileName() throws CoreException {
		String sourceHandle = getSourceHandle();
		return sourceHandle == null ? null : new Path(sourceHandle).lastSegment();
	}
}
