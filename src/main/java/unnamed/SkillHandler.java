/*
 * Decodes skill packets into the SkillCache singleton, the hero's character slots and public
 * fields that callers poll, each group with a has-flag set once the data is stored. Opcodes 1 and
 * 3 catch and print any exception, so their flag stays false when parsing fails partway.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SkillHandler extends Packet {
	public boolean		hasList		= false;
	public byte			listType;
	public ActorInfo	skillInfo	= null;
	public boolean		hasDetails	= false;
	public boolean		hasIcons	= false;
	public boolean		hasSlots	= false;
	public byte			slotType;
	public ActorInfo	slotSkill;
	public ItemInfo3	slotBonus;
	public byte[]		slotLevels	= new byte[20];
	private byte[]		levels;
	private short[]		levelValues;
	private byte		slotCount;

	public SkillHandler(int id) {
		super(4);
	}

	@Override
	public void handlePacket(PacketBuffer buffer) {
		byte flag = buffer.getOpcodeFlag();
		switch (buffer.getOpcode() & 0xff) {
		case 1:
			try {
				byte count = buffer.readByte();
				// Entry i goes to row i / 10, column i % 10; entry 13 lands at [1][3].
				ItemInfo3[][] items = new ItemInfo3[2][10];
				for (int i = 0; i < count; i++) {
					ItemInfo3 item = ItemInfo3.read(buffer);
					items[i / 10][i % 10] = item;
				}
				// Flag 0 stores the whole grid and sets hasList; any other flag gives the
				// character only the first five entries of row 0 and leaves hasList unchanged.
				if (flag == 0) {
					SkillCache.getInstance().setItems(items);
					hasList = true;
				} else {
					Hero hero = GameContext.getInstance().getHero();
					Character ch = hero.getCharacter();
					ItemInfo3[] list = new ItemInfo3[5];
					for (int i = 0; i < 5; i++) {
						list[i] = items[0][i];
					}
					ch.setSlots(list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 3:
			try {
				SkillCache cache = SkillCache.getInstance();
				// The cache is cleared and sized by num before the entries are added.
				cache.clear();
				byte num = buffer.readByte();
				cache.init(num);
				for (int i = 0; i < num; i++) {
					byte idx = buffer.readByte();
					ActorInfo base = ActorInfo.read(buffer);
					Timer timer = new Timer(base);
					timer.index = idx;
					cache.put(idx, timer);
					ActorInfo owner = timer.owner;
					// The icon is stored under the timer's index; the name lookup uses the owner's
					// id.
					Image img = ImageLoader.load("skill/small", NameTable.getInstance().getMaxLevel(
							owner.id));
					SkillCache.getInstance().putImage(timer.index, img);
				}
				hasIcons = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 5: {
			listType = flag;
			// Details are read only for flag 0, but hasDetails is set for every flag; levels and
			// levelValues are parallel arrays.
			if (flag == 0) {
				skillInfo = ActorInfo.read(buffer);
				slotCount = buffer.readByte();
				levels = new byte[slotCount];
				levelValues = new short[slotCount];
				for (int i = 0; i < slotCount; i++) {
					levels[i] = buffer.readByte();
					levelValues[i] = buffer.readShort();
				}
			}
			hasDetails = true;
		} break;

		case 7:
			slotType = flag;
			if (flag == 0) {
				slotSkill = ActorInfo.read(buffer);
				slotBonus = ItemInfo3.read(buffer);
				// The payload always carries exactly 20 level bytes.
				for (int i = 0; i < 20; i++) {
					slotLevels[i] = buffer.readByte();
				}
			}
			hasSlots = true;
			break;
		}
	}

	public short[] getLevelValues() {
		return levelValues;
	}
}
