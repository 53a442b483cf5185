/*
 * Runs FileAsset in both modes. In remote mode the asset asks over group 255 on a live loopback
 * connection. The answer, routed into handlePacket, completes the asset and is also saved in the
 * record store. In local mode the asset reads from the jar. BeforeClass swaps MIDletBridge's
 * emulator for a proxy that serves an in-memory record-store manager, and AfterClass restores the
 * previous emulator. tearDown resets localMode and closes the manager and sockets after each test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * The resource channel (group 255), the jar path of local mode, the record-store cache and the
 * lookup tables.
 */
public class ResourceTest {
    /**
     * The emulator in place before this class, put back once the class has run.
     */
    private static MicroEmulator previous;
    private ServerSocket server;
    private Socket peer;

    /** RecordStore asks MIDletBridge's emulator for its manager: an in-memory one is enough here. */
    @BeforeClass
    public static void installRecordStores() {
        previous = MIDletBridge.getMicroEmulator();
        final MemoryRecordStoreManager stores = new MemoryRecordStoreManager();
        // The proxy answers only getRecordStoreManager, with the in-memory manager. Every other
        // call on it returns null.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(ResourceTest.class.getClassLoader(),
                new Class[] { MicroEmulator.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("getRecordStoreManager") ? stores : null;
                    }
                }));
    }

    @AfterClass
    public static void restoreEmulator() {
        MIDletBridge.setMicroEmulator(previous);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even after a failed test, so the next test always starts in remote mode.
        ScreenConfig.localMode = false;
        MessageRouter.getMainManager().close();
        if (peer != null) {
            peer.close();
        }
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void fileAssetIsFetchedThroughGroup255AndCached() throws Exception {
        server = ConnectionTest.listen();
        peer = ConnectionTest.connect(server);
        DataInputStream in = new DataInputStream(peer.getInputStream());
        byte[][] body = new byte[1][];
        // The handshake from connect is read and dropped, so the next packet read is the asset's
        // request.
        ConnectionTest.readHeader(in, body);

        FileAsset asset = new FileAsset(true, (byte) 14, "far.desc");
        // poll sends the request and returns without waiting, so the asset is not ready until the
        // answer is handled.
        asset.poll();
        assertFalse(asset.isReady());
        // 255/2: the request id in the flag, then 1, the count and kind + name per entry
        int[] request = ConnectionTest.readHeader(in, body);
        assertEquals(255 << 8 | 2, request[0]);
        DataInputStream ask = new DataInputStream(new ByteArrayInputStream(body[0]));
        assertEquals(1, ask.readByte());
        assertEquals(1, ask.readByte());
        assertEquals(14, ask.readByte());
        assertEquals("far.desc", ask.readUTF());

        // The answer copies the request's flag, so handlePacket can tie it to the asset. Its body
        // is the byte 1, a length of 3 and the three bytes. setData(getData()) turns what was
        // written into data that handlePacket can read.
        PacketBuffer answer = new PacketBuffer(255 << 8 | 3);
        answer.setOpcodeFlag((byte) request[2]);
        answer.writeByte((byte) 1);
        answer.writeInt(3);
        answer.writeBytes(new byte[] { 7, 8, 9 });
        answer.setData(answer.getData());
        MessageRouter.handlePacket(answer);
        assertTrue(asset.isReady());
        assertArrayEquals(new byte[] { 7, 8, 9 }, asset.getData().getBytes());

        // the answer was saved: the same resource is read from the record store, with no request
        FileAsset again = new FileAsset(true, (byte) 14, "far.desc");
        // isChecked is already true right after construction, and the bytes are present without
        // any packet on the socket, so the record store supplied them.
        assertTrue(again.isChecked());
        assertArrayEquals(new byte[] { 7, 8, 9 }, again.getData().getBytes());
        // another kind is another key
        assertNull(ResourceStore.loadCached((byte) 13, "far.desc"));
    }

    @Test
    public void localModeReadsTheJarAndNeverAsks() {
        ScreenConfig.localMode = true;
        FileAsset frames = new FileAsset(true, (byte) 16, "6");
        // execute loads the kind-16 resource "6" from the jar. It turns out to be a frame set with
        // one sequence and a first frame 32 pixels high.
        frames.execute();
        assertTrue(frames.isReady());
        assertEquals(1, frames.getFrames().sequenceCount);
        assertEquals(32, frames.getAnimation().getFrame(0, 0).height);
        // a name the jar lacks still ends loaded, with no bytes
        FileAsset missing = new FileAsset(true, (byte) 16, "no-such-file");
        // No packet is sent in local mode. The missing entry ends as loaded with null bytes and no
        // frames.
        missing.poll();
        assertTrue(missing.isLoaded());
        assertNull(missing.getData().getBytes());
        assertNull(missing.getFrames());
    }
}
