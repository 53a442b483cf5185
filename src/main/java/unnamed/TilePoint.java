/*
 * Holds a mutable pair of tile coordinates stored as shorts.
 */
package unnamed;

public final class TilePoint {
	public short tileX;
	public short tileY;
}
