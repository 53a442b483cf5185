/*
 * Feeds hand-built bodies through ServerEnd.route into MessageRouter.handlePacket. It then checks
 * what the inline readers leave in the router's shared objects (object manager, map update, server
 * status, resource request packet) and in GameWorld's actor table. Each body is written field by
 * field in the order its reader consumes it, so one missing or extra field shifts every later
 * read.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ServerEnd.route;

import org.junit.Test;

/**
 * The groups MessageRouter reads inline (0, 5, 18, 24 and 115/1), through handlePacket.
 */
public class NetworkTest {
    @Test
    public void slotGroupIsFoundAgainByCategoryAndIndex() {
        SlotGroup first = null;
        // The same 115/1 body is routed twice. The second pass must find the very SlotGroup made
        // by the first, not a new one.
        for (int n = 0; n < 2; n++) {
            PacketBuffer buf = new PacketBuffer();
            buf.writeByte((byte) 0);
            buf.writeByte((byte) 0);
            buf.writeInt(0);
            buf.writeInt(0);
            buf.writeInt(0);
            buf.writeByte((byte) 1);
            // The 4 and 6 are the category and index that findGroup looks up below.
            buf.writeByte((byte) 4);
            buf.writeByte((byte) 6);
            buf.writeByte((byte) 0);
            route(115, 1, 0, buf);
            SlotGroup group = GameWorld.getInstance().getActorTable().findGroup((byte) 4, (byte) 6);
            assertNotNull(group);
            if (first == null) {
                first = group;
            }
            assertSame(first, group);
        }
        // reset replaces the world, so its actor table no longer holds the group.
        GameWorld.reset();
        assertNull(GameWorld.getInstance().getActorTable().findGroup((byte) 4, (byte) 6));
    }

    @Test
    public void namesFollowOnlyUpToModeTwo() {
        ObjectManager om = MessageRouter.getObjectManager();
        PacketBuffer buf = new PacketBuffer();
        buf.writeByte((byte) 1);
        buf.writeString("Ann");
        // Flag 2 with one name fills labels[0]. The later flag-3 body is empty: count ends at 3
        // and dirty is set, but labels[0] keeps "Ann".
        route(0, 17, 2, buf);
        assertEquals("Ann", om.labels[0]);
        route(0, 17, 3, new PacketBuffer());
        assertEquals(3, om.count);
        assertTrue(om.dirty);
        assertEquals("Ann", om.labels[0]);
    }

    @Test
    public void amountsAddUpOnTheSentTotal() {
        // The total 100 comes first. Then come a count of 2 and, for each entry, a short before
        // its amount. The amounts add on: 100 + 5 + 7 = 112.
        PacketBuffer buf = new PacketBuffer();
        buf.writeInt(100);
        buf.writeShort((short) 2);
        buf.writeShort((short) 1);
        buf.writeInt(5);
        buf.writeShort((short) 2);
        buf.writeInt(7);
        route(5, 9, 0, buf);
        assertEquals(112, MessageRouter.getMapUpdate().amountTotal);
        assertTrue(MessageRouter.getMapUpdate().amountsReceived);
    }

    @Test
    public void removalOfAnAbsentItemIsStillReported() {
        MapUpdate mu = MessageRouter.getMapUpdate();
        for (int type = 1; type <= 2; type++) {
            // The flag is cleared before each pass so that each type has to set it again, for item
            // 7 which the map does not hold.
            mu.removeReceived = false;
            PacketBuffer buf = new PacketBuffer();
            buf.writeByte((byte) type);
            buf.writeShort((short) 7);
            route(5, 17, 0, buf);
            assertTrue(mu.removeReceived);
        }
    }

    @Test
    public void positionReplyFillsServerStatusByResult() {
        ServerStatus status = MessageRouter.getServerStatus();
        PacketBuffer buf = new PacketBuffer();
        buf.writeInt(12);
        buf.writeInt(34);
        // The flag picks the body layout. Flag 0 carries two ints, count then size. Flag 1 carries
        // a name and sets hasFlag.
        route(18, 7, 0, buf);
        assertEquals(12, status.dataCount);
        assertEquals(34, status.dataSize);
        buf = new PacketBuffer();
        buf.writeString("far");
        route(18, 7, 1, buf);
        assertEquals("far", status.dataName);
        assertTrue(status.hasFlag);
    }

    @Test
    public void resourceRepliesFillResourceRequestPacket() {
        ResourceRequestPacket rp = MessageRouter.getResourceRequestPacket();
        PacketBuffer buf = new PacketBuffer();
        // The leading int 2 is the row count. Each row follows it as int, int, short, int, int.
        buf.writeInt(2);
        int[][] rows = { { 1, 2, 3, 4, 5 }, { 6, 7, 9, 8, 9 } };
        for (int i = 0; i < 2; i++) {
            buf.writeInt(rows[i][0]);
            buf.writeInt(rows[i][1]);
            buf.writeShort((short) rows[i][2]);
            buf.writeInt(rows[i][3]);
            buf.writeInt(rows[i][4]);
        }
        route(24, 2, 0, buf);
        assertTrue(rp.hasInfo);
        assertEquals(1, rp.infoBlock.recordsOfType(9).length);
        assertEquals(2, rp.infoBlock.distinctTypes().length);

        buf = new PacketBuffer();
        // 24/10 takes a count of 1, then one pair, (5, 6).
        buf.writeInt(1);
        buf.writeInt(5);
        buf.writeInt(6);
        route(24, 10, 0, buf);
        assertEquals(6, rp.blockJ.pairs[0].second);

        buf = new PacketBuffer();
        // 24/18 carries three ints. The third ends up in intT, and hasU is set.
        buf.writeInt(1);
        buf.writeInt(2);
        buf.writeInt(3);
        route(24, 18, 0, buf);
        assertEquals(3, rp.intT);
        assertTrue(rp.hasU);
    }
}
