package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One place (kind 0) or portal (kind 1) of a map level, read from map.desc. A place with locked 1
 * opens a sub-level, stored right after it; a portal names the entity it leads to in targetId.
 */
public final class MapEntity {
    /** The "map/999" image, checked by BigMapScene before the map is read. */
    public static ImageAsset check;
    public short entityId;
    public byte kind;
    public int x;
    public int y;
    public String label;
    /** Name of the banner image shown in the header while this entity has the focus. */
    public String title;
    public ImageAsset sprite;
    public byte locked;
    public byte open;
    public byte tier;
    public byte lockType;
    public int ownerId;
    public short targetId;
    public MapLevel subLevel;
    /** The level holding this entity. */
    public MapLevel link;

    public MapEntity(DataInputStream in, MapLevel link) throws IOException {
        this.link = link;
        entityId = in.readShort();
        kind = in.readByte();
        x = in.readShort();
        y = in.readShort();
        label = in.readUTF();
        sprite = new ImageAsset(true, (byte)14, in.readUTF());
        title = in.readUTF();
        locked = in.readByte();
        open = in.readByte();
        tier = in.readByte();
        lockType = in.readByte();
        ownerId = in.readInt();
        if (kind == 1) {
            targetId = in.readShort();
        }
        if (locked == 1) {
            // the kind of the sub-level, then the sub-level itself
            subLevel = new MapLevel(in, in.readByte());
            subLevel.parent = link;
            subLevel.target = this;
        }
    }

    /** A place the player can travel to: the fire key opens the travel prompt. */
    public final boolean isInteractive() {
        return kind == 0 && locked == 0 && open == 1;
    }

    public final void draw(Graphics g) {
        sprite.draw(g, x, y, Graphics.HCENTER | Graphics.VCENTER);
        if (open != 1) {
            // a closed place is marked "not open"
            g.drawImage(ImageLoader.load("weikaifang"), x, y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void drawSelection(Graphics g) {
        // the arrow points down at the focused entity, above its sprite once that has loaded;
        // portals use the second arrow
        Image image = sprite.getImage();
        g.drawImage(kind == 1 ? BigMapScene.arrowImageAlt : BigMapScene.arrowImage, x, y - (image == null ? 0 : image.getHeight() / 2), Graphics.HCENTER | Graphics.BOTTOM);
    }

    /** The strip under the info bar: the tier tag of the number sheet and "go to". */
    public final void drawDetails(Graphics g, int x, int y) {
        BigMapScene.mapData.drawFrame(g, x - 2, y + 3, tier, Graphics.TOP | Graphics.RIGHT);
        g.drawImage(ImageLoader.load("qianwang"), x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
    }
}
