/*
 * Owns the socket link to the game server and the timing rules around it. connectTo creates a
 * MainRecord, whose thread opens the socket through connect and writes queued packets with
 * writePacket; connect also starts a ReceiveThread that reads packets with readPacket and holds
 * them until dispatchPending or flush hands them on. state goes to 0 on connect, 1 after the first
 * write and 2 after the first read, and checkTimeouts compares the read, write and connect clocks
 * with limits from /conn.ini. disconnect and close stop both threads and drop the streams.
 */
package unnamed;

import com.morefuntek.MainMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public final class MainManager {
    public MainRecord record;
    private ReceiveThread reader;
    private StreamConnection connection;
    private DataOutputStream output;
    DataInputStream input;
    boolean connected;
    long lastReadTime;
    private static int readTimeout = 90000;
    byte state;
    private long lastWriteTime;
    private static int writeTimeout = 20000;
    boolean connecting;
    long connectStart;
    private static int connectTimeout = 30000;
    private long lastSendTime;
    private PacketBuffer keepAliveMsg;
    boolean running;
    private boolean reconnecting;
    private static boolean configLoaded;
    private String host;
    private boolean pendingLogin;
    private boolean pendingResume;

    public MainManager() {
        connected = false;
        lastReadTime = 0L;
        lastWriteTime = 0L;
        connectStart = 0L;
        reconnecting = false;
        running = true;
        // The limits are read once per class load from three lines of whole seconds and kept in
        // static fields; a file holding 90, 20 and 30 gives read, write and connect timeouts of
        // 90000, 20000 and 30000 ms.
        if(!configLoaded) {
            String config = null;
            // Only the first 200 bytes are read; the third value is trimmed because the rest of
            // the buffer is zero padding after the text.
            byte[] buffer = new byte[200];
            try {
                InputStream in = ResourceLoader.getInstance().openStream("/conn.ini");
                DataInputStream dis = new DataInputStream(in);
                dis.read(buffer);
                dis.close();
                config = new String(buffer);
            } catch(IOException e) {
                e.printStackTrace();
            }
            String delim = "\r\n";
            int pos1 = config.indexOf(delim);
            int pos2 = config.indexOf(delim, pos1 + delim.length());
            int readTimeoutVal = Integer.parseInt(config.substring(0, pos1));
            int writeTimeoutVal = Integer.parseInt(config.substring(pos1 + delim.length(), pos2));
            int connectTimeoutVal = Integer.parseInt(config.substring(pos2 + delim.length()).trim());
            readTimeout = readTimeoutVal * 1000;
            writeTimeout = writeTimeoutVal * 1000;
            connectTimeout = connectTimeoutVal * 1000;
            configLoaded = true;
        }

    }

    final void connect() {
        // Resetting state to 0 makes the next writePacket start the wait for the first reply.
        state = 0;
        String address = host;
        try {
            input = null;
            output = null;
            if(!address.startsWith("socket://")) {
                address = "socket://" + address;
            }
            connection = (StreamConnection)Connector.open(address, Connector.READ_WRITE, true);
            input = connection.openDataInputStream();
            output = connection.openDataOutputStream();
            // The read clock starts here so checkTimeouts does not end a fresh link before any
            // data has arrived.
            lastReadTime = System.currentTimeMillis();
            connected = true;
            connecting = false;
            reader = new ReceiveThread(this);
        } catch(Exception e) {
            connected = false;
            disconnect();
        }
        connecting = false;
    }

    public final void close() {
        connectStart = System.currentTimeMillis();
        connecting = false;

        try {
            // Setting stopped ends the loops of the writer and reader threads; the streams are
            // then closed, and the finally block clears the fields even if a close throws.
            if(record != null) {
                record.stopped = true;
                record = null;
            }

            if(reader != null) {
                reader.stopped = true;
                reader = null;
            }

            if(input != null) {
                input.close();
            }

            if(output != null) {
                output.close();
            }

            if(connection != null) {
                connection.close();
            }
        } catch(Exception e) {
        } finally {
            input = null;
            output = null;
            connection = null;
            connected = false;
        }
    }

    public final void readPacket(PacketBuffer packetBuffer) throws IOException {
        // The 14-byte header holds a 2-byte opcode, the body length at offset 2, a length field at
        // 6, and bytes 11 to 13 for flags, opcode flag and mode; byte 10 is read but not stored.
        byte[] header = new byte[14];
        readFully(header, 14);
        packetBuffer.setOpcode(ByteUtil.readShort(0, header) & 65535);
        int dataLength = ByteUtil.readInt(2, header);
        packetBuffer.setLength(ByteUtil.readInt(6, header));
        packetBuffer.setFlags(header[11]);
        packetBuffer.setOpcodeFlag(header[12]);
        packetBuffer.setMode(header[13]);
        // A negative body length ends the read with an IOException before any body byte is taken.
        if(dataLength < 0) {
            throw new IOException("invalid packet length: " + dataLength);
        }
        packetBuffer.setData(readBody(dataLength));
    }

    private byte[] readBody(int len) throws IOException {
        // The body is read in chunks of at most 4096 bytes, so a 10000-byte body takes at least
        // three reads, and a zero length returns an empty array without reading.
        byte[] chunk = new byte[Math.min(len, 4096)];
        ByteArrayOutputStream body = new ByteArrayOutputStream(chunk.length);
        int remaining = len;
        while(remaining > 0) {
            int n = input.read(chunk, 0, Math.min(remaining, chunk.length));
            if(n < 0) {
                throw new EOFException();
            }
            body.write(chunk, 0, n);
            remaining -= n;
        }
        return body.toByteArray();
    }

    /**
     * input.read may return fewer bytes than asked; the loop keeps reading until len bytes are in
     * and turns end of stream into EOFException.
     */
    private void readFully(byte[] buf, int len) throws IOException {
        int totalRead = 0;
        while(totalRead < len) {
            int n = input.read(buf, totalRead, len - totalRead);
            if(n < 0) {
                throw new EOFException();
            }
            totalRead += n;
        }
    }

    protected final void writePacket(PacketBuffer outgoing) {
        try {
            OutputStream out = output;
            // The frame is built as one array: the same 14-byte header readPacket expects, with
            // byte 10 taken from the subtype, followed by the body.
            byte[] data = new byte[outgoing.getDataLength() + 14];
            System.arraycopy(ByteUtil.shortToBytes((short)outgoing.getOpcode()), 0, data, 0, 2);
            if(outgoing.getData() != null) {
                System.arraycopy(ByteUtil.intToBytes(outgoing.getDataLength()), 0, data, 2, 4);
            } else {
                System.arraycopy(ByteUtil.intToBytes(0), 0, data, 2, 4);
            }

            System.arraycopy(ByteUtil.intToBytes(outgoing.getLength()), 0, data, 6, 4);
            data[10] = outgoing.getSubType();
            data[11] = outgoing.getFlags();
            data[12] = outgoing.getOpcodeFlag();
            data[13] = outgoing.getMode();
            if(outgoing.getData() != null) {
                System.arraycopy(outgoing.getData(), 0, data, 14, data.length - 14);
            }

            out.write(data);
            output.flush();
            lastSendTime = System.currentTimeMillis();
            // The first packet after a connect moves state to 1 and starts the write clock that
            // checkTimeouts uses until a reply arrives.
            if(state == 0) {
                lastWriteTime = System.currentTimeMillis();
                state = 1;
                // schedules the first keep-alive five seconds from now
                lastSendTime = System.currentTimeMillis() - 20000L + 5000L;
            }
            return;
        } catch(Exception e) {
            disconnect();
        }
    }

    protected final void keepAlive() {
        long idleTime = System.currentTimeMillis() - lastSendTime;
        // Sends opcode 242 carrying MainRecord's static level once nothing has been written for
        // more than 20 seconds; writePacket restamps lastSendTime, so at most one goes out per
        // idle period.
        if(idleTime > 20000L) {
            keepAliveMsg = new PacketBuffer();
            keepAliveMsg.setOpcode(242);
            keepAliveMsg.setLength(MainRecord.getLevel());
            keepAliveMsg.setOpcodeFlag((byte)0);
            writePacket(keepAliveMsg);
        }
    }

    protected final synchronized void disconnect() {
        reconnecting = true;
        connected = false;
        connecting = false;
        close();
    }

    public final void login(String address, boolean resume) {
        String[] hosts = MainMidlet.deferredHosts;
        // Addresses matching either deferred host mark the login pending, so resumePending can
        // later reconnect to the server address.
        boolean isDeferred = address.equals(hosts[0]) || address.equals(hosts[1]);
        connectTo(address, resume, isDeferred);
    }

    public final boolean resumePending() {
        // Runs the deferred login once: the flag is cleared before connecting, so a second call
        // returns false.
        if(pendingLogin) {
            pendingLogin = false;
            LoginState.getInstance().reset();
            connectTo(MainMidlet.getServerAddress(), pendingResume, false);
            return true;
        } else {
            return false;
        }
    }

    private void connectTo(String address, boolean resume, boolean defer) {
        // A new MainRecord is created only when no connection is open or in progress, so repeated
        // calls do not start extra threads.
        if(!connecting && !connected) {
            if(defer) {
                pendingLogin = true;
                pendingResume = resume;
            }

            host = address;
            record = new MainRecord(this, resume);
        }
    }

    public final void reconnect(String address, boolean resume) {
        if(!connecting && !connected) {
            pendingLogin = true;
            pendingResume = true;
            host = address;
            record = new MainRecord(this, true);
        } else {
            // With a link already open or opening, the resume handshake is queued on the current
            // record instead.
            host = address;
            record.sendHandshake(true);
        }
    }

    public final void checkTimeouts() {
        long elapsed;
        if(connected) {
            elapsed = System.currentTimeMillis() - lastReadTime;
            if(elapsed >= readTimeout) {
                disconnect();
                return;
            }
            // While state is 1, the first reply must come within writeTimeout of the first write;
            // once ReceiveThread sets state 2, only the read clock applies.
            if(state == 1) {
                elapsed = System.currentTimeMillis() - lastWriteTime;
                if(elapsed >= writeTimeout) {
                    disconnect();
                    return;
                }
            }
        } else if(connecting) {
            elapsed = System.currentTimeMillis() - connectStart;
            if(elapsed >= connectTimeout) {
                disconnect();
                return;
            }
        }
    }

    public final void setReconnecting(boolean value) {
        reconnecting = value;
    }

    public final void shutdown() {
        reconnecting = false;
        running = false;
        connected = false;
        close();
    }

    public final void dispatchPending() {
        if(reader != null) {
            reader.dispatchNext();
        }
    }

    /**
     * Dispatches every packet received so far, oldest first.
     */
    public final void flush() {
        while(reader != null && reader.size() > 0) {
            dispatchPending();
        }
    }

    public final boolean isReconnecting() {
        return reconnecting;
    }
}
