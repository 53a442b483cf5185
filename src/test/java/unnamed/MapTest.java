package unnamed;

import static org.junit.Assert.*;
import static unnamed.ServerEnd.route;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The world map (BigMapScene) over the shipped map.desc in local mode, with the group-88 replies
 * fed to MessageRouter.handlePacket and the requests read from the connection's queue.
 */
public class MapTest {
    private Vector sent;
    private BigMapScene scene;

    @BeforeClass
    public static void installDevice() throws Exception {
        MessagesTest.installDevice();
        ScreenConfig.localMode = true;
    }

    @AfterClass
    public static void remoteMode() {
        ScreenConfig.localMode = false;
    }

    /** A MainRecord whose queue keeps what the handlers send (its thread finds no server). */
    @Before
    public void captureSends() throws Exception {
        MainManager manager = MessageRouter.getMainManager();
        MainRecord record = new MainRecord(manager, false);
        while (manager.connecting) {
            Thread.sleep(5);
        }
        record.stopped = true;
        manager.record = record;
        Field queue = MainRecord.class.getDeclaredField("queue");
        queue.setAccessible(true);
        sent = (Vector) queue.get(record);
        sent.removeAllElements();
    }

    private MapLevel level() throws Exception {
        Field field = BigMapScene.class.getDeclaredField("currentMap");
        field.setAccessible(true);
        return (MapLevel) field.get(scene);
    }

    private MapEntity focused() throws Exception {
        return level().entities[level().focusIndex];
    }

    /** Keys, then updates until the scene browses again. */
    private void keys(int[] keys) {
        for (int i = 0; i < keys.length; i++) {
            scene.onKey(keys[i]);
            for (int n = 0; n < 10 && scene.state == 0; n++) {
                scene.update();
            }
        }
    }

    private void open(int playerPlace) {
        PacketBuffer place = new PacketBuffer();
        place.writeShort((short) playerPlace);
        route(88, 1, 0, place);
        scene = new BigMapScene();
        scene.start();
        for (int n = 0; n < 10 && scene.state != 101; n++) {
            scene.update();
        }
        assertEquals(101, scene.state);
    }

    @Test
    public void browseEnterFollowPortalBackUpAndTravel() throws Exception {
        // the player is at the Mill (16): the world level opens focused on it
        open(16);
        assertEquals(4, level().kind);
        assertEquals(16, focused().entityId);
        // up to Ruins, left to Harbor, up to Stone Town (weighted nearest in each direction)
        keys(new int[] { 3, 0, 3 });
        assertEquals(10, focused().entityId);
        // Stone Town opens its town level; right to the portal, which leads to the Sun Temple
        keys(new int[] { 21 });
        assertEquals(3, level().kind);
        assertEquals("Market", focused().label);
        keys(new int[] { 2, 21 });
        assertSame(MapLevel.current.getSubLevel((short) 12), level());
        // back up to the world, then down to Harbor and ask to travel there
        keys(new int[] { 11 });
        assertEquals(4, level().kind);
        keys(new int[] { 1, 21 });
        assertEquals(105, scene.state);
        keys(new int[] { 21 });
        PacketBuffer ask = (PacketBuffer) sent.lastElement();
        assertEquals(88 << 8 | 2, ask.getOpcode());
        assertEquals(0, ask.getOpcodeFlag());
        assertArrayEquals(new byte[] { 0, 0, 0, 13 }, ask.getData());
        // refused: the reason is shown as a notice
        PacketBuffer refused = new PacketBuffer();
        refused.writeString("The harbour is closed");
        route(88, 3, 1, refused);
        scene.update();
        assertEquals(103, scene.state);
        assertEquals("The harbour is closed", MessageRouter.getPlayerState().pendingMessage);
        // accepted the second time: confirming the question sends the travel with flag 1
        keys(new int[] { 21, 21, 21 });
        PacketBuffer offer = new PacketBuffer();
        offer.writeByte((byte) 2);
        offer.writeInt(0xFFFFFF);
        offer.writeString("Sail to Harbor for ");
        offer.writeInt(0xFFFF00);
        offer.writeString("20 gold?");
        route(88, 3, 0, offer);
        scene.update();
        assertEquals(104, scene.state);
        assertEquals("Sail to Harbor for 20 gold?", MessageRouter.getPlayerState().pendingText.build(false));
        keys(new int[] { 21 });
        PacketBuffer travel = (PacketBuffer) sent.lastElement();
        assertEquals(1, travel.getOpcodeFlag());
        assertArrayEquals(new byte[] { 0, 0, 0, 13 }, travel.getData());
        assertFalse(MessageRouter.getPlayerState().active);
    }

    @Test
    public void closedOwnedAndApplyPlaces() throws Exception {
        open(0);
        // with the player nowhere on the map, the world opens on its first open place
        assertEquals(10, focused().entityId);
        // Iron Keep is closed: a notice
        keys(new int[] { 2, 21 });
        assertEquals(11, focused().entityId);
        assertEquals(103, scene.state);
        // Sun Temple (tier 3) without the player in it: the request of 88/4, answered by 88/5
        keys(new int[] { 21, 2, 21, 21 });
        assertEquals(12, focused().entityId);
        PacketBuffer apply = (PacketBuffer) sent.lastElement();
        assertEquals(88 << 8 | 4, apply.getOpcode());
        assertEquals(1, apply.getOpcodeFlag());
        PacketBuffer answer = new PacketBuffer();
        answer.writeString("Only members may enter");
        route(88, 5, 0, answer);
        scene.update();
        assertEquals(103, scene.state);
        // Red Fort belongs to another player: the fire key does nothing
        keys(new int[] { 21, 1, 21 });
        assertEquals(15, focused().entityId);
        assertEquals(101, scene.state);
        assertEquals(4, level().kind);
    }
}
