/*
 * Provides a lazily created singleton that wraps an ObjectList of EventEntry objects and gives
 * indexed access to them and their count.
 */
package unnamed;

public final class EventManager {
	private static EventManager instance;

	public static EventManager getInstance() {
		if (EventManager.instance == null) {
			EventManager.instance = new EventManager();
		}
		return EventManager.instance;
	}

	private ObjectList list;

	public EventManager() {
		this.list = new ObjectList(5, 1);
	}

	public final EventEntry get(final int index) {
		return (EventEntry) this.list.get(index);
	}

	public final int size() {
		return this.list.count();
	}

}
