package unnamed;

import java.util.Vector;

/**
 * Holds the resources that have been drawn but are not ready yet. Each newly tracked resource
 * gives every pending one another load attempt, and ready ones are dropped.
 */
public final class ResourceTracker {
    private static ResourceTracker instance;
    private Vector pending = new Vector();

    public static ResourceTracker getInstance() {
        if(instance == null) {
            instance = new ResourceTracker();
        }
        return instance;
    }

    public final void track(ManagedResource resource) {
        pending.addElement(resource);
        for(int i = pending.size() - 1; i >= 0; i--) {
            ManagedResource r = (ManagedResource) pending.elementAt(i);
            r.refresh();
            if(r.isReady()) {
                pending.removeElementAt(i);
            }
        }
    }
}
