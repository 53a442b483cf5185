package unnamed;

public interface ItemFilter
{
    boolean matches(final InventoryItem p0);
}
