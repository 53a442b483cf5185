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
			byte count = inStream.getOpcodeFlag();
			int command = inStream.getOpcode() & 0xff;
			switch (command) {
				case 3 : slotType = count;
					if (count == 0) { slotName = inStream.readString(); slotKind = (byte)inStream.readByte(); }
					else if (count > 0) { slotText = inStream.readString(); }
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
				case 55: refName = inStream.readString(); refCount = inStream.readByte();
					refNames = new String[refCount]; refFlags = new byte[refCount]; refValues = new byte[refCount];
					for (int i = 0; i < refCount; i++) {
						refNames[i] = inStream.readString(); refFlags[i] = inStream.readByte(); refValues[i] = inStream.readByte();
					}
					hasRefs = true; return;
				case 41: description = inStream.readString(); hasDescription = true; return;
				case 37: targetType = inStream.getOpcodeFlag();
					targetName = inStream.readString(); hasTargetName = true; return;
				case 35: sourceType = inStream.getOpcodeFlag();
					sourceName = inStream.readString(); hasSourceName = true; return;
				case 39: optionMode = inStream.getOpcodeFlag();
					if (optionMode > 0) { optionText = inStream.readString(); }
					else {
						optionCount = (byte)inStream.readByte();
						optionIds = new byte[optionCount]; optionNames = new String[optionCount]; optionFlags = new byte[optionCount];
						for (int i=0; i< optionCount; i++) {
							optionIds[i] = (byte)inStream.readByte(); optionNames[i] = inStream.readString(); optionFlags[i] = (byte)inStream.readByte();
						}
						optionSuffix = inStream.readString();
					}
					hasOptions = true; return;
				case 49 : metaMode = inStream.getOpcodeFlag();
					if (metaMode == 0) {
						metaCount = (byte)inStream.readByte();
						metaKeys = new String[metaCount]; metaFlags = new byte[metaCount]; metaIds = new int[metaCount];
						for (int i=0; i< metaCount; i++) {
							metaKeys[i] = inStream.readString(); metaFlags[i] = (byte)inStream.readByte(); metaIds[i] = inStream.readInt();
						}
						extraCount = (byte)inStream.readByte();
						if (extraCount > 0) { extraName = inStream.readString(); extraValue = inStream.readInt(); }
						hasMeta = true;
					} else { metaText = inStream.readString(); hasMeta = true; }
					return;
				case 51: tagMode = inStream.getOpcodeFlag(); tagName = inStream.readString();
					tagCount = (byte)inStream.readByte(); tagNames = new String[tagCount];
					tagFlags = new byte[tagCount]; tagValues = new byte[tagCount];
					for (int i = 0; i < tagCount; i++) {
						tagNames[i] = inStream.readString(); tagFlags[i] = (byte)inStream.readByte(); tagValues[i] = (byte)inStream.readByte();
					}
					hasTags = true; return;
				case 23 : groupMode = count;
					if (groupMode == 4) { aliasText = inStream.readString(); }
					else {
						groupName = inStream.readString(); groupCount = (byte)inStream.readByte();
						groupNames = new String[groupCount];
						groupIds = new int[groupCount];
						groupFlagsA = new byte[groupCount];
						groupFlagsB = new byte[groupCount];
						groupPosA = new short[groupCount];
						groupPosB = new short[groupCount];
						groupPosC = new short[groupCount];
						for (byte i=0; i< groupCount; i++) {
							groupIds[i] = inStream.readInt(); groupNames[i] = inStream.readString();
							groupFlagsA[i] = (byte)inStream.readByte(); groupFlagsB[i] = (byte)inStream.readByte();
							groupPosA[i] = (short)inStream.readShort();
							groupPosB[i] = (short)inStream.readShort();
							groupPosC[i] = (short)inStream.readShort();
						}
						subCount = (byte)inStream.readByte();
						subNames = new String[subCount];
						subIds = new int[subCount]; subFlagsA = new byte[subCount]; subFlagsB = new byte[subCount];
						subPosA = new short[subCount]; subPosB = new short[subCount]; subPosC = new short[subCount];
						for (byte i=0; i< subCount; i++) {
							subIds[i] = inStream.readInt(); subNames[i] = inStream.readString();
							subFlagsA[i] = (byte)inStream.readByte(); subFlagsB[i] = (byte)inStream.readByte();
							subPosA[i] = (short)inStream.readShort(); subPosB[i] = (short)inStream.readShort(); subPosC[i] = (short)inStream.readShort();
						}
						thirdCount = (byte)inStream.readByte();
						thirdNames = new String[thirdCount];
						thirdIds = new int[thirdCount];
						thirdFlagsA = new byte[thirdCount]; thirdFlagsB = new byte[thirdCount];
						thirdPosA = new short[thirdCount]; thirdPosB = new short[thirdCount]; thirdPosC = new short[thirdCount];
						for (byte i=0; i< thirdCount; i++) {
							thirdIds[i] = inStream.readInt(); thirdNames[i] = inStream.readString();
							thirdFlagsA[i] = (byte)inStream.readByte(); thirdFlagsB[i] = (byte)inStream.readByte();
							thirdPosA[i] = (short)inStream.readShort(); thirdPosB[i] = (short)inStream.readShort(); thirdPosC[i] = (short)inStream.readShort();
						}
					}
					hasGroup = true; return;
				}
			}
}
