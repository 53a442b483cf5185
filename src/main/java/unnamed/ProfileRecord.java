/*
 * The layout read from the PacketBuffer depends on type. Types 0 to 4 read id, name and flag, then
 * one field of their own: score, rank, points, bonus or total. Type 5 reads a server id and a
 * ServerEntry, and any other type reads nothing.
 */
package unnamed;

public final class ProfileRecord {

	public int					id, score, rank, total;
	public short				points, bonus, serverId;
	public byte					flag;
	public String				name;
	public ServerEntry serverEntry;

	public ProfileRecord(byte type, PacketBuffer r) {
		if (type == 0) {
			id = r.readInt();
			name = r.readString();
			flag = r.readByte();
			score = r.readInt();			
		} else if (type == 1) {
			id = r.readInt();
			name = r.readString();
			flag = r.readByte();
			rank = r.readInt();
		} else if (type == 2) {
			id = r.readInt();
			name = r.readString();
			flag = r.readByte();
			points = r.readShort();
		} else if (type == 3) {
			id = r.readInt();
			name = r.readString();
			flag = r.readByte();
			bonus = r.readShort();			
		} else if (type == 4) {
			id = r.readInt();
			name = r.readString();
			flag = r.readByte();
			// Type 4 skips one string between flag and total.
			r.readString();			
			total = r.readInt();
		} else if (type == 5) {
			serverId = r.readShort();
			serverEntry = new ServerEntry(r);
		}
	}
}
