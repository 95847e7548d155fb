package com.obreza.ude.eclipse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.contexts.RunAndTrack;
import org.eclipse.e4.ui.internal.workbench.OpaqueElementUtil;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.menu.MMenu;
import org.eclipse.e4.ui.model.application.ui.menu.MMenuContribution;
import org.eclipse.e4.ui.model.application.ui.menu.MMenuElement;
import org.eclipse.e4.ui.workbench.renderers.swt.ContributionRecord;
import org.eclipse.e4.ui.workbench.renderers.swt.MenuManagerRenderer;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.menus.AbstractContributionFactory;
import org.eclipse.ui.menus.IMenuService;

/**
 * Brings the framework's menu contribution factories into the rendered main menu of the own
 * perspective's window and takes them out again.
 * 
 * The window's menu service keeps a factory as a menu contribution of the application model,
 * but the main menu, which is already rendered, does not pick up contributions added later. So
 * every added factory is merged into the main menu model at once, the way the menu renderer
 * merges contributions when it renders a menu, and its visibility expressions are evaluated in
 * the window's context. The contribution is then taken out of the application model, so that
 * other windows do not render (and on closing dispose) the framework's items. Removing a factory
 * releases what was merged for it.
 */
public class UDEMenuRendererHelper {

    /**
     * The menu contributions made for each factory, kept for its removal.
     */
    private static final Map<AbstractContributionFactory, List<MMenuContribution>> CONTRIBUTIONS = new HashMap<AbstractContributionFactory, List<MMenuContribution>>();

    private final UDEPerspective m_Perspective;

    public UDEMenuRendererHelper(UDEPerspective perspective) {
        Debug.TRACE(" TRACE: UDEMenuRendererHelper()\n");
        m_Perspective = perspective;
    }

    /**
     * Registers the factory with the window's menu service and merges its contribution into the
     * main menu, so the factory creates its items now.
     */
    void addUDEMenuContributionFactory(AbstractContributionFactory factory) {
        Debug.TRACE(" TRACE: UDEMenuRendererHelper.addUDEMenuContributionFactory(" + factory.getLocation() + ")\n");
        MApplication application = m_Perspective.getModelApplication();
        List<MMenuContribution> contributions = application.getMenuContributions();
        // The menu service appends the contribution it makes for the factory.
        int iFirstNew = contributions.size();
        getMenuService().addContributionFactory(factory);
        // The new entries are copied, since a subList view changes when the list below is
        // modified. Entries the service might insert before iFirstNew would not be seen.
        List<MMenuContribution> newContributions = new ArrayList<MMenuContribution>(contributions.subList(iFirstNew, contributions.size()));
        // Taken out before merging so other windows never render it. The merge works from the
        // contribution objects and does not need them in the list.
        contributions.removeAll(newContributions);
        // Keyed by the factory; adding the same factory again replaces the list kept for it.
        CONTRIBUTIONS.put(factory, newContributions);
        for (MMenuContribution contribution : newContributions) {
            mergeContribution(contribution);
        }
    }

    /**
     * Releases what was merged for the factory from the main menu and unregisters it.
     */
    void removeUDEMenuContributionFactory(AbstractContributionFactory factory) {
        Debug.TRACE(" TRACE: UDEMenuRendererHelper.removeUDEMenuContributionFactory(" + factory.getLocation() + ")\n");
        MenuManagerRenderer renderer = m_Perspective.getMenuManangerRenderer();
        // Removed from the map even without a renderer, so a second removal finds nothing to
        // release.
        List<MMenuContribution> contributions = CONTRIBUTIONS.remove(factory);
        // The list is null for a factory this helper never added.
        if (renderer != null && contributions != null) {
            for (ContributionRecord record : renderer.getContributionRecords()) {
                if (contributions.contains(record.getMenuContribution())) {
                    releaseRecord(renderer, record);
                }
            }
        }
        // Unregistered in every case, after what was merged for it is released.
        getMenuService().removeContributionFactory(factory);
    }

    /**
     * Takes the items contributed for one menu manager out of the main menu: the manager itself
     * where it was contributed as a top level menu, and its items where they were contributed
     * into a shared menu. The manager keeps its items.
     */
    void removeMenuContributionsOfManager(UDEMenuManager menuManager) {
        Debug.TRACE(" TRACE: UDEMenuRendererHelper.removeMenuContributionsOfManager(" + menuManager.getId() + ")\n");
        MenuManagerRenderer renderer = m_Perspective.getMenuManangerRenderer();
        if (renderer != null) {
            // The manager itself with a null owner, so the manager holding it in the menu bar
            // drops it.
            removeContributedItem(renderer, menuManager, null);
            for (IContributionItem item : menuManager.getItems()) {
                // Items pass their UDEMenuManager as owner: a shared menu's manager drops them,
                // while the UDEMenuManager keeps them.
                removeContributedItem(renderer, item, menuManager);
            }
        }
    }

    /**
     * Shows the merged contributions in the menu bar and in all its menus.
     */
    void updateMainMenuContributions() {
        Debug.TRACE(" TRACE: UDEMenuRendererHelper.updateMainMenuContributions()\n");
        MenuManager mainMenuManager = m_Perspective.getMainMenuManager();
        if (mainMenuManager != null) {
            // Passing true forces menus that were rendered earlier to be rebuilt with the merged
            // items.
            mainMenuManager.updateAll(true);
        }
    }

    /**
     * After contributions were taken out, the main menu manager is reconciled with the main menu
     * model, as the workbench window does after its action bars changed, and the menu bar is
     * rebuilt.
     */
    void updateMainMenuModel() {
        Debug.TRACE(" TRACE: UDEMenuRendererHelper.updateMainMenuModel()\n");
        MenuManagerRenderer renderer = m_Perspective.getMenuManangerRenderer();
        MenuManager mainMenuManager = m_Perspective.getMainMenuManager();
        MMenu mainMenu = m_Perspective.getMainMenuModel();
        if (renderer != null && mainMenuManager != null && mainMenu != null) {
            renderer.reconcileManagerToModel(mainMenuManager, mainMenu);
            mainMenuManager.updateAll(true);
        }
    }

    //------------------------------------
    // implementation part
    //------------------------------------
    private IMenuService getMenuService() {
        return m_Perspective.getWorkbenchWindow().getService(IMenuService.class);
    }

    /**
     * Merges one contribution into the menu it names, the main menu or one of its menus. A
     * contribution whose menu or anchor is missing is left out.
     */
    private void mergeContribution(MMenuContribution contribution) {
        MenuManagerRenderer renderer = m_Perspective.getMenuManangerRenderer();
        MMenu mainMenu = m_Perspective.getMainMenuModel();
        if (renderer == null || mainMenu == null) {
            return;
        }
        // Depth-first, first match wins; the main menu itself matches when its own id is the
        // parent id.
        MMenu menuModel = findMenu(mainMenu, contribution.getParentId());
        if (menuModel == null) {
            Debug.TRACE(" TRACE:   UDEMenuRendererHelper.mergeContribution(" + contribution.getParentId() + ") .. no menu\n");
            return;
        }
        final ContributionRecord record = new ContributionRecord(menuModel, contribution, renderer);
        if (record.mergeIntoModel()) {
            // The visibility expressions are tracked in the context of the menu the contribution
            // went into.
            final IEclipseContext menuContext = renderer.getContext(menuModel);
            // The visibility follows the context as long as the record holds merged elements.
            menuContext.runAndTrack(new RunAndTrack() {
                @Override
                public boolean changed(IEclipseContext context) {
                    // Returning false ends the tracking once releaseRecord has emptied both lists.
                    if (record.getGeneratedElements().isEmpty() && record.getSharedElements().isEmpty()) {
                        return false;
                    }
                    // Expressions are evaluated against the active leaf, as UDEExpressionContext
                    // looks up its variables.
                    record.updateVisibility(menuContext.getActiveLeaf());
                    return true;
                }
            });
        } else {
            Debug.TRACE(" TRACE:   UDEMenuRendererHelper.mergeContribution(" + contribution.getParentId() + ") .. not merged\n");
        }
    }

    /**
     * Takes the record's elements out of the menu model and their items out of the menu managers,
     * as the menu renderer does for a record when it cleans up a menu, but does not dispose the
     * items: they are the framework's own menu managers and items, which it keeps for the session
     * and contributes again. Menus the record only shared stay, without the record's items.
     */
    private static void releaseRecord(MenuManagerRenderer renderer, ContributionRecord record) {
        for (MMenuElement element : record.getGeneratedElements()) {
            // An opaque element carries the framework's item directly; other elements go through
            // the renderer's links.
            Object item = OpaqueElementUtil.getOpaqueItem(element);
            if (item == null) {
                item = (element instanceof MMenu) ? renderer.getManager((MMenu) element) : renderer.getContribution(element);
            }
            if (item instanceof IContributionItem) {
                // The link is cleared first so the renderer no longer maps the element to the
                // item. The item is taken out of its manager but not disposed.
                renderer.clearModelToContribution(element, (IContributionItem) item);
                record.getManagerForModel().remove((IContributionItem) item);
            }
            if (element.getParent() != null) {
                element.getParent().getChildren().remove(element);
            }
        }
        for (MMenuElement element : record.getSharedElements()) {
            // A shared menu is taken out of the model only when no other record still uses it.
            renderer.removeRecord(element, record);
            if (renderer.getList(element).isEmpty() && element.getParent() != null) {
                element.getParent().getChildren().remove(element);
            }
        }
        // Empty lists also end the visibility tracking the next time it runs.
        record.getGeneratedElements().clear();
        record.getSharedElements().clear();
    }

    private static void removeContributedItem(MenuManagerRenderer renderer, IContributionItem item, MenuManager owner) {
        MMenuElement element = renderer.getMenuElement(item);
        if (element != null) {
            // The parent is read before the link is cleared and the element is taken out of the
            // model.
            MElementContainer<MUIElement> parent = element.getParent();
            renderer.clearModelToContribution(element, item);
            if (parent != null) {
                parent.getChildren().remove(element);
                // Widened to Object because the compiler rejects instanceof MMenu on
                // MElementContainer<MUIElement>, whose type argument differs from MMenu's.
                Object parentMenu = parent;
                if (parentMenu instanceof MMenu) {
                    MenuManager parentManager = renderer.getManager((MMenu) parentMenu);
                    // The owner's own items stay in it; only another menu's manager drops the
                    // item.
                    if (parentManager != null && parentManager != owner) {
                        parentManager.remove(item);
                    }
                }
            }
        }
    }

    private static MMenu findMenu(MMenu menu, String strMenuId) {
        // The element id is tested before equals, so a null strMenuId never matches a menu.
        if (menu.getElementId() != null && menu.getElementId().equals(strMenuId)) {
            return menu;
        }
        for (MMenuElement child : menu.getChildren()) {
            if (child instanceof MMenu) {
                MMenu found = findMenu((MMenu) child, strMenuId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
