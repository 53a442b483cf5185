package unnamed;

/**
 * A resource that ResourceTracker keeps loading until it is ready.
 */
public interface ManagedResource {
    void refresh();

    boolean isReady();
}
