/*
 * Holds the plain data for a placed object: its event, position, size, layer, speed, timing,
 * equipment sprite and text.
 */
package unnamed;

public final class ObjectEntry {
	public EventEntry event;
	public int posX;
	public int posY;
	public int width;
	public int height;
	public byte layer;
	public short speedX;
	public short speedY;
	public short delay;
	public short duration;
	public Equipment sprite;
	public String text;
}
