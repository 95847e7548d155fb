/*
 * Wraps one workbench perspective and gives the rest of the plugin its e4 model, services,
 * renderers and window objects so it can restructure that perspective. The constructor reads the
 * model, part, renderer, command and handler services from the given context, then builds the menu
 * helper, the perspective switcher and a layout-change adapter.
 * installLayoutChangeNotificationAdapter must be called separately to attach that adapter to the
 * perspective's sash containers and part stacks, which then report layout edits to the framework
 * delegator. Placeholders of the interface view can be taken out with
 * extractUDEViewsFromActivePerspective and put back with assignViewPlaceHolderToPartStack.
 * processPlaceholderOfSavedPerspective cleans a saved copy of the plugin's own perspective and
 * stores it as an application snippet.
 */
package com.obreza.ude.eclipse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.commands.EHandlerService;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.internal.workbench.swt.AbstractPartRenderer;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.advanced.MPlaceholder;
import org.eclipse.e4.ui.model.application.ui.advanced.impl.AreaImpl;
import org.eclipse.e4.ui.model.application.ui.advanced.impl.PerspectiveImpl;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MPartSashContainerElement;
import org.eclipse.e4.ui.model.application.ui.basic.MPartStack;
import org.eclipse.e4.ui.model.application.ui.basic.MStackElement;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimBar;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.model.application.ui.basic.impl.PartImpl;
import org.eclipse.e4.ui.model.application.ui.basic.impl.PartSashContainerImpl;
import org.eclipse.e4.ui.model.application.ui.basic.impl.PartStackImpl;
import org.eclipse.e4.ui.model.application.ui.menu.MMenu;
import org.eclipse.e4.ui.model.application.ui.menu.MToolControl;
import org.eclipse.e4.ui.model.application.ui.menu.impl.MenuFactoryImpl;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.renderers.swt.MenuManagerRenderer;
import org.eclipse.e4.ui.workbench.renderers.swt.ToolBarManagerRenderer;
import org.eclipse.e4.ui.workbench.renderers.swt.TrimBarRenderer;
import org.eclipse.e4.ui.workbench.swt.factories.IRendererFactory;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.internal.e4.compatibility.ModeledPageLayout;
import org.eclipse.ui.internal.registry.ActionSetRegistry;
import org.eclipse.ui.internal.registry.IActionSetDescriptor;
import org.eclipse.ui.internal.registry.PerspectiveDescriptor;
import org.eclipse.ui.menus.AbstractContributionFactory;
import org.osgi.framework.Bundle;

public class UDEPerspective extends org.eclipse.ui.internal.Perspective {

    /**
     * Its id is what isThisPerspective compares against, and hideActionSet passes it with the
     * perspective-changed event.
     */
    private final PerspectiveDescriptor m_PerspectiveDescriptor;

    private final WorkbenchPage m_WorkbenchPage;
    /**
     * Root of every model search in this class: stacks, placeholders, parts and the containers
     * that receive the layout adapter are all looked up beneath it.
     */
    private final MPerspective m_PerspectiveLayout;    
     
    /**
     * Stays null when the constructor gets no context, and most model methods below use it without
     * a null check, so a null context only suits callers that avoid them.
     */
    private EModelService m_ModelService = null;
    /**
     * Null-checked in getRendererForModel but dereferenced directly in getMenuManangerRenderer.
     */
    private IRendererFactory m_RendererFactory = null;
    private EPartService m_PartService = null; 
    
    private IEclipseContext m_EclipseContext = null;
    private MApplication m_Application = null;
    private UDEMenuRendererHelper m_MenuRendererHelper = null;
    private ECommandService m_CommandService = null;
    private EHandlerService m_HandlerService = null;

    private UDEPerspectiveSwitcher m_PerspectiveSwitcher = null;
    
    private UDEEclipseFrameworkDelegator m_FrameWorkDelegator = null;

    
    /**
     * Created once and reused, so install and remove can find this exact instance by identity in
     * each element's adapter list.
     */
    private Adapter m_LayoutChangeNotificationAdapter = null;

    
    public UDEPerspective(PerspectiveDescriptor desc, MPerspective layout, WorkbenchPage page
                                    ,IEclipseContext e4Context, UDEEclipseFrameworkDelegator FrameWorkDelegator) {
        // The page is only asserted non-null after the superclass constructor has already received
        // it.
        super(desc, layout, page);  
        Assert.isNotNull(page);
        Debug.TRACE(" TRACE: UDEPerspective()\n");
        m_WorkbenchPage = page;
        m_PerspectiveLayout = layout;
        m_PerspectiveDescriptor = desc;
        m_EclipseContext = e4Context;
        m_FrameWorkDelegator = FrameWorkDelegator;
        
        if (m_EclipseContext != null) {
            m_ModelService = m_EclipseContext
                    .get(EModelService.class);

            m_PartService = m_EclipseContext
                    .get(EPartService.class);

            m_Application = m_EclipseContext
                    .get(MApplication.class);

            m_RendererFactory = m_EclipseContext
                    .get(IRendererFactory.class);

            // The command and handler services are looked up by class-name key, which returns a
            // plain Object and needs the cast.
            m_CommandService = (ECommandService) m_EclipseContext
                    .get(ECommandService.class.getName());

            m_HandlerService = (EHandlerService) m_EclipseContext
                    .get(EHandlerService.class.getName());
            
        }
        
        // The helper and switcher get this object before the constructor finishes, so they must
        // not rely on state set after this point.
        m_MenuRendererHelper = new UDEMenuRendererHelper(this);
        m_PerspectiveSwitcher = new UDEPerspectiveSwitcher(this);
        // Only builds the adapter; nothing listens to layout changes until
        // installLayoutChangeNotificationAdapter runs.
        layoutChangeNotificationAdapter();
    }

    public void deactivateListener() {
        Debug.TRACE(" TRACE: UDEPerspective.deactivateListener()\n");
        // Only forwards to the switcher; the layout adapter is detached separately through
        // removeLayoutChangeNotificationAdapter.
        if(m_PerspectiveSwitcher != null) m_PerspectiveSwitcher.deactivateListener();
    }

    public MPerspective getModelPerspective() {
        Debug.TRACE(" TRACE: UDEPerspective.getModelPerspective()\n");
        return m_PerspectiveLayout;
    }
    
    private void layoutChangeNotificationAdapter() {
        // The adapter reacts only when the notifier is a sash container or a part stack and the
        // feature is a structural feature; all other notifications are ignored.
        m_LayoutChangeNotificationAdapter = new AdapterImpl() {
            @Override
            public void notifyChanged(Notification notification) {
                Object feature = notification.getFeature();
                Object notifier = notification.getNotifier();
                int iEventType = notification.getEventType();
                if(feature instanceof EStructuralFeatureImpl) {
                    int iFeatureId = ((EStructuralFeatureImpl)feature).getFeatureID();
                    if(notifier instanceof PartSashContainerImpl) {
                        // On a sash container, a SET of feature 11 or an ADD or REMOVE on feature
                        // 16 tells the delegator that the framework settings changed.
                        if(iEventType == Notification.SET && iFeatureId == 11) {
                            m_FrameWorkDelegator.notifyFrameworkSettingsChanged();
                        }else if((iEventType == Notification.ADD || iEventType == Notification.REMOVE) && iFeatureId == 16) {
                            m_FrameWorkDelegator.notifyFrameworkSettingsChanged();
                            // Notes: In case of Add event, we have also add the adapter to new Children
                            if(iEventType == Notification.ADD)
                                setNestedAddAdapters(notifier);
                        }    
                    }else if(notifier instanceof PartStackImpl) {
                        // Part stacks react to a SET of any of the three features 11, 5 and 6,
                        // plus the same ADD or REMOVE on feature 16, but new stack children are
                        // not given the adapter from here.
                        if(iEventType == Notification.SET &&
                                (iFeatureId == 11 || iFeatureId == 5 || iFeatureId == 6)) {
                            m_FrameWorkDelegator.notifyFrameworkSettingsChanged();
                        }else if((iEventType == Notification.ADD || iEventType == Notification.REMOVE) && iFeatureId == 16) {
                            m_FrameWorkDelegator.notifyFrameworkSettingsChanged();                            
                        }    
                    }
                }                
            }
        };
    }
    public void installLayoutChangeNotificationAdapter() {
        Debug.TRACE(" TRACE: UDEPerspective.installLayoutChangeNotificationAdapter()\n");
        // A null id and null tags make findElements match by class alone, so every sash container
        // under the perspective root is included.
        List<PartSashContainerImpl> children = m_ModelService.findElements(m_PerspectiveLayout, null, PartSashContainerImpl.class, null);
        for (PartSashContainerImpl psc : children) {
            psc.eAdapters().add(m_LayoutChangeNotificationAdapter);
        }
        List<PartStackImpl> children2 = m_ModelService.findElements(m_PerspectiveLayout, null, PartStackImpl.class, null);
        for (PartStackImpl pst : children2) {
            pst.eAdapters().add(m_LayoutChangeNotificationAdapter);
        }
    }
    public void removeLayoutChangeNotificationAdapter() {
        Debug.TRACE(" TRACE: UDEPerspective.removeLayoutChangeNotificationAdapter()\n");
        // Removal reaches only elements that are sash containers or part stacks at the time of the
        // call, found by the same search as install.
        List<PartSashContainerImpl> children = m_ModelService.findElements(m_PerspectiveLayout, null, PartSashContainerImpl.class, null);
        for (PartSashContainerImpl psc : children) {
            psc.eAdapters().remove(m_LayoutChangeNotificationAdapter);
        }
        List<PartStackImpl> children2 = m_ModelService.findElements(m_PerspectiveLayout, null, PartStackImpl.class, null);
        for (PartStackImpl pst : children2) {
            pst.eAdapters().remove(m_LayoutChangeNotificationAdapter);
        }        
    }
    // this method adds the adapter to all the children elements of object (recursively)
    private void setNestedAddAdapters(Object object) {
        Debug.TRACE(" TRACE: UDEPerspective.setNestedAddAdapters()\n");
        // Only stacks and sash containers have children to walk; any other object, such as a part,
        // ends the recursion.
        if(object instanceof PartStackImpl) {
            PartStackImpl pst = (PartStackImpl) object;
            List<MStackElement> parts = pst.getChildren();
            for (MStackElement part : parts) {
                // A child that already carries the adapter is skipped and not descended into,
                // which stops repeated ADD events from adding the same adapter twice.
                if(!((EObject)part).eAdapters().contains(m_LayoutChangeNotificationAdapter)) {
                    ((EObject)part).eAdapters().add(m_LayoutChangeNotificationAdapter);
                    setNestedAddAdapters(part);    
                }
            }
        }else if(object instanceof PartSashContainerImpl) {
            PartSashContainerImpl psc = (PartSashContainerImpl) object;
            List<MPartSashContainerElement> parts = psc.getChildren();
            for (MPartSashContainerElement part : parts) {
                if(!((EObject)part).eAdapters().contains(m_LayoutChangeNotificationAdapter)) {
                    ((EObject)part).eAdapters().add(m_LayoutChangeNotificationAdapter);
                    setNestedAddAdapters(part);    
                }
            }
        }
    }
    
    public IViewReference  getViewReference(String viewId, String secondaryId) {
        // secondaryId == non-null means that we are using the concept of multiple
        // Views. In that case the viewId alone may not provide us the needed data,
        // therefore we also try the combined id to find the proper ViewReference. 
        // secondaryId == null:   m_WorkbenchPage.findViewReference(viewId, null)
        // secondaryId != null:   m_WorkbenchPage.findViewReference(String.format("%1$s:%2$s", id, secondaryId),secondaryId)
        IViewReference viewRef = null;
        
        // With a secondary id, the plain view id is tried first and the combined form is only a
        // fallback.
        if(secondaryId != null) {
            viewRef = m_WorkbenchPage.findViewReference(viewId, secondaryId);
            if(viewRef == null) {
                // For example, view id "a.view" with secondary id "2" gives "a.view:2".
                String FindId = String.format("%1$s:%2$s", viewId, secondaryId );
                viewRef =  m_WorkbenchPage.findViewReference(FindId, secondaryId);
            }
        }else {
            viewRef =  m_WorkbenchPage.findViewReference(viewId, null);
        }
        return viewRef;
    }
    public IViewPart activateView(String viewId, String secondaryId){
        try {
            // VIEW_ACTIVATE opens the view if needed and gives it focus; a PartInitException turns
            // into a null result, so callers must check for null.
            return m_WorkbenchPage.showView(viewId, secondaryId, IWorkbenchPage.VIEW_ACTIVATE);
        } catch (PartInitException e) {
            return null;
        }
    }
    
    public boolean isPerspectiveActive(){
        IPerspectiveDescriptor activePerespective = m_WorkbenchPage.getPerspective();
        return isThisPerspective(activePerespective);
    }
    
    public boolean isThisPerspective(IPerspectiveDescriptor persDescr) 
    {
        // Ids are compared exactly and case-sensitively; a null descriptor, or a descriptor with a
        // null id, throws instead of returning false.
        if(persDescr.getId().compareTo(m_PerspectiveDescriptor.getId()) == 0) {
            return true;
        }
        return false;
    }
    
    public MPart getEditorArea() {
        // Searched with the same id string as the editor-area placeholders handled in
        // processPlaceholderOfSavedPerspective, and returns null unless the match is an MPart.
        return findPartOfPerspective("org.eclipse.ui.editorss"); //$NON-NLS-1$
    
    }

    public MPartStack findPartStack(String id){
        // If the id matches an element of another type, the result is null, just as when nothing
        // matches.
        MUIElement element = m_ModelService.find(id, m_PerspectiveLayout);
        return element instanceof MPartStack ? (MPartStack)element : null;
    }
    
    public MPlaceholder findPlaceholder(String id){
        MUIElement element = m_ModelService.find(id, m_PerspectiveLayout);
        return element instanceof MPlaceholder ? (MPlaceholder)element : null;
    }
    public MPlaceholder findPlaceholderOfDetachedWindows(String id) {
        // Detached windows belong to the perspective model, so they are searched one by one and
        // the first window holding a matching placeholder wins.
        List<MWindow> detachedWindows = m_PerspectiveLayout.getWindows();
        for (MWindow detachedWindow : detachedWindows) {
            MUIElement element = m_ModelService.find(id, detachedWindow);
            if(element instanceof MPlaceholder) {
                return (MPlaceholder)element;
            }
        }
        return null;
    }
    public MPart findPartOfPerspective(String id){
            return findPart(m_PerspectiveLayout, id);
    }
    
    private MPart findPart(MUIElement toSearch, String id){
        MUIElement element = m_ModelService.find(id, toSearch);
        return element instanceof MPart ? (MPart)element : null;
    }
    
    /**
     * Returns false, leaving the stack unchanged, when the folder id is not a part stack, the part
     * service is missing or no view model could be built.
     */
    public boolean createPlaceHolderForViewId(String FolderId, String viewId) {
        boolean bRetStat = false;
        MPartStack findStack = findPartStack(FolderId);
        if (findStack != null) {
            MStackElement viewModel = null;
            if (m_PartService != null) {
                    viewModel = ModeledPageLayout.createViewModel(
                            m_Application,
                            viewId, false, m_WorkbenchPage, m_PartService, true);                             
                    if(viewModel != null) {
                        // The new view model is appended as the last child of the stack.
                        findStack.getChildren().add(viewModel);
                        bRetStat = true;
                    }    
            }
        }
        return bRetStat;
    }
    void updateMainMenuContributions(){
        Debug.TRACE(" TRACE: UDEPerspective.updateMainMenuContributions()\n");
        m_MenuRendererHelper.updateMainMenuContributions();
    }
    void updateMainMenuModel(){
        Debug.TRACE(" TRACE: UDEPerspective.updateMainMenuModel()\n");
        m_MenuRendererHelper.updateMainMenuModel();
    }
    void removeMenuContributionsOfManager(UDEMenuManager menuManager){
        Debug.TRACE(" TRACE: UDEPerspective.removeMenuContributionsOfManager()\n");
        m_MenuRendererHelper.removeMenuContributionsOfManager(menuManager);
    }
    
    public void addUDEMenuContributionFactory(AbstractContributionFactory factory){
        Debug.TRACE(" TRACE: UDEPerspective.addUDEMenuContributionFactory()\n");
        m_MenuRendererHelper.addUDEMenuContributionFactory(factory);
    }

    public void removeUDEMenuContributionFactory(AbstractContributionFactory factory){
        Debug.TRACE(" TRACE: UDEPerspective.removeUDEMenuContributionFactory()\n");
        m_MenuRendererHelper.removeUDEMenuContributionFactory(factory);
    }
    
    void updateTrimBarControls() {
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                .getWorkbenchWindow();
        MWindow modelWindow = workbenchWindow.getModel();
        // Every tool control in the main window is visited, so a shell holding several controls is
        // laid out once per control.
        List<MToolControl> children = m_ModelService.findElements(modelWindow, null, MToolControl.class, null);
        for (MToolControl el : children) {
            Control control = (Control) el.getWidget();
            if(control != null && !control.isDisposed()) {
                Shell shell = control.getShell();
                // Controls whose widget is missing or disposed are skipped, because asking them
                // for a shell would fail.
                shell.layout(true, true);                    
            }
        } 
    }
    /**
     * This only acts on the perspective with the element id "com.obreza.ude.eclipse.perspective". Any
     * other perspective returns false untouched.
     */
    public boolean processPlaceholderOfSavedPerspective(MPerspective mPers){
        boolean bRetStat = false;
        if(mPers instanceof PerspectiveImpl){
            PerspectiveImpl persp = (PerspectiveImpl)mPers;
            if(persp.getElementId().equals("com.obreza.ude.eclipse.perspective"))
            {  
                WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                        .getWorkbenchWindow();
                MWindow modelWindow = workbenchWindow.getModel();
                List<MPlaceholder> children = m_ModelService.findElements(persp, null, MPlaceholder.class, null);
                for (MPlaceholder ph : children) {
                    // An id such as "com.obreza.ude.eclipse.udeinterface.view:3" splits into two
                    // parts and matches, while the bare view id splits into one part and falls
                    // through to the later branches.
                    String[] strIdParts =  ph.getElementId().split(":");
                    if(strIdParts.length == 2 && strIdParts[0].equals("com.obreza.ude.eclipse.udeinterface.view")) {
                        // The matched placeholder is hidden and deselected in its parent, and its
                        // referenced part is hidden and unlinked, so the saved perspective keeps
                        // no live copy of that view.
                        ph.setToBeRendered(false);
                        MElementContainer<MUIElement> ec = ph.getParent();
                        if(ec.getSelectedElement() == ph) {
                            ec.setSelectedElement(null);
                        }
                        MUIElement ele = ph.getRef();
                        if(ele != null) {
                            ele.setToBeRendered(false);
                            ph.setRef(null);
                        }    
                    }else if(strIdParts[0].equals("org.eclipse.ui.editorss")){
                        MUIElement ePart = ph.getRef();
                        if(ePart != null && ePart instanceof AreaImpl) {
                            ePart.setToBeRendered(false);
                            ph.setRef(null);
                            // The old area reference is dropped and replaced with the page's
                            // current shared area only when findSharedArea returns a placeholder;
                            // otherwise the reference stays null.
                            MUIElement area = m_WorkbenchPage.findSharedArea();
                            if(area instanceof MPlaceholder) {
                                ph.setRef(((MPlaceholder)area).getRef());
                            }
                        }    
                    }else {
                        MUIElement ePart = ph.getRef();
                        if(ePart != null && ePart instanceof PartImpl) {
                            EObject eObj = (EObject)ePart;
                            // Parts shared by some window other than the main one are moved into
                            // the main window's shared elements, so the placeholder points at a
                            // part owned by the window that will show it.
                            if(eObj.eContainer() instanceof MWindow) {
                                MWindow hostingWindow = (MWindow)eObj.eContainer();
                                if(modelWindow != hostingWindow) {
                                    modelWindow.getSharedElements().add(ePart);
                                    hostingWindow.getSharedElements().remove(ePart);
                                }   
                            } 
                        }
                    }
                }
                // The cleaned model is stored as an application snippet only after every
                // placeholder has been processed.
                addOwnCustomPerspective(mPers);
                bRetStat = true;
            }
        }
        return bRetStat;
    }
    public List<MPlaceholder> extractUDEViewsFromActivePerspective() {
        ArrayList<MPlaceholder> listOfUDEParts = new ArrayList<MPlaceholder>();
        
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                                    .getWorkbenchWindow();
        MWindow modelWindow = workbenchWindow.getModel();

        // The search covers this instance's own perspective model, whether or not it is the one
        // shown in the page.
        List<MPlaceholder> children = m_ModelService.findElements(m_PerspectiveLayout, null, MPlaceholder.class, null);
        for (MPlaceholder ph : children) {
            // The same two-part id test as in processPlaceholderOfSavedPerspective; a placeholder
            // with no referenced part is left in place and not returned.
            String[] strIdParts =  ph.getElementId().split(":");
            if(strIdParts.length == 2 && strIdParts[0].equals("com.obreza.ude.eclipse.udeinterface.view")) {
                MUIElement ele = ph.getRef();
                if(ele != null) {
                    // The part is dropped from the main window's shared elements and its
                    // placeholder is detached from its parent, and
                    // assignViewPlaceHolderToPartStack reverses both.
                    modelWindow.getSharedElements().remove(ele);
                    listOfUDEParts.add(ph);
                    ph.setVisible(false);
                    ele.setVisible(false);
                    MElementContainer<MUIElement> ec = ph.getParent();
                    // The placeholder is deselected before removal so the container does not keep
                    // a selection that points at a removed child.
                    if(ec.getSelectedElement() == ph) {
                        ec.setSelectedElement(null);
                    }
                    ec.getChildren().remove(ph);
                }    
            }
        }
        // If we have removed views from a standard Eclipse Perspective
        // we will open the "Welcome" view 
        if(listOfUDEParts.size() > 0) {
            try {
                // A failure to open the welcome view is ignored, and the extracted list is
                // returned either way.
                m_WorkbenchPage.showView("com.obreza.ude.eclipse.welcomeview");
            } catch (PartInitException e) {
                // nothing to do here
            }
        }
        return listOfUDEParts;
    }
    /**
     * Returns false when the folder id does not resolve to a part stack in this perspective;
     * otherwise the placeholder is appended and made visible.
     */
    public boolean assignViewPlaceHolderToPartStack(String FolderId, MPlaceholder ph) {
        boolean bRetStat = false;
        MPartStack findStack = findPartStack(FolderId);
        if (findStack != null) {
            findStack.getChildren().add(ph);
            ph.setVisible(true);
            MUIElement part = ph.getRef();
            if(part != null) part.setVisible(true);
            
            WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                    .getWorkbenchWindow();
            MWindow modelWindow = workbenchWindow.getModel();
            // Puts the referenced part back into the main window's shared elements, undoing the
            // removal done by extractUDEViewsFromActivePerspective.
            modelWindow.getSharedElements().add(ph.getRef());
            bRetStat = true;
        }
        return bRetStat;
    }
    public void addOwnCustomPerspective(MPerspective mPers) {
        Debug.TRACE(" TRACE: UDEPerspective.addOwnCustomPerspective()\n");
        try
        {
            // The snippet list is changed in place, so at most one stored copy of the plugin's
            // perspective is kept.
            List<MUIElement> elements = m_Application.getSnippets();
            for(MUIElement el : elements){
                if("com.obreza.ude.eclipse.perspective".equals(el.getElementId()))
                {
                    elements.remove(el);
                    // Leaving the loop right after the removal matters, because stepping the
                    // iterator again after changing the list would throw a
                    // ConcurrentModificationException.
                    break;
                }
            }
            // Appended even when no earlier snippet existed, and then the registry descriptor is
            // marked as having a custom definition.
            elements.add(mPers);
            PerspectiveDescriptor desc = 
                (PerspectiveDescriptor)m_WorkbenchPage.getWorkbenchWindow()
                .getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("com.obreza.ude.eclipse.perspective");
            if(desc != null) desc.setHasCustomDefinition(true);
        }catch(Exception e)
        { 
        }
    }
    public void removeOwnCustomPerspective() {
        Debug.TRACE(" TRACE: UDEPerspective.removeOwnCustomPerspective()\n");
        try
        {
            // Removes only the first matching snippet and, unlike addOwnCustomPerspective, leaves
            // the descriptor's custom-definition flag as it is.
            List<MUIElement> elements = m_Application.getSnippets();
            for(MUIElement el : elements){
                if("com.obreza.ude.eclipse.perspective".equals(el.getElementId()))
                {
                    elements.remove(el);
                    break;
                }
            }
        }catch(Exception e)
        { 
        }
    }
    public boolean hasOwnCustomPerspective() {
        boolean bCustomPerspective = false;
        try
        {
            // Returns false both when no snippet carries the perspective id and when reading the
            // snippets throws.
            List<MUIElement> elements = m_Application.getSnippets();
            for(MUIElement el : elements){
                if("com.obreza.ude.eclipse.perspective".equals(el.getElementId()))
                {
                     bCustomPerspective = true;
                     break;
                }
            }
        }catch(Exception e)
        { 
        }
        return bCustomPerspective;
    }
    
    
    public void hideActionSet(String actionSetID) {
        ActionSetRegistry reg = WorkbenchPlugin.getDefault().getActionSetRegistry();
        IActionSetDescriptor desc = reg.findActionSet(actionSetID);
        // An unknown action set id skips only the removal step; the window refresh and the
        // hidden-item tag still happen.
        if (desc != null)
            removeActionSet(desc);
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage.getWorkbenchWindow();
        if (workbenchWindow != null) {
            workbenchWindow.updateActionSets();
            workbenchWindow.firePerspectiveChanged(
                    m_WorkbenchPage, m_PerspectiveDescriptor,
                    "actionSetHide");
        }
        // For example, action set id "x.y" gives the tag "persp.actionSet:x.y", which is recorded
        // against this perspective's model.
        String tag = new StringBuilder()
                .append("persp.actionSet:")
                .append(actionSetID)
                .toString();
        m_WorkbenchPage.addHiddenItems(m_PerspectiveLayout, tag);
    }

    public ToolBarManagerRenderer getToolBarManagerRenderer() {
        Object obj = 
                getRendererForModel(MenuFactoryImpl.eINSTANCE.createToolBar());
        if(obj != null && obj instanceof ToolBarManagerRenderer) {
            return (ToolBarManagerRenderer)obj;
        }else {
            return null;
        }
    }

    public TrimBarRenderer getTrimBarRenderer() {
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                .getWorkbenchWindow();
        MTrimBar trimBar = workbenchWindow.getTopTrim();
        
        // The renderer is resolved from the window's top trim bar, and a null is returned if the
        // factory is missing or gives another renderer type.
        Object obj = getRendererForModel(trimBar);
        if(obj != null && obj instanceof TrimBarRenderer) {
            return (TrimBarRenderer) obj;
        }else {
            return null;
        }
    }
    public AbstractPartRenderer getRendererForModel(MUIElement elem) {
        if (m_RendererFactory != null) {
            // The null parent means the renderer is chosen from the element alone.
            return m_RendererFactory.getRenderer(elem, null);            
        }else {
            return null;
        }
    }
    
    public ICoolBarManager getCoolBarManager2() {
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                                    .getWorkbenchWindow();
        return workbenchWindow.getCoolBarManager2();
    }
    public Shell getWorkbenchWindowShell() {
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                                    .getWorkbenchWindow();
        return workbenchWindow.getShell();
    }
    public WorkbenchWindow getWorkbenchWindow() {
        return (WorkbenchWindow)m_WorkbenchPage.getWorkbenchWindow();
    }
    
    public IEclipseContext getEclipseContext(){
        return m_EclipseContext;
    }
    
    public MApplication getModelApplication() {
        return m_Application;
    }
    public MApplication getModelApplicationClone() {
        // The null snippet container means the copy is not stored in the application's snippets.
        return (MApplication) m_ModelService.cloneElement(m_Application, null);
    }
    
    public IRendererFactory getRendererFactory() {
        return m_RendererFactory;
    }
    
    public MTrimBar getWorkbenchWindowTrimBar() {
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage.getWorkbenchWindow();
        return workbenchWindow.getTopTrim();
    }
    public WorkbenchPage getWorkbenchPage() {
        return m_WorkbenchPage;
    }
    public EModelService getModelService() {
        return m_ModelService;
    }
    public ECommandService getCommandService() {
        return m_CommandService;
    }
    public EHandlerService getHandlerService() {
        return m_HandlerService;
    }
    
    public MWindow getMainWindowModel() {
        WorkbenchWindow workbenchWindow = (WorkbenchWindow)m_WorkbenchPage
                                    .getWorkbenchWindow();
        return workbenchWindow.getModel();
    }
    
    public MenuManager getMainMenuManager() {
        return getWorkbenchWindow().getMenuManager();
    }
    public MenuManagerRenderer getMenuManangerRenderer() {
        // Unlike getRendererForModel, this call has no null check, so it needs a renderer factory
        // from a non-null context.
        Object obj = m_RendererFactory.getRenderer(getMainMenuModel(), null);
        if(obj instanceof MenuManagerRenderer){
            MenuManagerRenderer menuManagerRenderer = (MenuManagerRenderer) obj;
            // On 4.2 and 4.3 platform bundles the factory's renderer is wrapped, and each call
            // builds, initialises and injects a new wrapper.
            if((isJunoVersion() || isKeplerVersion())) {
                AbstractPartRenderer newobj = new UDEMenuManagerRenderer(menuManagerRenderer);
                newobj.init(m_EclipseContext);
                ContextInjectionFactory.inject(newobj, m_EclipseContext);
                return (MenuManagerRenderer) newobj;
            }else {
                return menuManagerRenderer;
            }    
        }
        return null;
    }
    
    public MMenu getMainMenuModel() {
        return getMainWindowModel().getMainMenu();
    }
    
    
    /**
     * The version checks are prefix tests on the platform bundle version up to the dot after the
     * minor version. For example, "4.2.0.v2012" matches the 4.2 check and "4.23.0" does not. All
     * of these checks return false when the version cannot be read.
     */
    public static boolean isJunoVersion() {
        // The platform bundle is read again on every call; nothing is cached.
        String strVersion = getProductVersion();
        if(strVersion != null && strVersion.startsWith("4.2."))
            return true;
        return false;
    }
    public static boolean isKeplerVersion() {
        String strVersion = getProductVersion();
        if(strVersion != null && strVersion.startsWith("4.3."))
            return true;
        return false;
    }
    public static boolean isLunaVersion() {
        String strVersion = getProductVersion();
        if(strVersion != null && strVersion.startsWith("4.4."))
            return true;
        return false;
    }
    public static boolean isMarsVersion() {
        String strVersion = getProductVersion();
        if(strVersion != null && strVersion.startsWith("4.5."))
            return true;
        return false;
    }
    public static boolean isNeonVersion() {
        String strVersion = getProductVersion();
        if(strVersion != null && strVersion.startsWith("4.6."))
            return true;
        return false;
    }
    public static boolean isOxygenVersion() {
        String strVersion = getProductVersion();
        if(strVersion != null && strVersion.startsWith("4.7."))
            return true;
        return false;
    }
    public static boolean isPhotonVersion() {
        String strVersion = getProductVersion();
        if(strVersion != null && strVersion.startsWith("4.8."))
            return true;
        return false;
    }
    private static String getProductVersion() {
        String strVersion = null;
        try {
            Bundle bundle = Platform.getBundle("org.eclipse.platform");
            // Bundle-Version comes from the manifest headers of the org.eclipse.platform bundle; a
            // missing bundle or any exception while reading yields null.
            strVersion =  (null != bundle) ? bundle.getHeaders().get("Bundle-Version") : null;
        }catch(Exception e) {
            strVersion = null;
        }
        return strVersion;
    }
}
