/*
 * Checks three SaveState jobs. The 18/1 save data must outlast a restart. sendTextCommand must
 * write 18/2 on a live loopback connection. sendSms must report success or failure in smsStatus.
 * The device is started first so that record stores and SMS connections exist. clearInstance
 * stands in for a restart: the next getInstance reads the record store again.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

/** SaveState's jobs: the save data of 18/1 kept in record store "121", the text command, the SMS. */
public class SaveTest {
    @BeforeClass
    public static void device() throws Exception {
        StartTest.startDevice();
    }

    /**
     * Body order: difficulty, a zero byte, name, a zero byte, number. setData makes the written
     * bytes readable to handlePacket.
     */
    private static PacketBuffer saveData(int difficulty, String name, String number) {
        PacketBuffer buf = new PacketBuffer(18 << 8 | 1);
        buf.writeByte((byte)difficulty);
        buf.writeByte((byte)0);
        buf.writeString(name);
        buf.writeByte((byte)0);
        buf.writeString(number);
        buf.setData(buf.getData());
        return buf;
    }

    @Test
    public void saveDataSurvivesARestart() {
        SaveState.clearInstance();
        MessageRouter.handlePacket(saveData(2, "Mara", "5550100"));
        SaveState.getInstance().setIntroSeen((byte)0);
        // a new instance reads the record store as a restarted MIDlet does
        SaveState.clearInstance();
        SaveState state = SaveState.getInstance();
        assertEquals(2, state.getDifficulty());
        assertEquals("Mara", state.getContactName());
        assertEquals("5550100", state.getContactNumber());
        assertEquals(1, state.getIntroSeen());

        // the same difficulty again does not save: the stored contact fields win
        MessageRouter.handlePacket(saveData(2, "Other", "1"));
        assertEquals("Mara", SaveState.getInstance().getContactName());
    }

    @Test
    public void textCommandReachesTheServer() throws Exception {
        ServerSocket server = ConnectionTest.listen();
        Socket peer = ConnectionTest.connect(server, false);
        try {
            DataInputStream in = new DataInputStream(peer.getInputStream());
            byte[][] body = new byte[1][];
            // The handshake from connect is read first, so the next packet read is the command.
            ConnectionTest.readHeader(in, body);
            SaveState.sendTextCommand(7, "buy", "2");
            // The 18/2 body holds the int argument, then the two strings as UTF, in argument
            // order.
            assertEquals(18 << 8 | 2, ConnectionTest.readHeader(in, body)[0]);
            DataInputStream fields = new DataInputStream(new ByteArrayInputStream(body[0]));
            assertEquals(7, fields.readInt());
            assertEquals("buy", fields.readUTF());
            assertEquals("2", fields.readUTF());
        } finally {
            MessageRouter.getMainManager().close();
            peer.close();
            server.close();
        }
    }

    @Test
    public void smsIsSentOrFails() {
        // On success smsStatus becomes 1, and the emulator's SMS connection records the message as
        // "number: text". An empty number gives status 2 instead.
        SaveState.sendSms("5550100", SaveState.formatCode("AB"));
        assertEquals(1, SaveState.smsStatus);
        assertEquals("5550100: 0000104AB#00", org.microemu.cldc.sms.Connection.sent.lastElement());
        SaveState.sendSms("", "x");
        assertEquals(2, SaveState.smsStatus);
    }

    @Test
    public void formatCodeKeepsFiveDigitSequences() {
        short sequence = ScreenConfig.sequence;
        // The sequence is saved and restored in finally so that later tests see the original. A
        // value of -12345 shows in the code as its five digits without the sign.
        ScreenConfig.sequence = -12345;
        try {
            assertTrue(SaveState.formatCode("AB").startsWith("1234504AB"));
        } finally {
            ScreenConfig.sequence = sequence;
        }
    }
}
