package unnamed;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The server's end of the client's connection, on a socket here and past the handshake, and the
 * server's messages handed to MessageRouter as the receiving thread hands them.
 */
class ServerEnd {
    private ServerSocket server;
    private Socket peer;
    private DataInputStream in;

    ServerEnd() throws Exception {
        server = ConnectionTest.listen();
        peer = ConnectionTest.connect(server);
        in = new DataInputStream(peer.getInputStream());
        sent();
    }

    /** The next packet the client wrote: its opcode and opcode flag, with its body as a buffer. */
    PacketBuffer sent() throws Exception {
        byte[][] body = new byte[1][];
        int[] header = ConnectionTest.readHeader(in, body);
        PacketBuffer packet = new PacketBuffer(header[0]);
        packet.setOpcodeFlag((byte) header[2]);
        packet.setData(body[0]);
        return packet;
    }

    void close() throws Exception {
        MessageRouter.getMainManager().close();
        peer.close();
        server.close();
    }

    /** Routes message group/number with the written body, read from its first byte. */
    static void route(int group, int number, int flag, PacketBuffer body) {
        PacketBuffer packet = new PacketBuffer(group << 8 | number);
        packet.setOpcodeFlag((byte) flag);
        packet.setData(body.getData() == null ? new byte[0] : body.getData());
        MessageRouter.handlePacket(packet);
    }
}
