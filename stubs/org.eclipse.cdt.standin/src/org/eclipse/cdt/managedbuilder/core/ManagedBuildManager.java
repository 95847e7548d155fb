/*
 * Stand-in for CDT's org.eclipse.cdt.managedbuilder.core.ManagedBuildManager: only the members this
 * project calls.
 */
package org.eclipse.cdt.managedbuilder.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.internal.core.CProjectFile;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the build configurations of a project from its .cproject: every "configuration" of a
 * storage module "cdtBuildSystem", with the first "toolChain" in it and that tool chain's first
 * "targetPlatform".
 */
public class ManagedBuildManager {
	/** The build information of the resource's project, or null when it has no configurations. */
	public static IManagedBuildInfo getBuildInfo(IResource resource) {
		Document cproject = resource == null ? null : CProjectFile.read(resource.getProject());
		if (cproject == null) {
			return null;
		}
		List<IConfiguration> configurations = new ArrayList<>();
		NodeList modules = cproject.getElementsByTagName("storageModule");
		for (int i = 0; i < modules.getLength(); i++) {
			Element module = (Element) modules.item(i);
			if ("cdtBuildSystem".equals(module.getAttribute("moduleId"))) {
				for (Node child = module.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child instanceof Element && "configuration".equals(child.getNodeName())) {
						configurations.add(new Configuration((Element) child));
					}
				}
			}
		}
		if (configurations.isEmpty()) {
			return null;
		}
		IConfiguration[] all = configurations.toArray(new IConfiguration[0]);
		return new IManagedBuildInfo() {
			@Override
			public IManagedProject getManagedProject() {
				return () -> all;
			}

			@Override
			public IConfiguration getDefaultConfiguration() {
				return all[0];
			}
		};
	}

	private static Element firstElement(Element parent, String tagName) {
		NodeList elements = parent == null ? null : parent.getElementsByTagName(tagName);
		return elements == null || elements.getLength() == 0 ? null : (Element) elements.item(0);
	}

	/** A configuration, which is also its own tool chain: the caller reaches only its target platform. */
	private static class Configuration implements IConfiguration, IToolChain {
		private final Element configuration;
		private final ITargetPlatform targetPlatform;
		private final boolean hasToolChain;

		Configuration(Element configuration) {
			this.configuration = configuration;
			Element toolChain = firstElement(configuration, "toolChain");
			Element platform = firstElement(toolChain, "targetPlatform");
			hasToolChain = toolChain != null;
			targetPlatform = platform == null ? null : new ITargetPlatform() {
				@Override
				public String[] getArchList() {
					String archList = platform.getAttribute("archList").trim();
					return archList.isEmpty() ? new String[0] : archList.split("\\s*,\\s*");
				}

				@Override
				public String getName() {
					return platform.getAttribute("name");
				}
			};
		}

		@Override
		public String getId() {
			return configuration.getAttribute("id");
		}

		@Override
		public String getName() {
			return configuration.getAttribute("name");
		}

		@Override
		public IToolChain getToolChain() {
			return hasToolChain ? this : null;
		}

		@Override
		public ITargetPlatform getTargetPlatform() {
			return targetPlatform;
		}
	}
}
