/*
 * Decodes a family of incoming packets by the low opcode byte into public fields, each block
 * raising its own has-flag once read. Most cases read one string. Others choose between a short
 * text form and a counted list by the opcode flag. The group case reads three lists back to back
 * from one payload. Reads must follow the incoming layout exactly, because every list count and
 * field width decides where the next value starts.
 */
package unnamed;

public final class TeamInfoPacket extends Packet {
	public byte slotType; public String slotText; public String slotName; public byte slotKind; public boolean hasSlotD;
	public String slotAName; public boolean hasSlotA; public String slotBName; public boolean hasSlotB;
	public String slotCName; public boolean hasSlotC; public String slotValue; public boolean hasSlotE;
	public String slotEName; public boolean hasSlotF;
	public String aliasText; public byte groupMode; public String groupName; public byte groupCount;
	public String[] groupNames; public int[] groupIds; public byte[] groupFlagsA; public short[] groupPosA;
	public byte[] groupFlagsB; private short[] groupPosB; public short[] groupPosC;
	public byte subCount; public String[] subNames; public int[] subIds; public byte[] subFlagsA; private byte[] subFlagsB;
	public short[] subPosA; private short[] subPosB; public short[] subPosC;
	public byte thirdCount; public String[] thirdNames; public int[] thirdIds; public byte[] thirdFlagsA;
	private byte[] thirdFlagsB; public short[] thirdPosA; private short[] thirdPosB; public short[] thirdPosC;
	public boolean hasGroup;
	public String version; public boolean hasVersion;
	private byte sourceType; public String sourceName; public boolean hasSourceName;
	private byte targetType; public String targetName; public boolean hasTargetName;
	public byte optionMode; public String optionText; public byte optionCount; public byte[] optionIds;
	public String[] optionNames; public byte[] optionFlags; public String optionSuffix; public boolean hasOptions;
	public String description; public boolean hasDescription;
	public byte metaMode; public String metaText; public byte metaCount; public String[] metaKeys;
	public byte[] metaFlags; public int[] metaIds; public byte extraCount; public String extraName;
	public int extraValue; public boolean hasMeta;
	public byte tagMode; public String tagName; public byte tagCount; public String[] tagNames;
	public byte[] tagFlags; public byte[] tagValues; public boolean hasTags;
	public String label; public boolean hasLabel;
	public String refName; public byte refCount; public boolean hasRefs; public String[] refNames;
	public byte[] refFlags; public byte[] refValues;

		public TeamInfoPacket(int i) {
			super(22);
		}

		public void handlePacket(PacketBuffer inStream) {
			byte flag = inStream.getOpcodeFlag();
			int command = inStream.getOpcode() & 0xff;
			switch (command) {
				// Flag 0 reads a name then a kind, a positive flag reads text, and a negative flag
				// reads nothing; hasSlotD is set in all three cases.
				case 3 : slotType = flag;
					if (flag == 0) { slotName = inStream.readString(); slotKind = inStream.readByte(); }
					else if (flag > 0) { slotText = inStream.readString(); }
					hasSlotD = true;
					return;
				case 25 : version = inStream.readString();
					hasVersion = true;
					return;
				case 21 : slotAName = inStream.readString(); hasSlotA = true; return;
				case 19 : slotBName = inStream.readString(); hasSlotB = true; return;
				case 1 : slotCName = inStream.readString(); hasSlotC = true; return;
				case 7 : slotValue = inStream.readString(); hasSlotE = true; return;
				case 9 : slotEName = inStream.readString(); hasSlotF = true; return;
				case 53: label = inStream.readString(); hasLabel = true; return;
				// Each entry is name, flag byte, value byte. The count is a signed byte, so it
				// must stay within 0..127, because a negative count makes allocation throw.
				case 55: refName = inStream.readString(); refCount = inStream.readByte();
					refNames = new String[refCount]; refFlags = new byte[refCount]; refValues = new byte[refCount];
					for (int i = 0; i < refCount; i++) {
						refNames[i] = inStream.readString(); refFlags[i] = inStream.readByte(); refValues[i] = inStream.readByte();
					}
					hasRefs = true; return;
				case 41: description = inStream.readString(); hasDescription = true; return;
				// Cases 37 and 35 keep their flags in private fields, so callers see only the
				// names and has-flags.
				case 37: targetType = inStream.getOpcodeFlag();
					targetName = inStream.readString(); hasTargetName = true; return;
				case 35: sourceType = inStream.getOpcodeFlag();
					sourceName = inStream.readString(); hasSourceName = true; return;
				// Any mode above 0 carries a single text. A mode of 0 or below reads the list,
				// each entry as id, name and flag, followed by one trailing suffix string.
				case 39: optionMode = inStream.getOpcodeFlag();
					if (optionMode > 0) { optionText = inStream.readString(); }
					else {
						optionCount = inStream.readByte();
						optionIds = new byte[optionCount]; optionNames = new String[optionCount]; optionFlags = new byte[optionCount];
						for (int i=0; i< optionCount; i++) {
							optionIds[i] = inStream.readByte(); optionNames[i] = inStream.readString(); optionFlags[i] = inStream.readByte();
						}
						optionSuffix = inStream.readString();
					}
					hasOptions = true; return;
				case 49 : metaMode = inStream.getOpcodeFlag();
					if (metaMode == 0) {
						metaCount = inStream.readByte();
						metaKeys = new String[metaCount]; metaFlags = new byte[metaCount]; metaIds = new int[metaCount];
						for (int i=0; i< metaCount; i++) {
							metaKeys[i] = inStream.readString(); metaFlags[i] = inStream.readByte(); metaIds[i] = inStream.readInt();
						}
						// Only one name and value pair is read however large extraCount is; a
						// count of 0 or less reads nothing more.
						extraCount = inStream.readByte();
						if (extraCount > 0) { extraName = inStream.readString(); extraValue = inStream.readInt(); }
						hasMeta = true;
					} else { metaText = inStream.readString(); hasMeta = true; }
					return;
				case 51: tagMode = inStream.getOpcodeFlag(); tagName = inStream.readString();
					tagCount = inStream.readByte(); tagNames = new String[tagCount];
					tagFlags = new byte[tagCount]; tagValues = new byte[tagCount];
					for (int i = 0; i < tagCount; i++) {
						tagNames[i] = inStream.readString(); tagFlags[i] = inStream.readByte(); tagValues[i] = inStream.readByte();
					}
					hasTags = true; return;
				// Mode 4 carries only alias text. Every other mode reads groups, subs and thirds
				// in sequence, each entry laid out as int id, string name, two flag bytes and
				// three shorts. That is 4 + 1 + 1 + 2 + 2 + 2 = 12 bytes per entry besides the
				// string.
				case 23 : groupMode = flag;
					if (groupMode == 4) { aliasText = inStream.readString(); }
					else {
						groupName = inStream.readString(); groupCount = inStream.readByte();
						groupNames = new String[groupCount];
						groupIds = new int[groupCount];
						groupFlagsA = new byte[groupCount];
						groupFlagsB = new byte[groupCount];
						groupPosA = new short[groupCount];
						// groupPosB, and the private sub and third arrays, are filled from the
						// stream like the public ones but are kept private.
						groupPosB = new short[groupCount];
						groupPosC = new short[groupCount];
						for (byte i=0; i< groupCount; i++) {
							groupIds[i] = inStream.readInt(); groupNames[i] = inStream.readString();
							groupFlagsA[i] = inStream.readByte(); groupFlagsB[i] = inStream.readByte();
							groupPosA[i] = inStream.readShort();
							groupPosB[i] = inStream.readShort();
							groupPosC[i] = inStream.readShort();
						}
						// The sub list begins right after the last group entry, so any change to
						// the group entry layout shifts every sub and third read.
						subCount = inStream.readByte();
						subNames = new String[subCount];
						subIds = new int[subCount]; subFlagsA = new byte[subCount]; subFlagsB = new byte[subCount];
						subPosA = new short[subCount]; subPosB = new short[subCount]; subPosC = new short[subCount];
						for (byte i=0; i< subCount; i++) {
							subIds[i] = inStream.readInt(); subNames[i] = inStream.readString();
							subFlagsA[i] = inStream.readByte(); subFlagsB[i] = inStream.readByte();
							subPosA[i] = inStream.readShort(); subPosB[i] = inStream.readShort(); subPosC[i] = inStream.readShort();
						}
						thirdCount = inStream.readByte();
						thirdNames = new String[thirdCount];
						thirdIds = new int[thirdCount];
						thirdFlagsA = new byte[thirdCount]; thirdFlagsB = new byte[thirdCount];
						thirdPosA = new short[thirdCount]; thirdPosB = new short[thirdCount]; thirdPosC = new short[thirdCount];
						for (byte i=0; i< thirdCount; i++) {
							thirdIds[i] = inStream.readInt(); thirdNames[i] = inStream.readString();
							thirdFlagsA[i] = inStream.readByte(); thirdFlagsB[i] = inStream.readByte();
							thirdPosA[i] = inStream.readShort(); thirdPosB[i] = inStream.readShort(); thirdPosC[i] = inStream.readShort();
						}
					}
					hasGroup = true; return;
				}
			}
}
