/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.ICElement: only the members this project calls.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IResource;

/**
 * An element of the C model, backed by one workspace resource.
 */
public interface ICElement {
	/** A folder of C sources. */
	int C_CCONTAINER = 12;
	/** A C, C++ or assembler source file (translation unit). */
	int C_UNIT = 60;

	int getElementType();

	IResource getUnderlyingResource();
}
