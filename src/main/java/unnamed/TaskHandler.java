/*
 * Decodes task packets, one opcode per numbered stage group of public fields, and sets that
 * stage's has-flag once the fields are stored so that other code can poll for arrival. Stage
 * numbers do not follow opcode order: opcode 35 fills stage 13 and opcode 37 fills stage 12. A
 * type comes from the opcode flag in most cases, but from a payload byte for stage 8. clearState
 * empties only some of the data fields and leaves every has-flag as it was.
 */
package unnamed;

public final class TaskHandler extends Packet {
	/**
	 * The hasStage flags are set by handlePacket and are never reset in this class, not even by
	 * clearState.
	 */
	public boolean		hasStage1;
	public byte			stage1Type;
	public String		stage1Name;
	public InventoryItem stage1Item;
	public boolean		hasStage2;
	public byte			stage2Type;
	public String		stage2Name;
	public InventoryItem stage2Item;
	public boolean		hasStage3;
	public String		stage3Name;
	public boolean		hasStage4;
	public byte			stage4Type;
	public String		stage4Name;
	public InventoryItem stage4Item;
	public boolean		hasStage5;
	public byte			stage5Count;
	public byte[]		stage5Ids;
	public String[]		stage5Names;
	public boolean		hasStage6;
	public short		stage6Count;
	public String[]		stage6Names;
	public String[]		stage6Values;
	public boolean		hasStage7;
	public ChildGroup	stage7Reward;
	public boolean		hasStage8;
	public byte			stage8Type;
	public InventoryItem stage8Item;
	public boolean		hasStage9;
	public Vector2Info	stage9Reward;
	public boolean		hasStage10;
	public byte			stage10Type;
	public String		stage10Name;
	public boolean		hasStage11;
	public ChildGroup	stage11Reward;
	public boolean		hasStage12;
	public byte			stage12Type;
	public String		stage12Name;
	public boolean		hasStage13;
	public Vector2Info	stage13Reward;
	public boolean		hasStage14;
	public byte			stage14Count;
	public String[]		stage14Names;
	public String[]		stage14Values;
	public boolean		hasStage15;
	public String		stage15Name;
	public boolean		hasStage16;
	public ChildGroup	stage16Reward;
	public boolean		hasStage17;
	public Vector2Info	stage17Reward;
	public boolean		hasStage18;
	public byte			stage18Type;
	public String		stage18Name;
	public InventoryItem stage18Item;
	public boolean		hasStage19;
	public String		stage19Name;
	public boolean		hasStage20;
	public ChildGroup	stage20Reward;

	public TaskHandler(int id) {
		super(20);
	}

	@Override
	public void handlePacket(PacketBuffer buffer) {
		byte flag = buffer.getOpcodeFlag();
        switch(buffer.getOpcode() & 0xff)
        {
        case 1: // '\001'
            // Opcodes 1, 3 and 7 share one shape: the flag is stored as the type, a name is read,
            // and an item follows only when the flag is 0.
            stage1Type = flag;
            stage1Name = buffer.readString();
            if(flag == 0)
                stage1Item = InventoryItem.read(buffer);
            hasStage1 = true;
            break;
        case 3: // '\003'
            stage2Type = flag;
            stage2Name = buffer.readString();
            if(flag == 0)
                stage2Item = InventoryItem.read(buffer);
            hasStage2 = true;
            break;
        case 5: // '\005'
            // Stage 3 carries only a name.
            stage3Name = buffer.readString();
            hasStage3 = true;
            break;
        case 7: // '\007'
            stage4Type = flag;
            stage4Name = buffer.readString();
            if(flag == 0)
                stage4Item = InventoryItem.read(buffer);
            hasStage4 = true;
            break;
        case 9: // '\t'
            // A count byte is followed by that many pairs of id byte and string; a count of 2
            // reads id, name, id, name. A count of 0 still replaces the arrays with empty ones.
            byte idCount = buffer.readByte();
            stage5Count = idCount;
            stage5Ids = new byte[idCount];
            stage5Names = new String[idCount];
            for(int i = 0; i < idCount; i++)
            {
                stage5Ids[i] = buffer.readByte();
                stage5Names[i] = buffer.readString();
            }

            hasStage5 = true;
            break;
        case 17: // '\021'
            // The count here is a short rather than a byte, so it allows up to 32767 name and
            // value pairs.
            short entryCount = buffer.readShort();
            stage6Count = entryCount;
            stage6Names = new String[entryCount];
            stage6Values = new String[entryCount];
            for(int j = 0; j < entryCount; j++)
            {
                stage6Names[j] = buffer.readString();
                stage6Values[j] = buffer.readString();
            }

            hasStage6 = true;
            break;
        case 19: // '\023'
            // ChildGroup reads its own fields from the buffer in its constructor.
            stage7Reward = new ChildGroup(buffer);
            hasStage7 = true;
            break;
        case 21: // '\025'
            // Here the type is a payload byte, not the opcode flag, and an item follows only when
            // it is 1.
            stage8Type = buffer.readByte();
            if(stage8Type == 1)
                stage8Item = InventoryItem.read(buffer);
            hasStage8 = true;
            break;
        case 23: // '\027'
            stage9Reward = new Vector2Info(buffer);
            hasStage9 = true;
            break;
        case 25: // '\031'
            // The type comes from the opcode flag, so reading it after the name consumes no
            // payload.
            stage10Name = buffer.readString();
            stage10Type = buffer.getOpcodeFlag();
            hasStage10 = true;
            break;
        case 33: // '!'
            stage11Reward = new ChildGroup(buffer);
            hasStage11 = true;
            break;
        case 35: // '#'
            // Opcode 35 fills stage 13, while opcode 37 below fills stage 12.
            stage13Reward = new Vector2Info(buffer);
            hasStage13 = true;
            break;
        case 37: // '%'
            stage12Name = buffer.readString();
            stage12Type = buffer.getOpcodeFlag();
            hasStage12 = true;
            break;
        case 39: // '\''
            // Result 0 carries the pair list; any other result keeps the earlier stage 14 arrays
            // and count but still sets hasStage14.
            byte result = buffer.getOpcodeFlag();
            if(result == 0)
            {
                byte pairCount = buffer.readByte();
                stage14Count = pairCount;
                stage14Names = new String[pairCount];
                stage14Values = new String[pairCount];
                for(int k = 0; k < pairCount; k++)
                {
                    stage14Names[k] = buffer.readString();
                    stage14Values[k] = buffer.readString();
                }

            }
            hasStage14 = true;
            break;
        case 41: // ')'
            stage15Name = buffer.readString();
            hasStage15 = true;
            break;
        case 49: // '1'
            stage16Reward = new ChildGroup(buffer);
            hasStage16 = true;
            break;
        case 51: // '3'
            stage17Reward = new Vector2Info(buffer);
            hasStage17 = true;
            break;
        case 53: // '5'
            stage18Type = buffer.getOpcodeFlag();
            stage18Name = buffer.readString();
            // An item follows only for types 0, 1 and 2.
            if(stage18Type == 0 || stage18Type == 1 || stage18Type == 2)
                stage18Item = InventoryItem.read(buffer);
            hasStage18 = true;
            break;
        case 55: // '7'
            stage19Name = buffer.readString();
            hasStage19 = true;
            break;
        case 57: // '9'
            stage20Reward = new ChildGroup(buffer);
            hasStage20 = true;
            break;
        }
	}

	/**
	 * Clears the data of stages 1 to 9 and 11, keeping stage types other than stage8Type, every
	 * has-flag, and all fields of stages 10 and 12 to 20.
	 */
	public void clearState() {
		stage1Name = null;
		stage1Item = null;
		stage2Name = null;
		stage2Item = null;
		stage3Name = null;
		stage4Name = null;
		stage4Item = null;
		stage5Count = 0;
		stage5Ids = null;
		stage5Names = null;
		stage6Count = 0;
		stage6Names = null;
		stage6Values = null;
		stage7Reward = null;
		stage8Type = 0;
		stage8Item = null;
		stage9Reward = null;
		stage11Reward = null;
	}
}
