/*
 * Carries one effect record, made of a type, a sub mode and a value, that changes a Fighter's
 * position or size once. It also draws either a sprite frame or a string-table text for itself.
 * PopupManager drives yPos, age and fadeStep, while applyTo sets done; after that the manager ages
 * the popup, draws it and finally discards it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Popup
{

    public byte type;
    protected byte subMode;
    public int value;
    /**
     * applyTo sets done; persistent decides whether PopupManager keeps the popup on screen after
     * it is applied.
     */
    public boolean done = false;
    public boolean persistent = true;
    protected byte fadeStep;
    protected int yPos;
    protected byte age;
    private boolean applied = false;

    public final void readFrom(PacketBuffer buf)
    {
        this.type = buf.readByte();
        this.subMode = buf.readByte();
        this.value = buf.readInt();
    }

    public final void applyTo(Fighter sprite)
    {
        // applied makes the effect one-shot: PopupManager may call this again when it removes the
        // popup, and the second call changes nothing.
        if (this.applied) return;
        int clampedX = sprite.x;
        int clampedY = sprite.y;
        switch (this.type)
        {
            case 0: // subtract from x, capped at width
                clampedX -= this.value;
                if (clampedX > sprite.width)
                    clampedX = sprite.width;
                // Progress is x scaled to 0..18 across the width: x 100, value 30 and width 200
                // give x 70 and progress 70*18/200 = 6.
                int progressX = clampedX * 18 / sprite.width;
                sprite.x = clampedX;
                sprite.progressX = progressX;
                break;
            case 1: // subtract from y, kept within 0..height
                clampedY -= this.value;
                if (clampedY > sprite.height)
                    clampedY = sprite.height;
                else if (clampedY < 0)
                    clampedY = 0;
                sprite.y = clampedY;
                if (sprite.kind == 0 || sprite.kind == 3)
                {
                    sprite.progressY = clampedY * 18 / sprite.height;
                }
                break;
            case 2: // add to width and x
            {
                int newW = sprite.width + this.value;
                clampedX += this.value;
                if (clampedX <= 0)
                    clampedX = 1;
                // The new width is used for the scaling: width 200, x 100 and value 50 give width
                // 250, x 150 and progress 2700/250 = 10.
                progressX = clampedX * 18 / newW;
                sprite.x = clampedX;
                sprite.width = newW;
                sprite.progressX = progressX;
                break;
            }
            case 3: // add to height and y
            {
                int newH = sprite.height + this.value;
                clampedY += this.value;
                if (clampedY < 0)
                    clampedY = 0;
                sprite.y = clampedY;
                sprite.height = newH;
                if (sprite.kind == 0 || sprite.kind == 3)
                {
                    sprite.progressY = clampedY * 18 / newH;
                }
                break;
            }
        }
        this.done = true;
        this.applied = true;
    }

    public final void draw(Graphics g, int x, int y, int clipHeight, byte surfaceType)
    {
        byte colorIdx = 0;
        // Surfaces 0 and 3, and any unlisted surface, use colour index 0; only surface 1 uses
        // index 1.
        if (surfaceType == 0 || surfaceType == 3)
            colorIdx = 0;
        else if (surfaceType == 1)
            colorIdx = 1;
        boolean flip = (this.subMode == 1);
        g.setClip(0, 0, ScreenConfig.screenWidth, clipHeight);

        // Types below 4 draw from images clipped to clipHeight. Types 0 and 1 pick frame row 0 or
        // 1 when value is non-zero, -1 draws a marker, -2 draws a cursor, and 2 or 3 draw nothing.
        // Types 4 and up show string-table entry type - 4, so type 6 shows entry 2, with the clip
        // reset to the full screen.
        if (this.type < 4)
        {
            if (this.value != 0)
            {
                if (this.type == 0)
                {
                    ImageLoader.drawFrame(g, colorIdx, 0, this.value, flip, x, y);
                }
                else if (this.type == 1)
                {
                    ImageLoader.drawFrame(g, colorIdx, 1, this.value, flip, x, y);
                }
            }
            if (this.type == -1)
            {
                ImageLoader.drawMarker(g, colorIdx, x, y);
            }
            else if (this.type == -2)
            {
                ImageLoader.drawCursor(g, colorIdx, x, y);
            }
        }
        else
        {
            g.setClip(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
            String text = StringTable.getInstance().getText((short)(this.type - 4));
            NumberDrawer.drawStyledText(g, text, 4, x, y,
                    0xFFFFFF, 0x0E72E2, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
