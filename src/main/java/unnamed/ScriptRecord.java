/*
 * Reads a table of id and name pairs from a PacketBuffer, then a list of text entries that may be
 * posted to chat and may become ScriptNodes. The nodes built here are handed to Game in a set
 * order once reading is done.
 */
package unnamed;

public final class ScriptRecord extends ByteRecord {

	public byte					count;
	public String[] 			names;
	public short[] 				ids;

	private ObjectList			nodes = new ObjectList();
	private ScriptNode 			mainNode;			

	public ScriptRecord(PacketBuffer reader) {
		count = reader.readByte();
		ids = new short[count];
		names = new String[count];
		for (byte i = 0; i < count; i++) {
			ids[i] = reader.readShort();
			names[i] = reader.readString();
		}
		// The second loop's length byte follows the last pair read above.
		byte length = reader.readByte();
		for (byte i = 0; i < length; i++) {
			byte repeat = reader.readByte();
			String text = reader.readString();
			byte type = reader.readByte();
			byte scope = reader.readByte();
			int extra = reader.readInt();
			// Scope 0 posts the text to chat repeat times, and a repeat of 0 or less posts nothing.
			if (scope == 0) {
				for (byte j = 0; j < repeat; j++) {
					ChatWindow.getInstance().append(text);
				}
			}
			if (type == 1) {
				ScriptNode script = new ScriptNode((byte) 0, -1, "", text, "", Game.getInstance().getMapId(), extra);
				// Type 1 text that contains Strings.separator becomes mainNode, and a later one
				// replaces an earlier one, so at most one such node is kept.
				if (text.indexOf(Strings.separator) != -1) {
					mainNode = script;
				} else {
					nodes.add(script);
				}
			}
		}
		if (mainNode != null) {
			// mainNode is added before any of the other nodes, which follow in read order.
			Game.getInstance().addScript(0, mainNode);
		}
		if (nodes.count() > 0) {
			for (int i = 0; i < nodes.count(); i++) {
				Game.getInstance().addScript(0, (ScriptNode) nodes.get(i));
			}
		}
	}

}
