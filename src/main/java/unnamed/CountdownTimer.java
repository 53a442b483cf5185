/*
 * Reads a countdown from a PacketBuffer, where only mode 1 carries values, and records the
 * wall-clock start at construction. Each update call recomputes the remaining seconds from elapsed
 * time and splits them into days, hours and minutes, setting expired once nothing is left.
 */
package unnamed;

// Countdown in seconds read from a PacketBuffer, split into days, hours and minutes.
public final class CountdownTimer {
    public byte mode;
    public int startValue;
    public int unitA;
    public int unitB;
    private int remaining;
    private long startTime;
    private int initialRemaining;
    public int days;
    public int hours;
    public int minutes;
    public boolean expired;

    public CountdownTimer(PacketBuffer buf) {
        this.mode = buf.readByte();
        if (this.mode == 1) {
            this.startValue = buf.readInt();
            this.unitA = buf.readInt();
            this.unitB = buf.readInt();
            this.remaining = buf.readInt();
            this.initialRemaining = this.remaining;
            this.startTime = System.currentTimeMillis();
        }
    }

    public final void update() {
        if (this.expired) {
            return;
        }
        // Whole seconds since construction. For example, with initialRemaining 90061 and no time
        // elapsed, this gives 1 day, 1 hour and 1 minute. Once expired is set, later calls return
        // at once and leave the fields as they were.
        int elapsed = (int)((System.currentTimeMillis() - this.startTime) / 1000);
        this.remaining = this.initialRemaining - elapsed;
        this.days = this.remaining / 86400;
        this.hours = this.remaining / 3600 % 24;
        this.minutes = this.remaining / 60 % 60;
        if (this.remaining <= 0) {
            this.expired = true;
        }
    }
}
