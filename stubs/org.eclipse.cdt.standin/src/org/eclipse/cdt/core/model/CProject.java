/*
 * Stand-in for CDT's C project: a workspace project, its source roots and its binaries.
 */
package org.eclipse.cdt.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.internal.core.CProjectFile;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class CProject extends CElement implements ICProject {
	CProject(IProject project) {
		super(project, C_PROJECT);
	}

	@Override
	public boolean exists() {
		return getProject().exists() && getProject().isOpen();
	}

	@Override
	public IProject getProject() {
		return (IProject) getUnderlyingResource();
	}

	@Override
	public IBinaryContainer getBinaryContainer() {
		return () -> Binary.findAll(getProject());
	}

	/**
	 * The source entries of the first configuration in the project's .cproject; without them the
	 * project itself is the one source root.
	 */
	@Override
	public ISourceRoot[] getAllSourceRoots() {
		List<ISourceRoot> roots = new ArrayList<>();
		Document cproject = CProjectFile.read(getProject());
		NodeList sourceEntries = cproject == null ? null : cproject.getElementsByTagName("sourceEntries");
		if (sourceEntries == null || sourceEntries.getLength() == 0) {
			return new ISourceRoot[] { new CContainer(getProject()) };
		}
		for (Node entry = sourceEntries.item(0).getFirstChild(); entry != null; entry = entry.getNextSibling()) {
			// Exclusions of a source entry are ignored here; CDT leaves excluded paths out of the
			// root.
			if (entry instanceof Element && "sourcePath".equals(((Element) entry).getAttribute("kind"))) {
				String name = ((Element) entry).getAttribute("name");
				IResource root = name.isEmpty() ? getProject() : getProject().findMember(name);
				if (root instanceof IContainer) {
					roots.add(new CContainer((IContainer) root));
				}
			}
		}
		return roots.toArray(new ISourceRoot[0]);
	}
}
