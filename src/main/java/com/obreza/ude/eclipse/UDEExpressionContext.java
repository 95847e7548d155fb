package com.obreza.ude.eclipse;

import org.eclipse.e4.core.commands.ExpressionContext;
import org.eclipse.e4.core.contexts.IEclipseContext;

/**
 * Evaluation context over an e4 context, in which the toolbar visibility expressions are
 * evaluated; variables are looked up from the active leaf of the given context.
 */
public class UDEExpressionContext extends ExpressionContext {

    /**
     * Variable lookups happen in the base class; this constructor only hands the e4 context on.
     */
    public UDEExpressionContext(IEclipseContext eclipseContext) {
        super(eclipseContext);
    }
}
