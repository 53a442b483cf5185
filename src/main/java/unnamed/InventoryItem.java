/*
 * Pairs an ItemInfo2 with its own quantity byte and passes most queries straight to that info.
 * read parses the info from a PacketBuffer and starts quantity at the info's kind byte.
 * drawWithCount draws a frame chosen by colour index, then the item image, then the count. copy
 * shares the same info, so setId or setImage through one copy shows in the other.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class InventoryItem {

    public ItemInfo2 info;
    private byte quantity;
    /**
     * Indexed by colour index 0 to 6 in ItemInfo2.getColor, and by attribute type when attribute
     * names are listed.
     */
    public static final int[] colors = { 16777215, 9777405, 1622538, 16579725, 10079487, 16777215, 16759554 };

    public static InventoryItem read(final PacketBuffer buf) {
        final InventoryItem item = new InventoryItem();
        item.info = ItemInfo2.parse(buf);
        // Quantity starts from the kind byte of the parsed info.
        item.quantity = item.info.getKind();
        return item;
    }

    public final short getId() {
        return this.info.getId();
    }

    public final void setId(final short id) {
         this.info.setId(id);
    }

    public byte getQuantity() {
        return this. quantity;
    }

    public final void setQuantity(final int count) {
        // Narrowed to a byte, so 200 becomes -56.
        this. quantity = (byte)count;
    }

    // The item is used up: no count is left.
    public final void dispose() {
        this.quantity = 0;
    }

    public final boolean isEquippable() {
        return this.info.isEquippable();
    }

    public final void draw(final Graphics graphics, final int x, final int y, final boolean track) {
        this.drawWithCount(graphics, x, y, this.getQuantity(), track);
    }

    /**
     * Colour indexes 1 to 4 pick frames 1, 0, 2 and 3, index 6 draws a 25-pixel outline around the
     * point, and any other index draws no frame. The number is drawn only for counts above 1.
     */
    public final void drawWithCount(final Graphics graphics, final int x, final int y, final int count, final boolean track) {
        switch (this.info.getColorIndex()) {
            case 1: {
                ImageLoader.getFrameSprite().drawFrame(graphics, x, y, 1, Graphics.HCENTER | Graphics.VCENTER);
                break;
            }
            case 2: {
                ImageLoader.getFrameSprite().drawFrame(graphics, x, y, 0, Graphics.HCENTER | Graphics.VCENTER);
                break;
            }
            case 3: {
                ImageLoader.getFrameSprite().drawFrame(graphics, x, y, 2, Graphics.HCENTER | Graphics.VCENTER);
                break;
            }
            case 4: {
                ImageLoader.getFrameSprite().drawFrame(graphics, x, y, 3, Graphics.HCENTER | Graphics.VCENTER);
                break;
            }
            case 6: {
                Util.drawRectOutline(graphics, x - 13, y - 13, 25, 25, 16759554);
                break;
            }
        }
        if (this.info.image != null) {
            this.info.image.draw(graphics, x, y, Graphics.HCENTER | Graphics.VCENTER, track);
        }
        if (count > 1) {
            // The count sits 12 pixels right of and 4 below the centre point.
            NumberDrawer.drawNumber(graphics, 6, count, x + 12, y + 4);
        }
    }

    public static void drawEmpty(final Graphics graphics, final int x, final int y) {
        ImageLoader.drawSlot(graphics, x, y, 26, 26);
    }

    public final byte getRarity() {
        return this.info.getRarity();
    }

    public final int getColor() {
        return this.info.getColor();
    }

    public final String getName() {
        return this.info.getDisplayName();
    }

    public final String getIconName() {
        return this.info.getName();
    }

    public final StringBuffer getDescription() {
        return this.info.describe();
    }

    public final int getPrice() {
        return this.info.getPrice();
    }

    public final void refillCharges() {
        this.info.refillCharges();
    }

    public final boolean isUsable() {
        return this.info.isDisplayable();
    }

    public final int getPower() {
        return this.info.getPower();
    }

    public final int getLevel() {
        return this.info.getLevel();
    }

    /**
     * Only the reference to info is copied, not the ItemInfo2 itself.
     */
    public final InventoryItem copy() {
        final InventoryItem copy = new InventoryItem();
        copy.info = this.info;
        copy.quantity = this.quantity;
        return copy;
    }

    public final String getColoredName() {
        return ColorText.colorizeRgb(this.info. getColor(), this.info.getDisplayName());
    }

    /**
     * Reads the attribute rank through ItemInfo2.getCharges, which throws when the item has no
     * attributes block.
     */
    public final int getStatCount() {
        return this.info.getCharges();
    }

    public final boolean hasSpecialEffect() {
        return this.info.hasLightEffect();
    }
}
