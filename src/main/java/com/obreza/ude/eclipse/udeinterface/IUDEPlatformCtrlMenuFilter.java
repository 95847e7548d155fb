package com.obreza.ude.eclipse.udeinterface;

import java.util.ArrayList;

/**
 * This class holds the filter information for the UDE Plattform Control menus that should not be
 *  added to the Eclipse Java application
 */
class IUDEPlatformCtrlMenuFilter{
	private ArrayList<Integer> m_arrayMenuFilter =null;
	
	IUDEPlatformCtrlMenuFilter(){
		m_arrayMenuFilter =new ArrayList<Integer>();
	}

	/**
	 * Checks whether a menu id was filtered before.
	 * @param iMenuId
	 * @return true if the menu is filtered
	 */
	public boolean isFiltered(int iMenuId){
		// An empty text never adds an id, so this overload only reports ids that an earlier call
		// with a workspace menu text recorded.
		return isFiltered(iMenuId, "");
	}

	/**
	 * Filters only some of the menus: workspace menus are filtered, except the help, about,
	 * license, undo, copy, cut, paste and select entries.
	 * @param iMenuId
	 * @param strMenuString menu text, empty to look up an already filtered id
	 * @return true if the menu is filtered
	 */
	public boolean isFiltered(int iMenuId, String strMenuString){
		
		// A null text is never filtered and never recorded; it falls through to return false.
		if(strMenuString==null){
			//Nothing to do
		}else if(strMenuString.isEmpty()){
			 
			// Empty text is a pure lookup: the id list is read but never changed here.
			if(m_arrayMenuFilter.contains(iMenuId))
				return true;
			else
				return false;
		}else if ((strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("HELP"))||
				  (strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("ABOUT"))){
			// Workspace entries that also mention help or about stay visible. The test is
			// case-insensitive, so "Workspace Help" matches as well.
			;
		}else if ((strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("LICENSE"))||
				  (strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("UNDO"))   ||
				  (strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("COPY"))   ||
				  (strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("CUT"))   ||
				  (strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("PASTE"))){
			;
		
		}else if (strMenuString.toUpperCase().contains("WORKSPACE")&&strMenuString.toUpperCase().contains("SELECT")){
			;
		}else if (strMenuString.toUpperCase().contains("WORKSPACE")){
			
			if(m_arrayMenuFilter.contains(iMenuId))
				return true;
			else{
				// The first sighting of a workspace menu records its id, so later lookups with
				// empty text also report it as filtered. The contains check keeps the list free of
				// duplicates.
				m_arrayMenuFilter.add(iMenuId);
				return true;
			}
		
		}
		
		// Texts without "WORKSPACE", and the workspace exceptions above, reach this point and are
		// never filtered.
		return false;
	}

	
}
