package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDevice;

import com.morefuntek.GameTimer;
import com.morefuntek.MainCanvas;
import com.morefuntek.MainMidlet;

/**
 * MainMidlet started in MicroEmulator's headless runtime, as the README starts it, against a
 * server socket on this machine.
 */
public class StartTest {
    private static ServerSocket server;
    private static Socket peer;

    /**
     * MicroEmulator's device without a MIDlet, for fonts, images and RMS: 240x320 (the size the
     * screens are drawn for; drawRGB outside the image throws), record stores in memory.
     */
    static void startDevice() throws Exception {
        if (DeviceFactory.getDevice() != null && DeviceFactory.getDevice().getDeviceDisplay().getFullWidth() == 240) {
            return;
        }
        Field emulator = Headless.class.getDeclaredField("emulator");
        emulator.setAccessible(true);
        List params = new ArrayList();
        params.add("--rms");
        params.add("memory");
        params.add("--resizableDevice");
        params.add("240");
        params.add("320");
        ((Common) emulator.get(new Headless())).initParams(params,
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
    }

    @BeforeClass
    public static void start() throws Exception {
        MessageRouter.getMainManager().close();
        server = ConnectionTest.listen();
        File jad = File.createTempFile("start", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-1: Game,,com.morefuntek.MainMidlet\nMIDlet-Name: Game\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0\n"
                + "Server-Address: 127.0.0.1:" + server.getLocalPort() + "\n");
        out.close();
        GameTimer.elapsed = 0;
        Headless.main(new String[] { "--propertiesjad", jad.getPath(), "--resizableDevice", "240", "320",
                "--appclassloader", "system", "com.morefuntek.MainMidlet" });
        // Started once the loop has timed its first frames.
        for (int i = 0; i < 500 && GameTimer.elapsed == 0; i++) {
            Thread.sleep(10);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        MainCanvas.getInstance().stop();
        MessageRouter.getMainManager().close();
        if (peer != null) {
            peer.close();
        }
        server.close();
    }

    static void press(int keyCode) throws Exception {
        Method keyPressed = MainCanvas.class.getDeclaredMethod("keyPressed", new Class[] { int.class });
        keyPressed.setAccessible(true);
        keyPressed.invoke(MainCanvas.getInstance(), new Object[] { new Integer(keyCode) });
    }

    @Test
    public void titleMenuConnectsAndTheLoopRunsTheLoginPrompt() throws Exception {
        assertEquals("127.0.0.1:" + server.getLocalPort(), MainMidlet.getServerAddress());
        assertEquals(MainCanvas.getInstance().getWidth(), ScreenConfig.screenWidth);
        assertEquals(MainCanvas.getInstance().getHeight(), Screen.height);
        // Other tests in this JVM may have left a screen or a server message up.
        MessageDialog.getInstance().texts.removeAllElements();
        Game.getInstance().setScreen(Game.createTitleScreen());
        // Fire on the first entry of the title menu connects and opens LoginScene.
        press(-5);
        server.setSoTimeout(5000);
        peer = server.accept();
        peer.setSoTimeout(5000);
        DataInputStream in = new DataInputStream(peer.getInputStream());
        byte[][] body = new byte[1][];
        assertEquals(ScreenConfig.handshakeOpcode, ConnectionTest.readHeader(in, body)[0]);
        assertEquals(ScreenConfig.handshakeValue, new DataInputStream(new java.io.ByteArrayInputStream(body[0])).readShort());
        assertEquals(115 << 8 | 16, ConnectionTest.readHeader(in, body)[0]);

        // The reply 115/17 reaches LoginScene through the loop; the right soft key then answers 1.
        DataOutputStream reply = new DataOutputStream(peer.getOutputStream());
        reply.writeShort(115 << 8 | 17);
        reply.writeInt(1);
        reply.writeInt(0);
        reply.write(new byte[] { 0, 0, 0, 0, 0 });
        reply.flush();
        for (int i = 0; i < 300 && MessageRouter.getMapDataPacket().hasState == false; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        press(-7);
        int[] answer = ConnectionTest.readHeader(in, body);
        assertEquals(115 << 8 | 18, answer[0]);
        assertEquals(1, answer[2]);
    }

    /** The screen the loop runs. */
    private static Object screen() throws Exception {
        Field current = MainCanvas.class.getDeclaredField("screen");
        current.setAccessible(true);
        return current.get(MainCanvas.getInstance());
    }

    /** No connection and no server message up, with the title on screen. */
    private static void onTheTitle() throws Exception {
        MessageRouter.getMainManager().close();
        // A write that the close cut off still reports a drop, which the loop takes within a frame.
        Thread.sleep(300);
        for (int i = 0; i < 300 && MessageRouter.getMainManager().isReconnecting(); i++) {
            Thread.sleep(10);
        }
        MessageDialog.getInstance().texts.removeAllElements();
        Game.getInstance().setScreen(Game.createTitleScreen());
    }

    private static void waitForLoginScene() throws Exception {
        for (int i = 0; i < 300 && !(screen() instanceof LoginScene); i++) {
            Thread.sleep(10);
        }
    }

    /** The loop has taken the player back to the title and told of the drop. */
    private static void assertBackOnTheTitle() throws Exception {
        for (int i = 0; i < 300 && screen() != Game.getInstance(); i++) {
            Thread.sleep(10);
        }
        assertSame(Game.getInstance(), screen());
        assertEquals(Texts.connectionLost, MessageDialog.getInstance().texts.lastElement());
    }

    @Test
    public void droppedConnectionTakesThePlayerBackToTheTitle() throws Exception {
        onTheTitle();
        // Connect opens LoginScene; the server then closes the connection.
        press(-5);
        server.setSoTimeout(5000);
        Socket dropped = server.accept();
        waitForLoginScene();
        dropped.close();
        assertBackOnTheTitle();
        assertFalse(MessageRouter.getMainManager().isReconnecting());
    }

    @Test
    public void refusedConnectBeforeLoginScenePingsLeavesTheLoopRunning() throws Exception {
        onTheTitle();
        int port = server.getLocalPort();
        // Server-Address refuses while the server is closed.
        server.close();
        Field images = ImageLoader.class.getDeclaredField("images");
        images.setAccessible(true);
        try {
            // LoginScene.start releases the images between the login and its ping: holding their
            // table keeps the loop there until the refusal has closed the connection.
            synchronized (images.get(null)) {
                press(-5);
                waitForLoginScene();
                for (int i = 0; i < 300 && MessageRouter.getMainManager().record != null; i++) {
                    Thread.sleep(10);
                }
                assertNull(MessageRouter.getMainManager().record);
            }
            assertBackOnTheTitle();
        } finally {
            server = new ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"));
        }
    }
}
