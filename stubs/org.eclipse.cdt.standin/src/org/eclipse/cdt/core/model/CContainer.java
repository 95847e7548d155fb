/*
 * Stand-in for CDT's C container and source root: a workspace folder (or project) of sources.
 */
package org.eclipse.cdt.core.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

class CContainer extends CElement implements ISourceRoot {
	private static final Set<String> SOURCE_EXTENSIONS =
			Set.of("c", "h", "cc", "cpp", "cxx", "hh", "hpp", "hxx", "s", "asm");

	CContainer(IContainer container) {
		super(container, C_CCONTAINER);
	}

	/** True for a C, C++ or assembler file, by its extension. */
	static boolean isSourceFile(IResource resource) {
		// A fixed extension list; CDT decides by the registered content types instead.
		String extension = resource.getFileExtension();
		return extension != null && SOURCE_EXTENSIONS.contains(extension.toLowerCase());
	}

	/** Folders as containers, source files as units; other files are left out. */
	@Override
	public ICElement[] getChildren() throws CModelException {
		List<ICElement> children = new ArrayList<>();
		try {
			for (IResource member : ((IContainer) getUnderlyingResource()).members()) {
				if (member instanceof IFolder) {
					children.add(new CContainer((IFolder) member));
				} else if (member instanceof IFile && isSourceFile(member)) {
					children.add(new CElement(member, C_UNIT));
				}
			}
		} catch (CoreException e) {
			throw new CModelException(e.getStatus());
		}
		return children.toArray(new ICElement[0]);
	}
}
