/*
 * Callback receiving UDEOleEvent notifications through handleEvent.
 */
package com.obreza.ude.eclipse.udeinterface;

public interface UDEOleListener {

   public void handleEvent (UDEOleEvent event);
}
