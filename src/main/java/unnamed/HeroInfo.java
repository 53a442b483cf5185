/*
 * Reads a count byte, then eight flag bytes; only when a flag is 1 do two strings follow, which
 * become a heropng image path and a herobin resource path.
 */
package unnamed;

public final class HeroInfo
{
    public byte count;
    public byte[] flags;
    public String[] imageNames;
    public String[] binaryNames;
    
    public final void read(final PacketBuffer buf) {
        this.count = buf.readByte();
        this.flags = new byte[8];
        this.imageNames = new String[8];
        this.binaryNames = new String[8];
        for (int i = 0; i < 8; ++i) {
            if ((this.flags[i] = buf.readByte()) == 1) {
                this.imageNames[i] = new StringBuffer("heropng/").append(buf.readString()).toString();
                this.binaryNames[i] = new StringBuffer("/herobin/").append(buf.readString()).toString();
            }
        }
    }
}
