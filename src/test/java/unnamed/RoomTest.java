/*
 * Routes hand-built bodies for groups 16, 19 and 21 through handlePacket and checks what
 * RoomHandler, ConfigPacket, RoomInfo and the session hold afterwards. The device is installed
 * first, as the message tests do, so that fonts, images and the canvas work. In the room test the
 * order matters. The session is reset, then room data (16/37) fills its info. The stage (16/25)
 * then starts the room, and the map (16/33) makes it ready. Each body mirrors its reader field by
 * field.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ServerEnd.route;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Groups 16 (RoomHandler), 19 (ConfigPacket) and 21 (RoomInfo) through MessageRouter.handlePacket.
 */
public class RoomTest {
    @BeforeClass
    public static void installDevice() throws Exception {
        MessagesTest.installDevice();
    }

    /**
     * Writes one popup entry as a type byte, a zero byte and an int value. The stage body below
     * uses several all-zero entries.
     */
    private static void popup(PacketBuffer b, int type, int value) {
        b.writeByte((byte) type);
        b.writeByte((byte) 0);
        b.writeInt(value);
    }

    @Test
    public void sceneStageMapAndRoomData() {
        RoomHandler room = MessageRouter.getRoomHandler();
        // 16/23 starts a fresh session (it also shows the canvas, which needs a running MIDlet)
        SessionManager.reset();
        // The session is fetched after the reset so that the room data below lands in the new
        // session.
        SessionManager session = GameContext.getContext().getScene();
        // the scene 16/23 reads: one fighter of trigger layout 1, life 50 of 100
        PacketBuffer scene = new PacketBuffer();
        scene.writeString("Arena");
        scene.writeBytes(new byte[] { 1, 4, 1 });
        scene.writeInt(900);
        scene.writeString("Wolf");
        scene.writeBytes(new byte[9]);
        scene.writeShort((short) 100);
        scene.writeShort((short) 40);
        scene.writeInt(50);
        scene.writeInt(20);
        scene.setData(scene.getData());
        // Scene.read parses the body directly, without the router. The setData call above is what
        // makes the written bytes readable.
        Fighter wolf = Scene.read(scene).getObjects()[0];
        assertEquals(100, wolf.width);
        assertEquals(9, wolf.progressX);
        // 16/37: the session's info is the room data
        PacketBuffer data = new PacketBuffer();
        // The type 1 and the flag 0 become the session info's getType and flag.
        data.writeByte((byte) 1);
        data.writeByte((byte) 0);
        route(16, 37, 0, data);
        assertTrue(room.loaded);
        assertEquals(1, session.getInfo().getType());
        assertEquals(0, session.getInfo().flag);
        // 16/25: one asset and one layer of layout 1 with a hotspot at tile (3, 4)
        PacketBuffer stage = new PacketBuffer();
        // The leading 1 counts the one asset. The short 480 below is what the first layer reports
        // as its width. The final byte 9 becomes the layer's tail, and the shorts 3 and 4 become
        // the hotspot's tile.
        stage.writeByte((byte) 1);
        stage.writeShort((short) 305);
        stage.writeByte((byte) 1);
        stage.writeByte((byte) 2);
        stage.writeByte((byte) 1);
        stage.writeShort((short) 480);
        popup(stage, 0, 0);
        stage.writeByte((byte) 1);
        stage.writeByte((byte) 0);
        stage.writeByte((byte) 0);
        stage.writeByte((byte) 1);
        stage.writeByte((byte) 7);
        stage.writeShort((short) 3);
        stage.writeShort((short) 4);
        stage.writeByte((byte) 0);
        popup(stage, 0, 0);
        popup(stage, 0, 0);
        stage.writeByte((byte) 0);
        popup(stage, 0, 0);
        popup(stage, 0, 0);
        stage.writeByte((byte) 9);
        stage.writeByte((byte) 0);
        route(16, 25, 0, stage);
        assertTrue(room.started);
        assertEquals(480, room.scene.layers[0].width);
        assertEquals(9, room.scene.layers[0].tail);
        assertEquals(4, room.scene.layers[0].groupHotspots[0][0].tile.tileY);
        // 16/33: a map with no objects, groups, extras or layers, and two one-byte trigger tables
        PacketBuffer map = new PacketBuffer();
        // The room id comes from the first short. The six zero bytes cover every empty count and
        // both trigger tables, after which isReady holds.
        map.writeShort((short) 12);
        map.writeBytes(new byte[6]);
        route(16, 33, 0, map);
        assertTrue(room.isReady());
        assertEquals(12, room.getRoom().id);
    }

    @Test
    public void itemGroups() {
        ConfigPacket config = MessageRouter.getConfigPacket();
        // 19/65: one empty group of kind 3
        PacketBuffer groups = new PacketBuffer();
        // A count of 1, then one group of kind 3 holding no items.
        groups.writeByte((byte) 1);
        groups.writeByte((byte) 3);
        groups.writeByte((byte) 0);
        route(19, 65, 0, groups);
        assertTrue(config.hasItemList);
        assertEquals(3, config.items[0].kind);
    }

    @Test
    public void roomInfoNameAndNotice() {
        RoomInfo info = MessageRouter.getRoomInfo();
        PacketBuffer name = new PacketBuffer();
        // The name string alone makes up the 21/1 body, and reading it sets nameSet.
        name.writeString("North Hall");
        route(21, 1, 0, name);
        assertTrue(info.nameSet);
        assertEquals("North Hall", info.name);
        // 21/7 posts its text as a notice of its kind
        PacketBuffer notice = new PacketBuffer();
        // The kind byte 5 is the key under which find((byte) 0, (byte) 5) looks up the notice.
        notice.writeByte((byte) 5);
        notice.writeString("The hall is full");
        route(21, 7, 0, notice);
        assertEquals("The hall is full", EventBus.getInstance().find((byte) 0, (byte) 5).text);
    }
}
