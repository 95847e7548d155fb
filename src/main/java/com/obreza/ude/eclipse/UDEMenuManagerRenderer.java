package com.obreza.ude.eclipse;

import org.eclipse.e4.ui.model.application.ui.menu.MMenu;
import org.eclipse.e4.ui.model.application.ui.menu.MMenuElement;
import org.eclipse.e4.ui.workbench.renderers.swt.MenuManagerRenderer;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;

/**
 * Menu renderer handed out by UDEPerspective on the 4.2 and 4.3 platforms instead of the
 * renderer of the main menu itself. Its own links are empty at first, so the links between the
 * main menu model and its managers and items are taken from the wrapped renderer.
 */
public class UDEMenuManagerRenderer extends MenuManagerRenderer {

    private final MenuManagerRenderer m_WrappedRenderer;

    public UDEMenuManagerRenderer(MenuManagerRenderer wrappedRenderer) {
        super();
        Debug.TRACE(" TRACE: UDEMenuManagerRenderer()\n");
        m_WrappedRenderer = wrappedRenderer;
    }

    @Override
    public MenuManager getManager(MMenu model) {
        MenuManager manager = super.getManager(model);
        // The renderer's own link wins. The wrapped renderer is asked only when this renderer has
        // none, as for the main menu it rendered.
        return (manager != null) ? manager : m_WrappedRenderer.getManager(model);
    }

    @Override
    public MMenuElement getMenuElement(IContributionItem item) {
        MMenuElement element = super.getMenuElement(item);
        // The same fallback applies to the links from items to model elements.
        return (element != null) ? element : m_WrappedRenderer.getMenuElement(item);
    }
}
