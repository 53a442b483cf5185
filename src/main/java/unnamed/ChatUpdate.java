/*
 * Builds a Packet with 128, whatever id is given.
 */
package unnamed;

public final class ChatUpdate extends Packet {
    public ChatUpdate(int id) {
        super(128);
    }
}
