package unnamed;

/**
 * One fighter of a scene (16/23). x and y are its two gauges (life and power), width and height
 * their maximums, progressX and progressY the gauges scaled to 0..18 for the bars; popups change
 * them (see Popup.applyTo). anchorY is the height above which its popups rise.
 */
public final class Fighter {
    public byte id;
    public byte kind;
    public int x;
    public int y;
    public int width;
    public int height;
    public int progressX;
    public int progressY;
    public int anchorY;
    private int state;
    private EventEntry entry;
    private Trigger trigger;

    public final void setId(byte id) {
        this.id = id;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setEntry(EventEntry entry) {
        this.entry = entry;
    }

    public final void setTrigger(Trigger trigger) {
        this.trigger = trigger;
    }

    /** Takes the maximums from the trigger and scales the first gauge. */
    public final void refresh() {
        width = trigger.getWidth();
        height = trigger.getHeight();
        progressX = x * 18 / width;
    }

    public final int getState() {
        return state;
    }
}
