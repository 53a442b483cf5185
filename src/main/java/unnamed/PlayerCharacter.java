package unnamed;

/**
 * The player's own body in the world: its actor record (0/25) and its frame of combat values.
 */
public final class PlayerCharacter extends ControlledCreature {
    private BaseActor actor = new BaseActor();
    private int gold;

    // The player's frame is of kind 0, which FrameData.load also keeps in FrameData.first.
    public final byte getFrameContext() {
        return 0;
    }

    public final void setActor(BaseActor actor) {
        this.actor = actor;
    }

    public final void setFrame(FrameData frame) {
        this.frameData = frame;
    }

    public final int getId() {
        return actor.id;
    }

    public final int getGold() {
        return gold;
    }
}
