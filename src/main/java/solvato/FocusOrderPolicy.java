/*
 * Custom focus traversal that cycles keyboard focus among a list of registered components: tables
 * and a tree fixed at construction, plus any added later. The singleton keeps the registered
 * components in focusables and a cache of the showing ones in visibleFocusables. FocusTracker
 * listeners keep lastFocused current and rebuild that cache whenever a registered component loses
 * focus. getComponentAfter and getComponentBefore step through the cache with wrap-around, and
 * they answer a component outside the list with lastFocused.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultTreeCellEditor;

public class FocusOrderPolicy extends FocusTraversalPolicy {
	
	
	/**
	 * The registered component last known to hold focus. FocusTracker and setFocus write it
	 * directly, and it is returned for defaults and for unknown components.
	 */
	Component lastFocused;

	private static FocusOrderPolicy instance;

	/**
	 * Lets callers check for the singleton without creating it, since creating it pulls in the
	 * player and panel singletons.
	 */
	public static boolean isInstantiated() {
		return instance != null;
	}

	public static synchronized FocusOrderPolicy getInstance() {
		if (instance == null) {
			instance = new FocusOrderPolicy();
		}
		return instance;
	}
	
	public Component getCurrentComponent() {
		return lastFocused;
	}

	private Component fallbackComponent;

	private ArrayList focusables;
	ArrayList visibleFocusables = new ArrayList();

	/**
	 * Reads components from DualSoundPlayer, PanelRegistry and FilearchivePanel, so those must
	 * already exist before the first getInstance call. The first player's playlist table is the
	 * initial lastFocused.
	 */
	private FocusOrderPolicy() {
		focusables = new ArrayList(10);

		addComponent(DualSoundPlayer.getInstance().getPlayer1().getPlaylist()
				.getPlaylistTable());

		addComponent(DualSoundPlayer.getInstance().getPlayer2().getPlaylist()
				.getPlaylistTable());

		addComponent(PanelRegistry.getInstance().getWaitlistPanel()
				.getTree());

		addComponent(FilearchivePanel.getInstance().getFilearchiveModel());

		addComponent(PanelRegistry.getInstance().getFileArchivePanel()
				.getTable());

		addComponent(PanelRegistry.getInstance().getFaRightPanel()
				.getTable());

		lastFocused = DualSoundPlayer.getInstance().getPlayer1().getPlaylist()
				.getPlaylistTable();

	}

	/**
	 * Each call attaches a new FocusTracker, so adding the same component twice lists it twice and
	 * gives it two trackers.
	 */
	public void addComponent(Component comp) {
		focusables.add(comp);
		comp.addFocusListener(new FocusTracker(this));
	}

	/**
	 * Appends each showing registered component in registration order without clearing the cache
	 * first; FocusTracker.focusLost clears it before calling.
	 */
	final void refreshVisible() {
		for (Iterator it = focusables.iterator(); it.hasNext();) {
			Component comp = (Component) it.next();
			if (comp.isShowing()) {
				visibleFocusables.add(comp);
			}
		}
	}

	@Override
	public Component getComponentAfter(Container aContainer, Component component) {
		
		if (aContainer instanceof PreferencesPanel2) {
			return PreferencesPanel2.getInstance();
		} 
		
		if (component instanceof DefaultTreeCellEditor.EditorContainer) {
			return ((DefaultTreeCellEditor.EditorContainer)component).getComponent(0);
		} 
		
		// A component outside the registered list that is not a MainPanel does not move focus; the
		// last focused registered component is returned instead.
		if (!(component instanceof MainPanel) && !focusables.contains(component)) {
			return lastFocused;
		}
		
		final Component oldComponent = lastFocused;
		
		// An empty cache is rebuilt, but this call does not advance, so focus stays on
		// lastFocused.
		if (visibleFocusables.size() == 0) {
			refreshVisible();
			return lastFocused;
		}
		
		int nextIndex = -1;
		
		// If the component is not in the cache, the position of lastFocused is used instead. With
		// a cache of A, B, C and component C at index 2, the next index 3 wraps to 0 and A gets
		// focus.
		int oldIndex = visibleFocusables.indexOf(component);
		
		if (oldIndex == -1) {		
			oldIndex = visibleFocusables.indexOf(oldComponent);
		}
		
		int currentIndex = oldIndex;
		nextIndex = ++currentIndex;
		

		if (nextIndex >= visibleFocusables.size()) {
			nextIndex = 0;
		} 
		
		final Component nextComponent = (Component) visibleFocusables.get(nextIndex);
		
		if (focusables.contains(nextComponent)) {
			lastFocused = nextComponent;
		}
		
		setFocus(lastFocused);

		return lastFocused;
	}

	/**
	 * Steps backward with wrap-around, so index 0 goes to the last cached entry. Unlike
	 * getComponentAfter it does not call setFocus; it only updates lastFocused and returns it.
	 */
	@Override
	public Component getComponentBefore(Container aContainer, Component component) {
		
		if (!(component instanceof MainPanel) && !focusables.contains(component)) {
			return lastFocused;
		}
		
		if (visibleFocusables.size() == 0) {
			refreshVisible();
		}

		for (Iterator it = focusables.iterator(); it.hasNext();) {
			Component comp = (Component) it.next();
			if (comp.isShowing()) {
				visibleFocusables.add(comp);
			}
		}
		
		final Component oldComponent = lastFocused;
		int nextIndex = -1;
		int oldIndex = visibleFocusables.indexOf(component);
		
		
		if (oldIndex == -1) {		
			oldIndex =visibleFocusables.indexOf(oldComponent);
		}
		
		int currentIndex = oldIndex;
		
		nextIndex = --currentIndex;
		
		if (nextIndex <= -1) {
			nextIndex = visibleFocusables.size() - 1;
		}

		final Component nextComponent = (Component) visibleFocusables.get(nextIndex);
		
		if (focusables.contains(nextComponent)) {
			lastFocused = nextComponent;
		}

		return lastFocused;
	}

	@Override
	public Component getDefaultComponent(Container container) {
		return lastFocused;
	}

	@Override
	public Component getLastComponent(Container container) {
		
		// Both ends read getVisibleComponents, which refreshes the cache before indexing; an empty
		// cache makes get throw IndexOutOfBoundsException.
		Component component = (Component) getVisibleComponents().get(getVisibleComponents().size()-1);
		
		if (component == null) {
			PanelRegistry.getInstance().getFaRightPanel()
			.getTable();
		}
		
		return component;
	}

	@Override
	public Component getFirstComponent(Container container) {
		
		Component component = (Component) getVisibleComponents().get(0);
		if (component == null) {
			DualSoundPlayer.getInstance().getPlayer1().getPlaylist()
					.getPlaylistTable();
		}
		
		return component;
	}

	public boolean isFocused(Component component) {
		
		// A null component is never reported as focused; otherwise real focus or being the tracked
		// lastFocused both count.
		if (component == null) {
			return false;
		}
		
		return component.hasFocus() || component.equals(getCurrentComponent());
	}

	/**
	 * Requests focus and records the component at once, without waiting for the FocusTracker
	 * callback.
	 */
	public void setFocus(Component component) {
		component.requestFocus();
		lastFocused = component;
	}

	public ArrayList getVisibleComponents() {
		refreshVisible();
		return visibleFocusables;
	}


}
