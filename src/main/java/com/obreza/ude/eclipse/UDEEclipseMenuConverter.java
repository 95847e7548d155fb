/*
 * Keeps the application's top-level menus as a list of UDEMenuManager objects, each found by its
 * integer category, and turns requests to add or remove menus, items, separators and submenus into
 * calls on the matching manager. Every request that names an unknown category does nothing and
 * returns false or null. addMenuContributions registers the menus with the workbench perspective
 * and turns on automatic updates. checkForAutomaticMenuUpdate then rebuilds the shared
 * contribution factory whenever a menu must be added or removed, and removeMenuContributions
 * undoes the registration. The inner factory reads the same list when the workbench asks it for
 * contribution items.
 */
package com.obreza.ude.eclipse;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.menus.AbstractContributionFactory;
import org.eclipse.ui.menus.IContributionRoot;
import org.eclipse.ui.menus.MenuUtil;
import org.eclipse.ui.services.IServiceLocator;

public class UDEEclipseMenuConverter extends Vector<UDEMenuManager>
{
  /**
   * Root identifier for the menu contributions; it is not referenced anywhere else in this class.
   */
  public final static String m_UDEMenuRootLocation = "com.obreza.ude.eclipse.menues";
  /**
   * Namespace passed to every UDEGlobalMenuContributionFactory through its super constructor.
   */
  public final static String m_UDEMenuNameSpace = "";

  /**
   * Supplies the perspective that every contribution method needs, and is handed to each new
   * UDEMenuManager and to the shared menu listener.
   */
  private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;

  /**
   * One listener instance shared by all menus: addMenu attaches it and removeMenu detaches it.
   */
  private UDEMenuListener m_MenuListener = null;
  /**
   * The single factory currently registered with the perspective, or null when none is registered.
   * Code that replaces it must remove the old one from the perspective first.
   */
  private UDEGlobalMenuContributionFactory m_GlobalMenuContributionFactory = null;
  /**
   * Gate for checkForAutomaticMenuUpdate. addMenuContributions sets it to true,
   * removeMenuContributions sets it to false, and setAutomaticMenuUpdate can override it.
   */
  private boolean m_bAutomaticUpdateMenu = false;

  /**
   * Runnable created once in the constructor and handed out by updateMenuVisibility(), so callers
   * can schedule a full menu refresh without holding this converter.
   */
  private Runnable m_UpdateMenuVisibility = null;

  /**
   * UDE Defined fixed menues
   */
  public static final String UDE_MENU_FILE      = "File Menu";
  /**
   * These four names are the only ones that convertMenuLocation can place inside a standard
   * workbench menu, and the only ones isNonSharedMenu reports as shared. Matching is
   * case-insensitive.
   */
  public static final String UDE_MENU_EDIT      = "Edit Menu";
  public static final String UDE_MENU_HELP      = "Help Menu";
  public static final String UDE_MENU_WINDOW    = "Window Menu";
  public static final String UDE_MENU_MAIN      = "Main Menu";

  /**
   * UDE Defined positionable menues
   */
  public static final String UDE_MENU_DEBUG     = "Debug Menu";
  public static final String UDE_MENU_SHOW      = "Show Menu";
  public static final String UDE_MENU_VIEWS     = "Views Menu";
  public static final String UDE_MENU_TOOLS     = "Tools Menu";
  public static final String UDE_MENU_CONFIG    = "Config Menu";
  public static final String UDE_MENU_WORKSPACE = "Workspace Menu";
  public static final String UDE_MENU_MACRO     = "Macro Menu";


  /**
   * The listener and the refresh runnable are built here and are never replaced. The delegator
   * must be non-null by the time any perspective lookup runs.
   */
  public UDEEclipseMenuConverter(UDEEclipseFrameworkDelegator FrameworkDelegator)
  {
    Debug.TRACE(" TRACE: UDEEclipseMenuConverter()\n");
    m_FrameworkDelegator = FrameworkDelegator;
    m_MenuListener = new UDEMenuListener(m_FrameworkDelegator);
    m_UpdateMenuVisibility = new Runnable()
    {

      public void run()
      {
        // Passes false, but updateVisibility refreshes the whole main menu whatever flag it
        // receives.
        updateVisibility(false);
      }
    };
  }

  /**
   * Builds the contribution id from the display name, for example "Tools Menu" gives "menu.tools
   * menu". A null name throws NullPointerException.
   */
  public static String getMenuId(String wszName)
  {
    return ("menu." + wszName.toLowerCase());
  }

  /**
   * Returns the main menu location for a null name, for any non-fixed name, and for every name
   * when the preference is off. Only when the preference is on do File, Edit, Help and Window get
   * a place inside the matching workbench menu. For example, with the preference on, "edit menu"
   * is placed after the paste action in the edit menu.
   */
  public static String convertMenuLocation(String wszName)
  {
    Debug.TRACE(" TRACE: UDEEclipseMenuConverter.convertMenuLocation(" + wszName + ")\n");
    // The preference is read on every call, so changing it affects later placements but not menus
    // that are already placed.
    boolean bUseDelegatedAction = UDEPreferencepage.AssignUDEButtonsToDefActions();
    String strLocation = getUdeMainMenuLocation();
    if (wszName != null)
      if (bUseDelegatedAction == true)
      {
        if (wszName.equalsIgnoreCase(UDE_MENU_FILE) == true)
        {
          strLocation = MenuUtil.menuAddition("file", "after", "print.ext");
        }
        else if (wszName.equalsIgnoreCase(UDE_MENU_EDIT) == true)
        {
          strLocation = MenuUtil.menuAddition("edit", "after", ActionFactory.PASTE.getId());
        }
        else if (wszName.equalsIgnoreCase(UDE_MENU_HELP) == true)
        {
          strLocation = MenuUtil.menuAddition("help", "after", "helpEnd");
        }
        else if (wszName.equalsIgnoreCase(UDE_MENU_WINDOW) == true)
        {
          // Unlike the other three fixed menus, this gives the window menu URI with no insertion
          // point.
          strLocation = MenuUtil.menuUri("window");
        }
      }
    return (strLocation);
  }

  /**
   * Returns false only for the four fixed menus. A null name, "Main Menu" and every positionable
   * menu give true.
   */
  public static boolean isNonSharedMenu(String wszName)
  {
    boolean bIsNonSharedMenu = true;
    if (wszName != null)
    {
      if (wszName.equalsIgnoreCase(UDE_MENU_FILE) == true)
      {
        bIsNonSharedMenu = false;
      }
      else if (wszName.equalsIgnoreCase(UDE_MENU_EDIT) == true)
      {
        bIsNonSharedMenu = false;
      }
      else if (wszName.equalsIgnoreCase(UDE_MENU_HELP) == true)
      {
        bIsNonSharedMenu = false;
      }
      else if (wszName.equalsIgnoreCase(UDE_MENU_WINDOW) == true)
      {
        bIsNonSharedMenu = false;
      }
    }
    return (bIsNonSharedMenu);
  }

  /**
   * Places top-level menus after the additions group of the workbench main menu. The global
   * contribution factory registers at this same location.
   */
  public static String getUdeMainMenuLocation()
  {
    return ("menu:org.eclipse.ui.main.menu?after=additions");
  }

  public Runnable updateMenuVisibility()
  {
    return (m_UpdateMenuVisibility);
  }

  /**
   * Method to add a top menu
   *
   * @param uiCat    : Unique menu id ("MenuId")
   * @param wszName  : menu display name, can respect platform specific styles i.e. "F&ile"
   * @param wszText  : tooltip of menu
   *
   * @return : true if successful, else false
   */
  public boolean addMenu(int uiCat, String wszName, String wszText)
  {
    // A category that is already present makes the method return false without changing the
    // existing menu.
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);

    if (udeMenuManager == null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.addMenu(" + uiCat + ":" + wszName + ")" + "\n");
      udeMenuManager = new UDEMenuManager(uiCat, wszName, wszText, getMenuId(wszName), m_FrameworkDelegator);
      if (udeMenuManager != null)
      {
        // The listener is attached before the manager joins the list, so the menu is fully set up
        // by the time the factory or an update loop can see it.
        udeMenuManager.addMenuListener(m_MenuListener);
        add(udeMenuManager);
        return (true);
      }
    }
    //return error if already known
    return (false);
  }


  /**
   * Method to add a menu item
   *
   * @param uiCat       : Unique menu id ("MenuId") to which this item is added
   * @param action      : UDE delegator action
   *
   * @return : true if successful, else false
   */
  public boolean addMenuItem(int uiCat, UDEAction action)
  {
    // The action is added to the manager, but nothing here refreshes the workbench menu. The
    // change shows up only through a later contribution or update pass.
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);

    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.addMenuItem(" + uiCat + ":" + action.getDescription() + ")" + "\n");
      udeMenuManager.addMenuAction(action);
      return (true);
    }
    return (false);
  }


  /**
   * Method to add a menu separator
   *
   * @param uiCat       : Unique menu id ("MenuId") to which this separator is added
   *
   * @return : true if successful, else false
   */
  public boolean addMenuSeparator(int uiCat)
  {
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);

    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.addMenuSeparator(" + uiCat + ")\n");
      udeMenuManager.addMenuSeparator();
      return (true);
    }
    return (false);
  }

  /**
   * Method to set a menu to get inserted at a special position
   *
   * @param uiCat       : Unique menu id ("MenuId") of the menu to insert
   *
   * @return : true if successful, else false
   */
  public boolean setMenuInsertAtPosition(int uiCat, int uiMenuId, boolean bAfterNextSeparator)
  {
    // uiMenuId names the entry at which the menu is to be inserted. The trace shows it as four hex
    // digits, for example 0x01A0. The success flag comes from the manager.
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);

    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.setMenuInsertAtPosition(" + uiCat + ":" + udeMenuManager.getId() + ":" + String.format("0x%04X", uiMenuId) + ")\n");
      return (udeMenuManager.insertMenuAtPosition(uiMenuId, bAfterNextSeparator));
    }
    return (false);
  }


  public void removeMenu(int uiCat)
  {
    // Teardown order: detach the listener, leave the list so that factory calls and update loops
    // no longer see the menu, drop the top-level item, and finally remove perspective-local
    // contributions when a perspective exists.
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.removeMenu(" + uiCat + ":" + udeMenuManager.getId() + ")" + "\n");
      udeMenuManager.removeMenuListener(m_MenuListener);
      removeElement(udeMenuManager);
      udeMenuManager.removeTopLevelMenuContributionItem();
      UDEPerspective udePerspective = m_FrameworkDelegator.getOwnPerspective();
      if (udePerspective != null)
      {
        Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.removeMenu(" + uiCat + ":" + udeMenuManager.getId() + ")" + " removeLocalMenuContributions \n");
        udeMenuManager.removeLocalMenuContributions(udePerspective);
      }
    }
  }


  /**
   * Method to remove top menu items
   *
   * @param uiCat       : Unique menu id ("MenuId")
   * @param action      : UDE delegator action
   *
   * @return : true if successful, else false
   */
  public boolean removeMenuItem(int uiCat, UDEAction action)
  {
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.removeMenuItem(" + uiCat + ":" + udeMenuManager.getId() + ":" + action.getText() + ")" + "\n");
      return (udeMenuManager.removeMenuAction(action));
    }
    return (false);
  }


  /**
   * Delegates to the manager's removal of separators it considers obsolete. The result is false
   * for an unknown category, otherwise whatever the manager reports.
   */
  public boolean removeMenuSeparators(int uiCat)
  {
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.removeSeparators(" + uiCat + ")\n");
      return (udeMenuManager.removeObsoleteMenuSeparators());
    }
    return (false);
  }


  /**
   * Method to add a sub menu
   *
   * @param uiCat       : Unique menu id ("MenuId")
   * @param uiSubMenuId : Unique sub menu id ("MenuId")
   * @param wszName     : menu display name, can respect platform specific styles i.e. "F&ile"
   * @param wszText     : tooltip of menu
   *
   * @return : the created sub menu manager, or null if the menu is unknown
   */
  public UDESubMenuManager addSubMenu(int uiCat, int uiSubMenuId, String wszName, String wszText, String wszMenuId)
  {
    // Stays null when the category is unknown. Otherwise it holds whatever the manager's
    // addSubMenu returns.
    UDESubMenuManager subMenuManger = null;
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.addSubMenu(" + uiCat + ":" + udeMenuManager.getId() + ":" + String.format("0x%04X", uiSubMenuId) + ")\n");
      subMenuManger = udeMenuManager.addSubMenu(uiSubMenuId, wszName, wszText, wszMenuId);
    }
    return (subMenuManger);
  }


  /**
   * Method to remove a sub menu
   *
   * @param uiCat       : Unique menu id ("MenuId")
   * @param uiSubMenuId : Unique sub menu id ("MenuId")
   *
   * @return : true if successful, else false
   */
  public boolean removeSubMenu(int uiCat, int uiSubMenuId)
  {
    boolean bReturn = false;
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.removeSubMenu(" + uiCat + ":" + udeMenuManager.getId() + ":" + String.format("0x%04X", uiSubMenuId) + ")\n");
      bReturn = udeMenuManager.removeSubMenu(uiSubMenuId);
    }
    return (bReturn);
  }

  /**
   * Method to clear all items in a sub menu
   *
   * @param uiCat       : Unique menu id ("MenuId")
   * @param uiSubMenuId : Unique sub menu id ("MenuId")
   *
   * @return : true if successful, else false
   */
  public boolean clearSubMenu(int uiCat, int uiSubMenuId)
  {
    boolean bReturn = false;
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.clearSubMenu(" + uiCat + ":" + udeMenuManager.getId() + ":" + String.format("0x%04X", uiSubMenuId) + ")\n");
      bReturn = udeMenuManager.clearSubMenu(uiSubMenuId);
    }
    return (bReturn);
  }


  /**
   * Method to add a sub menu item
   *
   * @param uiCat       : Unique menu id ("MenuId")
   * @param uiSubMenuId : Unique sub menu id ("MenuId")
   * @param action      : UDE delegator action
   *
   * @return : true if successful, else false
   */
  public boolean addSubMenuItem(int uiCat, int uiSubMenuId, UDEAction action)
  {
    boolean bReturn = false;
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.addSubMenuItem(" + uiCat + ":" + udeMenuManager.getId() + ":" + String.format("0x%04X", uiSubMenuId) + ")\n");
      bReturn = udeMenuManager.addSubMenuAction(uiSubMenuId, action);
    }
    return (bReturn);
  }


  /**
   * Method to remove a sub menu item
   *
   * @param uiCat       : Unique menu id ("MenuId")
   * @param uiSubMenuId : Unique sub menu id ("MenuId")
   * @param action      : UDE delegator action
   *
   * @return : true if successful, else false
   */
  public boolean removeSubMenuItem(int uiCat, int uiSubMenuId, UDEAction action)
  {
    boolean bReturn = false;
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.removeSubMenuItem(" + uiCat + ":" + udeMenuManager.getId() + ":" + String.format("0x%04X", uiSubMenuId) + ")\n");
      bReturn = udeMenuManager.removeSubMenuAction(uiSubMenuId, action);
    }
    return (bReturn);
  }


  /**
   * Flags only the manager for update. An unknown category is ignored silently.
   */
  public void markForUpdate(int uiCat)
  {
    UDEMenuManager udeMenuManager = findMenuCategory(uiCat);
    if (udeMenuManager != null)
    {
      udeMenuManager.markForUpdate();
    }
  }

  /**
   * Linear scan in insertion order that returns the first manager whose isThisMenu accepts the
   * category, or null when none does.
   */
  public UDEMenuManager findMenuCategory(int uiCat)
  {
    for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
    {
      UDEMenuManager udeMenuManager = e.nextElement();
      if (udeMenuManager.isThisMenu(uiCat) == true)
      {
        return (udeMenuManager);
      }
    }
    return (null);
  }


  /**
   * Enables or disables the menu update done by checkForAutomaticMenuUpdate()
   */
  public void setAutomaticMenuUpdate(boolean bAutomaticUpdateMenu)
  {
    m_bAutomaticUpdateMenu = bAutomaticUpdateMenu;
  }


  /**
   * Does nothing with the menus when the delegator has no perspective, yet still enables automatic
   * updates at the end.
   */
  public void addMenuContributions()
  {
    UDEPerspective udePerspective = m_FrameworkDelegator.getOwnPerspective();
    if (udePerspective != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.addMenuContributions()\n");

      // A global factory is created only when at least one manager already holds a top-level
      // contribution item. With none, only the local contributions are added.
      int iTopMenuCount = 0;
      for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
      {
        UDEMenuManager udeMenuManager = e.nextElement();
        if (udeMenuManager.existTopLevelMenuContributionItem())
        {
          iTopMenuCount++;
        }
      }

      if (iTopMenuCount > 0)
      {
        try
        {
          m_GlobalMenuContributionFactory = new UDEGlobalMenuContributionFactory();
          udePerspective.addUDEMenuContributionFactory(m_GlobalMenuContributionFactory);
        }
        catch (Exception e)
        {
          // A failure is printed and the method goes on to the local contributions. The field may
          // then hold a factory that was never registered, and it is still marked completed
          // further down.
          System.err.println("Error during assigning new menu "+e.getMessage());
        }
      }
      // Each menu's local contributions are added before any menu is updated, and the main menu
      // contributions are refreshed only after every menu has been updated.
      for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
      {
        UDEMenuManager udeMenuManager = e.nextElement();
        udeMenuManager.addLocalMenuContributions(udePerspective);
      }
      for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
      {
        UDEMenuManager udeMenuManager = e.nextElement();
        udeMenuManager.updateModified();
      }
      udePerspective.updateMainMenuContributions();
      if (m_GlobalMenuContributionFactory != null)
      {
        // Marking the factory completed only after the main menu refresh means any factory call
        // made during that refresh still contributes the original managers. Calls after this point
        // contribute copies.
        m_GlobalMenuContributionFactory.setFactoryCallCompleted();
      }
    }
    m_bAutomaticUpdateMenu = true;
  }


  /**
   * The perspective is passed in rather than looked up, so it can be torn down from a perspective
   * other than the delegator's current one. A null perspective leaves everything, including the
   * auto-update flag, unchanged.
   */
  public void removeMenuContributions(UDEPerspective udePerspective)
  {
    Debug.TRACE(" TRACE: UDEEclipseMenuConverter.removeMenuContributions()\n");
    if (udePerspective != null)
    {
      // Auto-update is switched off first so that a concurrent check cannot rebuild contributions
      // while they are being removed.
      m_bAutomaticUpdateMenu = false;
      for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
      {
        UDEMenuManager udeMenuManager = e.nextElement();
        udeMenuManager.removeTopLevelMenuContributionItem();
      }
      if (m_GlobalMenuContributionFactory != null)
      {
        // The factory is unregistered and the field cleared before local contributions are
        // removed. The model update below then sees no UDE top-level menus.
        udePerspective.removeUDEMenuContributionFactory(m_GlobalMenuContributionFactory);
        m_GlobalMenuContributionFactory = null;
      }

      for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
      {
        UDEMenuManager udeMenuManager = e.nextElement();
        udeMenuManager.removeLocalMenuContributions(udePerspective);
      }
      udePerspective.updateMainMenuModel();
      if (m_GlobalMenuContributionFactory != null)
      {
        m_GlobalMenuContributionFactory.setFactoryCallCompleted();
      }
    }
  }


  /**
   * Re-creates the global menu contribution when menus must be added or removed
   */
  public void checkForAutomaticMenuUpdate()
  {
    // Acts only between addMenuContributions and removeMenuContributions, or when enabled
    // explicitly. It also needs a perspective.
    if (m_bAutomaticUpdateMenu == true)
    {
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.checkForAutomaticMenuUpdate(true)\n");
      int iAddCount = 0;
      int iRemoveCount = 0;
      int iMenuWithContentCount = 0;
      UDEPerspective udePerspective = m_FrameworkDelegator.getOwnPerspective();
      if (udePerspective != null)
      {
        UDEMenuManager Menu;
        // One pass gathers three counts: non-shared menus with content (they decide whether a new
        // factory is needed), menus that must be added, and menus that must be removed. A single
        // manager can add to all three.
        for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
        {
          Menu = e.nextElement();
          if (Menu.isNonSharedMenuWithContent())
          {
            iMenuWithContentCount++;
          }
          if (Menu.mustMenuBeAdded())
          {
            iAddCount++;
          }
          if (Menu.mustMenuBeRemoved())
          {
            iRemoveCount++;
          }
        }
        // Nothing changes unless some menu must be added or removed. In that case the whole global
        // factory is replaced, not patched.
        if ((iAddCount > 0) || (iRemoveCount > 0))
        {
          if (m_GlobalMenuContributionFactory != null)
          {
            Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.checkForAutomaticMenuUpdate(true) .. Remove menu(" + m_GlobalMenuContributionFactory.getLocation() + ")\n");
            udePerspective.removeUDEMenuContributionFactory(m_GlobalMenuContributionFactory);
            m_GlobalMenuContributionFactory = null;
          }
          // With no non-shared menu that has content, the old factory is removed and none is
          // created, so no UDE top-level menus stay in the main menu.
          if (iMenuWithContentCount > 0)
          {
            try
            {
              m_GlobalMenuContributionFactory = new UDEGlobalMenuContributionFactory();
              Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.checkForAutomaticMenuUpdate(true) .. Add menu(" + m_GlobalMenuContributionFactory.getLocation() + ")\n");
              udePerspective.addUDEMenuContributionFactory(m_GlobalMenuContributionFactory);
              // Marked completed right after registration, so factory calls after this point
              // contribute copies of the managers instead of the originals.
              m_GlobalMenuContributionFactory.setFactoryCallCompleted();
            }
            catch (Exception e)
            {
              System.err.println("Error during assigning new menu "+e.getMessage());
            }
          }
          // Every manager is refreshed, not just the ones that changed, because replacing the
          // factory can affect all top-level items.
          for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
          {
            Menu = e.nextElement();
            Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.checkForAutomaticMenuUpdate(true) .. Update menu(" + Menu.getId() + ")\n");
            Menu.enableLocalMenuContributions();
            Menu.updateModified();
          }
        }
      }
      Debug.TRACE(" TRACE: UDEEclipseMenuConverter.checkForAutomaticMenuUpdate(true) ends\n");
    }
  }


  /**
   * Refreshes the entire main menu of the delegator's perspective and ignores bUpdateAll. Any
   * exception is printed and does not reach the caller.
   */
  public void updateVisibility(boolean bUpdateAll)
  {
    Debug.TRACE(" TRACE: UDEEclipseMenuConverter.updateVisibility()\n");

    try
    {
      UDEPerspective udePerspective = m_FrameworkDelegator.getOwnPerspective();
      if (udePerspective != null)
      {
        MenuManager menuManager = udePerspective.getMainMenuManager();
        if (menuManager != null)
        {
          menuManager.updateAll(true);
        }
      }
    }
    catch (Exception e)
    {
          System.err.println(e.toString());
    }
  }

  /**
   * Non-static inner class, so createContributionItems enumerates this converter's live list of
   * managers, including menus added after the factory was created.
   */
  class UDEGlobalMenuContributionFactory    extends AbstractContributionFactory
  {
    /**
     * False until the owner calls setFactoryCallCompleted. It decides whether the factory
     * contributes the original managers or fresh copies.
     */
    private boolean m_bFirstFactoryCallCompleted = false;

    public UDEGlobalMenuContributionFactory()
    {
      super(getUdeMainMenuLocation(), m_UDEMenuNameSpace);
    }

    /**
     * Until the first call is completed the original menus are contributed, afterwards copies of them
     */
    @Override
    public void createContributionItems(IServiceLocator serviceLocator, IContributionRoot additions)
    {
      Debug.TRACE(" TRACE: UDEGlobalMenuContributionFactory.createContributionItems()\n");
      // On the first pass each original manager attaches its own top-level item to additions.
      // Later passes build a new UDEMenuManager copy for each menu on every call and contribute
      // the copy instead.
      for (Enumeration<UDEMenuManager> e = elements(); e.hasMoreElements();)
      {
        UDEMenuManager udeMenuManager = e.nextElement();
        if (m_bFirstFactoryCallCompleted == false)
        {
          Debug.TRACE(" TRACE: UDEGlobalMenuContributionFactory.createContributionItems() .. Complete first menu\n");
          udeMenuManager.addTopLevelMenuContributionItem(additions);
        }
        else
        {
          Debug.TRACE(" TRACE: UDEGlobalMenuContributionFactory.createContributionItems() .. Add new/copied menu\n");
          UDEMenuManager copyMenu = new UDEMenuManager(udeMenuManager);
          copyMenu.addTopLevelMenuContributionItem(additions);
        }
      }
    }

    void setFactoryCallCompleted()
    {
      Debug.TRACE(" TRACE: UDEGlobalMenuContributionFactory.setFactoryCallCompleted()\n");
      m_bFirstFactoryCallCompleted = true;
    }

  }
}
