/*
 * Keeps a single shared list of EventInfo entries in insertion order. Every lookup is a linear
 * scan that returns the first match. findCurrent, isCurrentActive and getCurrentName compare
 * playerId with the current player's id from GameContext, and clear resets the shared slotCount to
 * 4 along with emptying the list.
 */
package unnamed;

import java.util.Vector;

public final class MemberList {

	public static byte 			slotCount = 4;
	
	private static MemberList 	instance;
	
	/**
	 * Starts with room for two entries and grows by one at a time.
	 */
	private Vector 				items = new Vector(2, 1);

	public static final MemberList getInstance() {
		if (instance == null) {
			instance = new MemberList();
		}
		return instance;
	}

	public final int size() {
		return items.size();
	}

	public final void clear() {
		// slotCount is static, so clearing the list also restores that shared value.
		slotCount = 4;
		items.removeAllElements();
	}

	public final void add(EventInfo info) {
		items.addElement(info);
	}

	public final EventInfo get(int index) {
		return (EventInfo) items.elementAt(index);
	}

	/**
	 * Only the first entry with this playerId is removed; any duplicates stay.
	 */
	public final void removeById(int id) {
		for (int i = 0; i < items.size(); i++) {
			if (get(i).playerId == id) {
				items.removeElementAt(i);
				break;
			}
		}
	}
	
	public final EventInfo findById(int id) {
		for (int i = 0; i < items.size(); i++) {
			EventInfo info;
			if ((info = get(i)).playerId == id) {
				return info;
			}
		}
		return null;
	}

	public final EventInfo findCurrent() {
		int id = GameContext.getInstance().getPlayer().getId();
		for (int i = 0; i < items.size(); i++) {
			EventInfo info;
			if ((info = get(i)).playerId == id) {
				return info;
			}
		}
		return null;
	}

	public final EventInfo findActive() {
		for (int i = 0; i < items.size(); i++) {
			EventInfo info;
			if ((info = get(i)).active == 1) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Only the first entry whose active is 1 is checked: if it belongs to another player the loop
	 * stops and returns false.
	 */
	public final boolean isCurrentActive() {
		int id = GameContext.getInstance().getPlayer().getId();
		for (int i = 0; i < items.size(); i++) {
			EventInfo info;
			if ((info = get(i)).active == 1) {
				if (info.playerId == id) {
					return true;
				}
				break;
			}
		}
		return false;
	}

	public final String getCurrentName() {
		int id = GameContext.getInstance().getPlayer().getId();
		for (int i = 0; i < items.size(); i++) {
			EventInfo info;
			if ((info = get(i)).playerId == id) {
				return info.description;
			}
		}
		return null;
	}

}
