/*
 * Registers for group 18 and only declares status fields with their has flags.
 */
package unnamed;

public final class ServerStatus extends Packet {
   public ServerStatus(int id) {
      super(18);
   }

   public boolean hasData;
   public String data;
   public byte dataType;
   public int dataCount;
   public int dataSize;
   public String dataName;
   public boolean hasFlag;
   public boolean hasExtra;
}
