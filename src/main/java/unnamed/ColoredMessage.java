package unnamed;

/**
 * A line of text for the player with its RGB colour.
 */
public final class ColoredMessage {
    public int color;
    public String text;

    public ColoredMessage(int color, String text) {
        this.color = color;
        this.text = text;
    }
}
