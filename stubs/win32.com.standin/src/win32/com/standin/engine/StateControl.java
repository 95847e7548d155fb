/*
 * Stands in for the debug engine (the COM server behind the plug-in): its toolbar control
 * (ProgID EngineStandIn.StateControl.1), which the engine places with _AddToolbarControl. It is a
 * label in its control site that shows the run state once the plug-in has connected it with
 * ConnectToolControl, and it fires TOOLTIP_SHOW / TOOLTIP_HIDE of _IUDEToolbarCtrlEvents when the
 * mouse enters or leaves it.
 */
package win32.com.standin.engine;

import static win32.com.standin.engine.EngineData.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

final class StateControl extends EngineObject {
	private static final List<StateControl> CONTROLS = new ArrayList<>();

	private final Label label;
	private String tooltip = "";

	StateControl(Composite site) {
		super("StateControl");
		addEvents(DIID_TOOLBAR_CTRL_EVENTS);
		label = (site != null) ? new Label(site, SWT.CENTER) : null;
		if (label != null) {
			label.setText("-");
			label.addMouseTrackListener(new MouseTrackAdapter() {
				@Override
				public void mouseEnter(MouseEvent e) {
					event(DIID_TOOLBAR_CTRL_EVENTS, "TOOLTIP_SHOW", TOOLTIP_SHOW, false, tooltip);
				}

				@Override
				public void mouseExit(MouseEvent e) {
					event(DIID_TOOLBAR_CTRL_EVENTS, "TOOLTIP_HIDE", TOOLTIP_HIDE, false);
				}
			});
		}
		CONTROLS.add(this);
	}

	/** The control whose IUnknown is at that address, or null. */
	static StateControl find(long address) {
		for (StateControl control : CONTROLS) {
			if (control.getAddress() == address) {
				return control;
			}
		}
		return null;
	}

	/** Shows the text, and the tooltip it sends on mouse entry. */
	void show(String text, String tooltipText) {
		tooltip = tooltipText;
		if (label != null && !label.isDisposed()) {
			label.setText(text);
		}
	}

	@Override
	protected void released() {
		CONTROLS.remove(this);
	}
}
