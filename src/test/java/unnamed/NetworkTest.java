package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/**
 * Packets through MainManager's framing and MessageRouter's inline groups.
 */
public class NetworkTest {
    private ServerSocket server;
    private Socket peer;

    @After
    public void tearDown() throws Exception {
        MessageRouter.getMainManager().close();
        if (peer != null) {
            peer.close();
        }
        if (server != null) {
            server.close();
        }
    }

    private static PacketBuffer packet(int group, int number, int flag) {
        PacketBuffer buf = new PacketBuffer(group << 8 | number);
        buf.setOpcodeFlag((byte) flag);
        return buf;
    }

    /** The body as read back: position 0, as MainManager.readPacket leaves it. */
    private static PacketBuffer received(PacketBuffer buf) {
        buf.setData(buf.getData());
        return buf;
    }

    @Test
    public void writtenPacketReadBackReachesTheFlagLoginScenePolls() throws Exception {
        server = ConnectionTest.listen();
        peer = ConnectionTest.connect(server, false);
        DataInputStream in = new DataInputStream(peer.getInputStream());
        ConnectionTest.readHeader(in, new byte[1][]);

        MapDataPacket md = MessageRouter.getMapDataPacket();
        md.hasState = false;
        // 115/17, the answer to the ping: stateKind 1
        PacketBuffer out = packet(115, 17, 0);
        out.writeByte((byte) 1);
        MessageRouter.getMainManager().writePacket(out);
        byte[] frame = new byte[15];
        in.readFully(frame);
        // the peer sends the same frame back; ReceiveThread reads it with readPacket
        peer.getOutputStream().write(frame);
        for (int i = 0; i < 500 && !md.hasState; i++) {
            MessageRouter.flushPending();
            Thread.sleep(10);
        }
        assertTrue(md.hasState);
        assertEquals(1, md.stateKind);
    }

    @Test
    public void experienceReplyEndsLoginSceneWait() {
        MapDataPacket md = MessageRouter.getMapDataPacket();
        md.hasExtra = false;
        PacketBuffer buf = packet(115, 19, 0);
        buf.writeInt(0);
        buf.writeInt(0);
        MessageRouter.handlePacket(received(buf));
        assertTrue(md.hasExtra);
        assertEquals(0, md.extraKind);
    }

    @Test
    public void slotGroupIsFoundAgainByCategoryAndIndex() {
        SlotGroup first = null;
        for (int n = 0; n < 2; n++) {
            PacketBuffer buf = packet(115, 1, 0);
            buf.writeByte((byte) 0);
            buf.writeByte((byte) 0);
            buf.writeInt(0);
            buf.writeInt(0);
            buf.writeInt(0);
            buf.writeByte((byte) 1);
            buf.writeByte((byte) 4);
            buf.writeByte((byte) 6);
            buf.writeByte((byte) 0);
            MessageRouter.handlePacket(received(buf));
            SlotGroup group = GameWorld.getInstance().getActorTable().findGroup((byte) 4, (byte) 6);
            assertNotNull(group);
            if (first == null) {
                first = group;
            }
            assertSame(first, group);
        }
        GameWorld.reset();
        assertNull(GameWorld.getInstance().getActorTable().findGroup((byte) 4, (byte) 6));
    }

    @Test
    public void namesFollowOnlyUpToModeTwo() {
        ObjectManager om = MessageRouter.getObjectManager();
        PacketBuffer buf = packet(0, 17, 2);
        buf.writeByte((byte) 1);
        buf.writeString("Ann");
        MessageRouter.handlePacket(received(buf));
        assertEquals("Ann", om.labels[0]);
        MessageRouter.handlePacket(received(packet(0, 17, 3)));
        assertEquals(3, om.count);
        assertTrue(om.dirty);
        assertEquals("Ann", om.labels[0]);
    }

    @Test
    public void amountsAddUpOnTheSentTotal() {
        PacketBuffer buf = packet(5, 9, 0);
        buf.writeInt(100);
        buf.writeShort((short) 2);
        buf.writeShort((short) 1);
        buf.writeInt(5);
        buf.writeShort((short) 2);
        buf.writeInt(7);
        MessageRouter.handlePacket(received(buf));
        assertEquals(112, MessageRouter.getMapUpdate().amountTotal);
        assertTrue(MessageRouter.getMapUpdate().amountsReceived);
    }

    @Test
    public void positionReplyFillsServerStatusByResult() {
        ServerStatus status = MessageRouter.getPacket();
        PacketBuffer buf = packet(18, 7, 0);
        buf.writeInt(12);
        buf.writeInt(34);
        MessageRouter.handlePacket(received(buf));
        assertEquals(12, status.dataCount);
        assertEquals(34, status.dataSize);
        buf = packet(18, 7, 1);
        buf.writeString("far");
        MessageRouter.handlePacket(received(buf));
        assertEquals("far", status.dataName);
        assertTrue(status.hasFlag);
    }

    @Test
    public void resourceRepliesFillResourceRequestPacket() {
        ResourceRequestPacket rp = MessageRouter.getResourceRequestPacket();
        PacketBuffer buf = packet(24, 2, 0);
        buf.writeInt(2);
        int[][] rows = { { 1, 2, 3, 4, 5 }, { 6, 7, 9, 8, 9 } };
        for (int i = 0; i < 2; i++) {
            buf.writeInt(rows[i][0]);
            buf.writeInt(rows[i][1]);
            buf.writeShort((short) rows[i][2]);
            buf.writeInt(rows[i][3]);
            buf.writeInt(rows[i][4]);
        }
        MessageRouter.handlePacket(received(buf));
        assertTrue(rp.hasInfo);
        assertEquals(1, rp.infoBlock.recordsOfType(9).length);
        assertEquals(2, rp.infoBlock.distinctTypes().length);

        buf = packet(24, 10, 0);
        buf.writeInt(1);
        buf.writeInt(5);
        buf.writeInt(6);
        MessageRouter.handlePacket(received(buf));
        assertEquals(6, rp.blockJ.pairs[0].second);

        buf = packet(24, 18, 0);
        buf.writeInt(1);
        buf.writeInt(2);
        buf.writeInt(3);
        MessageRouter.handlePacket(received(buf));
        assertEquals(3, rp.intT);
        assertTrue(rp.hasU);
    }
}
