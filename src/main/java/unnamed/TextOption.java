/*
 * A text entry with three extra byte fields; drawing is handed to the given renderer, with this
 * entry passed as its subject.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextOption extends TextFormatter {
    public byte typeCode;
    public byte rank;
    public byte tier;

    public TextOption(String text, boolean flag, int id, int data) {
        super(text, false, id, data);
    }

    public final void renderWith(Graphics graphics, int x, int y, boolean selected, EntryRenderer renderer) {
        renderer.render(graphics, x, y, selected, this);
    }
}
