package unnamed;

/**
 * An item's socket: its base value and the bonus added to it, shown as "base+bonus".
 */
public final class Socket {
   public short baseValue;
   public short bonusValue;

   public Socket( PacketBuffer buf ) {
      this.baseValue = buf.readShort();
      this.bonusValue = buf.readShort();
   }
}
