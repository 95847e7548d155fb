/*
 * Stand-in for CDT's C model element classes: one workspace resource and its element type.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IResource;

class CElement implements ICElement {
	/** Element types that no caller switches on. */
	static final int C_PROJECT = 11;
	static final int C_BINARY = 14;

	private final IResource resource;
	private final int type;

	CElement(IResource resource, int type) {
		this.resource = resource;
		this.type = type;
	}

	@Override
	public int getElementType() {
		return type;
	}

	@Override
	public IResource getUnderlyingResource() {
		return resource;
	}
}
