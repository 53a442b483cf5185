/*
 * Registers as group 17 whatever id is passed, and adds nothing else.
 */
package unnamed;

public final class ItemUpdate extends Packet {
    public ItemUpdate(int id) {
        super(17);
    }
}
