package unnamed;

/**
 * A point of a layer: its kind and the tile it stands on.
 */
public final class Hotspot {
    public byte kind;
    public TilePoint tile;

    public final void readFrom(PacketBuffer buf) {
        kind = buf.readByte();
        tile = new TilePoint();
        tile.tileX = buf.readShort();
        tile.tileY = buf.readShort();
    }
}
