/*
 * Plain event record holding a source widget, type, detail, arguments and a doit flag that starts
 * true.
 */
package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.widgets.Widget;

public class UDEOleEvent {
       
  
   public Widget widget;
   
  public int type;
  
  public UDEVariant []arguments;
  
  public boolean doit = true;
  
  public int detail;
  
}
