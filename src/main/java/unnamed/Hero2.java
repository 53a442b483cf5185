package unnamed;

/**
 * A creature that counts the damage it takes and can be defeated.
 */
public class Hero2 extends Creature {
	private int damageTaken;
	private byte defeatType;
	private boolean defeated;

	public final void addDamageTaken(int amount) {
		this.damageTaken += amount;
	}

	public final void setDefeatType(byte defeatType) {
		this.defeatType = defeatType;
	}

	public final void setDefeated(boolean defeated) {
		this.defeated = defeated;
	}

	// A defeated hero takes no HP change until it is set undefeated again.
	public boolean isImmune() {
		return this.defeated || super.isImmune();
	}
}
