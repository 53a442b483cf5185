package unnamed;

/**
 * Anything on the field with HP, MP, a stat frame and a list of active effects.
 */
public class Creature {
	protected int hp;
	protected int mp;
	protected short height;
	protected FrameData frameData;
	private EffectList effects = new EffectList();

	public EffectList getEffects() {
		return this.effects;
	}

	public FrameData getFrameData() {
		return this.frameData;
	}

	public short getHeight() {
		return this.height;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public int getHp() {
		return this.hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getMp() {
		return this.mp;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	// A creature at 0 HP is out of the fight: damage and healing no longer change it.
	public boolean isImmune() {
		return this.hp <= 0;
	}
}
