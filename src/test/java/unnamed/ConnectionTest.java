/*
 * Drives MainManager over a real loopback socket. listen opens a server on 127.0.0.1. connect
 * starts either the resume path or the first-login path, then waits for the manager to report
 * connected. readHeader parses each packet the peer receives, in the order it was sent. The
 * timeout tests push lastReadTime, connectStart or state far enough back that checkTimeouts finds
 * a limit passed. tearDown closes the router's manager, the peer and the server after each test,
 * so the next test starts from a closed connection.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/**
 * The connection through MainManager and MainRecord against a socket on this machine, and the
 * limits of checkTimeouts.
 */
public class ConnectionTest {
    private ServerSocket server;
    private Socket peer;

    @After
    public void tearDown() throws IOException {
        // The manager is closed first so that it stops using the socket before the peer and server
        // go away. The peer and server stay null in tests that open none, such as the timeout
        // tests on a bare MainManager.
        MessageRouter.getMainManager().close();
        if (peer != null) {
            peer.close();
        }
        if (server != null) {
            server.close();
        }
    }

    /** Starts the router's connection (the resume form) to server and returns the accepted peer. */
    static Socket connect(ServerSocket server) throws Exception {
        return connect(server, true);
    }

    /** Starts the router's connection to server, resumed or first, and returns the accepted peer. */
    static Socket connect(ServerSocket server, boolean resume) throws Exception {
        MainManager manager = MessageRouter.getMainManager();
        // The port comes from the server, which listen binds to port 0 so that the system picks a
        // free one.
        String address = "127.0.0.1:" + server.getLocalPort();
        if (resume) {
            manager.reconnect(address, true);
        } else {
            // login compares the address with the deferred hosts; startApp sets them only once
            String[] hosts = com.morefuntek.MainMidlet.deferredHosts;
            // Only a null array is replaced, with two null entries. The value held before, null or
            // not, is put back after login.
            if (hosts == null) {
                com.morefuntek.MainMidlet.deferredHosts = new String[2];
            }
            manager.login(address, false);
            com.morefuntek.MainMidlet.deferredHosts = hosts;
        }
        // accept waits at most five seconds for the router to dial in, so a missing connect fails
        // the test instead of hanging it. The peer's reads get the same limit.
        server.setSoTimeout(5000);
        Socket peer = server.accept();
        peer.setSoTimeout(5000);
        // Polls every 10 ms, at most 500 times (about five seconds), because connected may still
        // be false when accept returns.
        for (int i = 0; i < 500 && !manager.connected; i++) {
            Thread.sleep(10);
        }
        assertTrue(manager.connected);
        return peer;
    }

    static ServerSocket listen() throws IOException {
        // Backlog 1 is enough, since each test makes a single connection.
        return new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    }

    /** Reads one packet in MainManager's framing: {opcode, length field, opcode flag} and the body. */
    static int[] readHeader(DataInputStream in, byte[][] body) throws IOException {
        int opcode = in.readUnsignedShort();
        int bodyLength = in.readInt();
        int length = in.readInt();
        in.readByte();
        in.readByte();
        int flag = in.readByte();
        in.readByte();
        body[0] = new byte[bodyLength];
        in.readFully(body[0]);
        return new int[] { opcode, length, flag };
    }

    @Test
    public void handshakeGoesFirstThenQueuedPackets() throws Exception {
        // The level is set before connecting so that packets sent on this connection carry it.
        MainRecord.setLevel(1);
        server = listen();
        peer = connect(server, false);
        DataInputStream in = new DataInputStream(peer.getInputStream());
        byte[][] body = new byte[1][];

        // The handshake must be the first packet on the wire, ahead of anything sent afterwards.
        int[] handshake = readHeader(in, body);
        assertEquals(ScreenConfig.handshakeOpcode, handshake[0]);
        assertEquals(ScreenConfig.handshakeValue, new DataInputStream(new ByteArrayInputStream(body[0])).readShort());

        MessageRouter.getMapDataPacket().sendPing();
        int[] ping = readHeader(in, body);
        assertEquals(115 << 8 | 16, ping[0]);
        // sendPacket puts the MainRecord level in the length field; level 1 counts as low.
        assertEquals(1, ping[1]);
        assertTrue(MessageRouter.isLowLevel());
        MainRecord.setLevel(0);
    }

    @Test
    public void resumeHandshakeCarriesTheSession() throws Exception {
        // The session fields are set before connecting because the resume handshake sends them:
        // its body is sessionId then sessionKey, as two ints.
        LoginState.getInstance().sessionId = 77;
        LoginState.getInstance().sessionKey = 99;
        server = listen();
        peer = connect(server, true);
        byte[][] body = new byte[1][];
        assertEquals(MainRecord.protocolVersion, readHeader(new DataInputStream(peer.getInputStream()), body)[0]);
        DataInputStream session = new DataInputStream(new ByteArrayInputStream(body[0]));
        assertEquals(77, session.readInt());
        assertEquals(99, session.readInt());
    }

    @Test
    public void silentConnectionIsDroppedAfterTheReadLimit() throws Exception {
        server = listen();
        peer = connect(server, false);
        MainManager manager = MessageRouter.getMainManager();
        // The fresh lastReadTime from the connect passes the first check. Setting it to 0 puts the
        // last read at the epoch, beyond any read limit, so the second check drops the connection,
        // starts reconnecting and clears record.
        manager.checkTimeouts();
        assertTrue(manager.connected);
        manager.lastReadTime = 0L;
        manager.checkTimeouts();
        assertFalse(manager.connected);
        assertTrue(manager.isReconnecting());
        assertNull(manager.record);
    }

    @Test
    public void writeLimitAppliesOnlyUntilTheFirstReply() {
        MainManager manager = new MainManager();
        manager.connected = true;
        manager.lastReadTime = System.currentTimeMillis();
        // In state 2 only the read limit is checked, and the fresh lastReadTime keeps the
        // connection.
        manager.state = 2;
        manager.checkTimeouts();
        assertTrue(manager.connected);
        // state 1: written, nothing read yet, and lastWriteTime (never set here) is long past
        manager.state = 1;
        manager.checkTimeouts();
        assertFalse(manager.connected);
    }

    @Test
    public void connectLimitEndsAHangingConnect() {
        MainManager manager = new MainManager();
        // A connectStart of now is within the connect limit. Setting it to 0 puts the start at the
        // epoch, so the next check ends the connect and begins a reconnect.
        manager.connecting = true;
        manager.connectStart = System.currentTimeMillis();
        manager.checkTimeouts();
        assertTrue(manager.connecting);
        manager.connectStart = 0L;
        manager.checkTimeouts();
        assertFalse(manager.connecting);
        assertTrue(manager.isReconnecting());
    }
}
