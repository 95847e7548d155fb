/*
 * Stands in for the debug engine (the COM server behind the plug-in): its document-host control
 * (ProgID UDESTK.DocumentHost.2021), the ActiveX control the plug-in embeds in each engine view.
 * IUDEDocumentHost is dual, so its own methods start at slot 7. OpenUDEDocument fills the
 * control's own site with a label that shows which view it is and the engine's state (kept
 * current by the engine), remembers the parent handle for the engine's later _CloseFrame and
 * names the view through TITLE_CHANGED and TOOLTIP_CHANGED.
 */
package win32.com.standin.engine;

import static win32.com.standin.engine.EngineData.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

final class DocumentHost extends EngineObject {
	private final Composite site;
	private Label label;
	private DebugEngine engine;
	private View view;
	private int parentHandle, dockLocator;

	DocumentHost(Composite site) {
		super("DocumentHost");
		this.site = site;
		serve(IID_DOCUMENT_HOST, this::call);
		addEvents(IID_DOCUMENT_HOST_EVENTS);
	}

	private long call(int slot, long[] args) {
		switch (slot) {
		case 7:
			return open(args[0], (int) args[1], (int) args[2], args[3]);
		case 8:
			if (engine != null && view != null) {
				engine.viewClosed(view.frameCommand(), this);
			}
			engine = null;
			return done(name + ".CloseUDEDocument(" + ((view != null) ? hex(view.frameCommand()) : "-") + ")", S_OK);
		case 18:
			outInt(args[0], dockLocator);
			return done(name + ".get_DockStyleLocator()", S_OK, dockLocator);
		case 19:
			dockLocator = (int) args[0];
			return done(name + ".put_DockStyleLocator(" + dockLocator + ")", S_OK);
		default:
			return done(name + " slot " + slot + " (not implemented)", COM.E_NOTIMPL);
		}
	}

	private int open(long frameworkManager, int frameCommand, int handle, long pInstanceName) {
		String call = name + ".OpenUDEDocument(" + hex(frameCommand) + ", " + handle + ")";
		engine = DebugEngine.forUnknown(frameworkManager);
		view = EngineData.view(frameCommand);
		if (engine == null || view == null || site == null || site.isDisposed()) {
			return done(call, COM.E_INVALIDARG);
		}
		parentHandle = handle;
		if (label == null) {
			label = new Label(site, SWT.WRAP);
			site.layout();
		}
		engine.viewOpened(frameCommand, this);
		refresh();
		outString(pInstanceName, view.title());
		event(IID_DOCUMENT_HOST_EVENTS, "TITLE_CHANGED", DOCHOST_TITLE_CHANGED, false, view.title());
		event(IID_DOCUMENT_HOST_EVENTS, "TOOLTIP_CHANGED", DOCHOST_TOOLTIP_CHANGED, false, view.tooltip());
		return done(call, S_OK, view.title());
	}

	/** The parent handle OpenUDEDocument got, which _CloseFrame sends back. */
	int parentHandle() {
		return parentHandle;
	}

	/** The text the view shows. */
	String text() {
		return (label != null && !label.isDisposed()) ? label.getText() : "";
	}

	/** Whether the control has the focus in it. */
	boolean contains(Control control) {
		for (Control parent = control; parent != null; parent = parent.getParent()) {
			if (parent == site) {
				return true;
			}
		}
		return false;
	}

	/** Shows the engine's current state. */
	void refresh() {
		if (engine != null && label != null && !label.isDisposed()) {
			label.setText(engine.viewText(view));
		}
	}
}
