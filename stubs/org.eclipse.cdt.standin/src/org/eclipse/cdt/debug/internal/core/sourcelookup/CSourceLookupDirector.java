/*
 * Stand-in for CDT's source lookup director of C launches (source locator id
 * org.eclipse.cdt.debug.core.sourceLocator), on the platform's AbstractSourceLookupDirector.
 */
package org.eclipse.cdt.debug.internal.core.sourcelookup;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;

/**
 * Keeps the source containers of a C launch (the Source tab of its configuration). The stand-in
 * has no C stack frames to look up sources for, so it has no lookup participants.
 */
public class CSourceLookupDirector extends AbstractSourceLookupDirector {
	@Override
	public void initializeParticipants() {
	}
}
