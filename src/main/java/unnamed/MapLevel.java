package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * One level of the world map read from map.desc: a body image name ("" for none), the entity
 * count, the entities (each place with locked 1 is followed by its own sub-level), then the roads
 * as pairs of entity indices. The kind of a level comes from the entity that opens it (0 for the
 * root): 1 and 2 show the focused entity alone, 3 shades the parent's body, 4 draws its own body.
 */
public final class MapLevel {
    /** The root level of the map being shown. */
    public static MapLevel current;
    public int kind;
    public MapLevel parent;
    /** The entity of the parent level that opens this level. */
    public MapEntity target;
    public MapEntity[] entities;
    public int size;
    public int focusIndex;
    public View view;

    public MapLevel(DataInputStream in, int kind) throws IOException {
        this.kind = kind;
        view = new View();
        String body = in.readUTF();
        if (body.length() > 0) {
            view.bodyImage = new ImageAsset(true, (byte)14, body);
        }
        size = in.readByte();
        entities = new MapEntity[size];
        for (int i = 0; i < size; i++) {
            entities[i] = new MapEntity(in, this);
        }
        view.roads = new byte[in.readByte() * 2];
        in.readFully(view.roads);
        focusIndex = defaultFocus();
    }

    /** The first open entity, or the first one when none is open. */
    public final int defaultFocus() {
        for (int i = 0; i < size; i++) {
            if (entities[i].open == 1) {
                return i;
            }
        }
        return 0;
    }

    /** The header follows the focused entity: it is loaded again on the next draw. */
    public final void enter() {
        view.headerImage = null;
    }

    public final void update() {
        if (view.bodyImage != null) {
            view.bodyImage.poll();
        }
        for (int i = 0; i < size; i++) {
            entities[i].sprite.poll();
        }
    }

    public final boolean isReady() {
        if (view.bodyImage != null && !view.bodyImage.isReady()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!entities[i].sprite.isReady()) {
                return false;
            }
        }
        return true;
    }

    /** The entity with this id here or in any sub-level, or null. */
    public final MapEntity getEntity(short id) {
        for (int i = 0; i < size; i++) {
            if (entities[i].entityId == id) {
                return entities[i];
            }
        }
        for (int i = 0; i < size; i++) {
            if (entities[i].subLevel != null) {
                MapEntity entity = entities[i].subLevel.getEntity(id);
                if (entity != null) {
                    return entity;
                }
            }
        }
        return null;
    }

    /** The level opened by the entity with this id, or null. */
    public final MapLevel getSubLevel(short id) {
        MapEntity entity = getEntity(id);
        return entity == null ? null : entity.subLevel;
    }

    /**
     * The level holding the entity with the player's id, focused on it; this level when the id is
     * nowhere on the map.
     */
    public final MapLevel selectFor(short id) {
        MapEntity entity = getEntity(id);
        if (entity == null) {
            return this;
        }
        MapLevel level = entity.link;
        for (int i = 0; i < level.size; i++) {
            if (level.entities[i] == entity) {
                level.focusIndex = i;
            }
        }
        return level;
    }

    public final class View {
        public ImageAsset headerImage;
        public ImageAsset bodyImage;
        byte[] roads;

        /** Starts loading the banner of the focused entity. */
        public final void load() {
            headerImage = new ImageAsset(true, (byte)14, entities[focusIndex].title);
            headerImage.load();
        }

        /** The roads between the places, drawn under them. */
        public final void draw(Graphics g) {
            g.setColor(0xC8B078);
            for (int i = 0; i < roads.length; i += 2) {
                MapEntity a = entities[roads[i]];
                MapEntity b = entities[roads[i + 1]];
                g.drawLine(a.x, a.y, b.x, b.y);
            }
        }
    }
}
