/*
 * Decodes a group from a PacketBuffer: when the second opcode flag is 0 it reads a byte box (x, y,
 * width, height) and childCount InventoryItems, otherwise it reads only a name.
 */
package unnamed;

public final class ChildGroup {

	public byte					childCount;

	public byte					type;

	public String				name;
	
	public byte x, y;
	public byte width, height;
	
	public InventoryItem[] 		children;


	public ChildGroup(PacketBuffer reader) {
		
		// getOpcodeFlag is called twice, and the two calls are kept in order: the first result is
		// stored as type and the second picks the branch.
		type = reader.getOpcodeFlag();
		if (reader.getOpcodeFlag() == 0) {		
			x = reader.readByte();
			y = reader.readByte();
			width = reader.readByte();
			height = reader.readByte();
			childCount = reader.readByte();
			children = new InventoryItem[childCount];
			for (int i = 0; i < childCount; i++) {
				children[i] = InventoryItem.read(reader);
			}
		} else {
			name = reader.readString();
		}

	}
	
}
