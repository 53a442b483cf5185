/*
 * Reads one entry field by field from a PacketBuffer, in the exact order the stream holds them;
 * MemberList stores these and matches them on playerId and active.
 */
package unnamed;

public final class EventInfo {

	public int					playerId, index;
	public byte					repeat, kind, flag, group, active, priority;
	public String				name;
	public String				description;

	public EventInfo() {
	}
	
	public static EventInfo read(PacketBuffer r) {
		EventInfo info = new EventInfo();
		info.playerId = r.readInt();
		info.name = r.readString();
		info.index = r.readInt();
		info.repeat = r.readByte();
		info.kind = r.readByte();
		info.flag = r.readByte();
		info.group = r.readByte();
		info.priority = r.readByte();
		info.description = r.readString();		
		// An empty description is replaced with Strings.emptyName, so getCurrentName in MemberList
		// does not hand back empty text.
		if (info.description.length() == 0) {
			info.description = Strings.emptyName;
		}
		info.active = r.readByte();
		return info;
	}

}
