/*
 * Test that Equipment.filterSlots applies to each occupied slot.
 */
package unnamed;

public interface ItemFilter
{
    boolean matches(final InventoryItem item);
}
