package com.obreza.ude.eclipse;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class is the list of toolbar managers, one per framework toolbar category. It links them
 * to the trim bar of the framework's own perspective through one UDEToolBarContributionItem per
 * manager.
 */
public class UDEEclipseToolbarConverter extends Vector<UDEToolbarManager>
{
  private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;

  /**
   * The trim contribution of each manager, from addToolbarContributions() until
   * removeToolbarContributions() or the removal of its toolbar.
   */
  private HashMap<UDEToolbarManager, UDEToolBarContributionItem> m_ToolBarContributionItems = null;

  /**
   * Handed out by updateToolbarVisibility() to callers that run the update later. It calls
   * updateVisibility(false).
   */
  private Runnable m_UpdateToolbarVisibility = null;

  public UDEEclipseToolbarConverter(UDEEclipseFrameworkDelegator FrameworkDelegator)
  {
    Debug.TRACE(" TRACE: UDEEclipseToolbarConverter()\n");
    m_FrameworkDelegator = FrameworkDelegator;
    m_ToolBarContributionItems = new HashMap<UDEToolbarManager, UDEToolBarContributionItem>();
    // The visibility task is created once and handed out by updateToolbarVisibility(). Callers
    // therefore always receive the same instance.
    m_UpdateToolbarVisibility = new Runnable()
    {

      public void run()
      {
        updateVisibility(false);
      }
    };
  }

  public Runnable updateToolbarVisibility()
  {
    return (m_UpdateToolbarVisibility);
  }

  /**
   * Method to add a toolbar
   *
   * @param uiCat    : Unique toolbar id
   * @param wszName  : toolbar name, its first word gives the toolbar position
   * @param wszText  : description of the toolbar
   *
   * @return : true if successful, false if the category is already known
   */
  public boolean addToolbar(int uiCat, String wszName, String wszText)
  {
    // A category is added at most once. A repeated call keeps the first name and text.
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager == null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseToolbarConverter.addToolbar(" + uiCat + ":" + wszName + ")" + "\n");
      // The new toolbar gets no trim contribution until addToolbarContributions() runs again.
      add(new UDEToolbarManager(uiCat, wszName, wszText, m_FrameworkDelegator));
      return (true);
    }
    return (false);
  }

  public void removeToolbar(int uiCat)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseToolbarConverter.removeToolbar(" + uiCat + ":" + udeToolbarManager.getToolbarIdentifier() + ")" + "\n");
      // Removed from the list and from the map together, so the map never holds a toolbar the list
      // no longer has.
      removeElement(udeToolbarManager);
      UDEToolBarContributionItem udeToolBarItem = m_ToolBarContributionItems.remove(udeToolbarManager);
      // A toolbar that was never contributed has no item, and only leaves the list.
      if (udeToolBarItem != null)
      {
        udeToolBarItem.removePostItem();
      }
    }
  }

  /**
   * Returns false without adding anything if the category is unknown.
   */
  public boolean addToolbarItem(int uiCat, UDEAction action)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseToolbarConverter.addToolbarItem(" + uiCat + ":" + action.getId() + ")" + "\n");
      return (udeToolbarManager.addToolbarAction(action));
    }
    return (false);
  }

  public boolean removeToolbarItem(int uiCat, UDEAction action)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      Debug.TRACE(" TRACE:   UDEEclipseToolbarConverter.removeToolbarItem(" + uiCat + ":" + action.getId() + ")" + "\n");
      return (udeToolbarManager.removeToolbarAction(action));
    }
    return (false);
  }

  public boolean addToolbarSeparator(int uiCat)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseToolbarConverter.addToolbarSeparator(" + uiCat + ")\n");
      return (udeToolbarManager.addToolbarSeparator());
    }
    return (false);
  }

  public boolean removeToolbarSeparators(int uiCat)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseToolbarConverter.removeToolbarSeparators(" + uiCat + ")\n");
      return (udeToolbarManager.removeObsoleteToolbarSeparators());
    }
    return (false);
  }

  public boolean addToolbarControl(int uiCat, UDETbCtrlContributionItem item)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      return (udeToolbarManager.addControl(item));
    }
    return (false);
  }

  public boolean removeToolbarControl(int uiCat, int uiMenuId)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      return (udeToolbarManager.removeControl(uiMenuId));
    }
    return (false);
  }

  /**
   * The message goes to the first toolbar holding a control with this id.
   */
  public boolean setMessageString(int uiMenuId, String strMessageString)
  {
    // The search stops at the first toolbar that accepts. A later toolbar with the same control id
    // never gets the message.
    for (Enumeration<UDEToolbarManager> e = elements(); e.hasMoreElements();)
    {
      if (e.nextElement().setMessageString(uiMenuId, strMessageString))
      {
        return (true);
      }
    }
    return (false);
  }

  /**
   * The tooltip goes to the first toolbar holding a control with this id.
   */
  public boolean setTooltipString(int uiMenuId, String strTooltipString)
  {
    for (Enumeration<UDEToolbarManager> e = elements(); e.hasMoreElements();)
    {
      if (e.nextElement().setTooltipString(uiMenuId, strTooltipString))
      {
        return (true);
      }
    }
    return (false);
  }

  /**
   * Unknown categories are ignored without notice.
   */
  public void markForUpdate(int uiCat)
  {
    UDEToolbarManager udeToolbarManager = findToolbarCategory(uiCat);
    if (udeToolbarManager != null)
    {
      udeToolbarManager.markForUpdate();
    }
  }

  /**
   * This is a linear search in insertion order; null means the category is unknown.
   */
  public UDEToolbarManager findToolbarCategory(int uiCat)
  {
    for (Enumeration<UDEToolbarManager> e = elements(); e.hasMoreElements();)
    {
      UDEToolbarManager udeToolbarManager = e.nextElement();
      if (udeToolbarManager.isThisToolbar(uiCat) == true)
      {
        return (udeToolbarManager);
      }
    }
    return (null);
  }

  /**
   * Every toolbar gets its trim contribution, created on the first call and kept afterwards, so
   * a later call only processes the toolbar content again. The toolbars then take the visibility
   * of the current perspective.
   */
  public void addToolbarContributions()
  {
    // Without the own perspective nothing is created or updated. A later call does the work.
    UDEPerspective udePerspective = m_FrameworkDelegator.getOwnPerspective();
    if (udePerspective != null)
    {
      Debug.TRACE(" TRACE: UDEEclipseToolbarConverter.addToolbarContributions()\n");
      for (Enumeration<UDEToolbarManager> e = elements(); e.hasMoreElements();)
      {
        UDEToolbarManager udeToolbarManager = e.nextElement();
        UDEToolBarContributionItem udeToolBarItem = m_ToolBarContributionItems.get(udeToolbarManager);
        if (udeToolBarItem == null)
        {
          udeToolBarItem = new UDEToolBarContributionItem(udeToolbarManager, udePerspective);
          m_ToolBarContributionItems.put(udeToolbarManager, udeToolBarItem);
        }
        // Runs for new and existing items alike, so every call refreshes the content.
        udeToolBarItem.initContent();
      }
      // Evaluated after all contents are set up, so every toolbar is judged with its items. The
      // trim bar controls follow.
      updateVisibility(false);
      udePerspective.updateTrimBarControls();
    }
  }

  public void removeToolbarContributions()
  {
    Debug.TRACE(" TRACE: UDEEclipseToolbarConverter.removeToolbarContributions()\n");
    // Only the contributions go. The managers stay in the list, so addToolbarContributions() can
    // create new items for them.
    for (UDEToolBarContributionItem udeToolBarItem : m_ToolBarContributionItems.values())
    {
      udeToolBarItem.removePostItem();
    }
    // Emptied so that the next addToolbarContributions() creates fresh items instead of reusing
    // removed ones.
    m_ToolBarContributionItems.clear();
  }

  /**
   * Every contributed toolbar evaluates its visibility in the framework's context. Any exception
   * is printed and swallowed, so one toolbar cannot stop the others and this never throws.
   */
  public void updateVisibility(boolean bUpdateAll)
  {
    Debug.TRACE(" TRACE: UDEEclipseToolbarConverter.updateVisibility()\n");

    UDEPerspective udePerspective = m_FrameworkDelegator.getOwnPerspective();
    // With no own perspective there is no context to evaluate in, so nothing is updated.
    if (udePerspective != null)
    {
      for (UDEToolBarContributionItem udeToolBarItem : m_ToolBarContributionItems.values())
      {
        try
        {
          udeToolBarItem.updateVisibility(udePerspective.getEclipseContext(), bUpdateAll);
        }
        catch (Exception e)
        {
          // Only the exception's text is printed, without a stack trace.
          System.err.println(e.toString());
        }
      }
    }
  }
}
