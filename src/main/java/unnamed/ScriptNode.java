package unnamed;

/**
 * A script entry queued by ScriptRecord: kind, id, title, text, note, the map it belongs to and
 * an extra value.
 */
public final class ScriptNode {
	public byte kind;
	public int id;
	public String title;
	public String text;
	public String note;
	public int mapId;
	public int extra;

	public ScriptNode(byte kind, int id, String title, String text, String note, int mapId, int extra) {
		this.kind = kind;
		this.id = id;
		this.title = title;
		this.text = text;
		this.note = note;
		this.mapId = mapId;
		this.extra = extra;
	}
}
