/*
 * Runs the writer thread of a connection: the constructor marks the manager as connecting, queues
 * a handshake and starts the thread, whose run opens the socket and then sends queued packets
 * first in, first out. When the queue is empty it lets the manager send keep-alives, and it sleeps
 * while no link is up; the loop ends once the manager stops running or close sets stopped.
 */
package unnamed;

import java.util.Vector;

public final class MainRecord implements Runnable {
    private MainManager manager;
    private Vector queue = new Vector(3, 5);
    private int priority;
    private static int level;
    protected boolean stopped;
    public static short protocolVersion;

    public MainRecord(MainManager mainManager, boolean resume) {
        priority = 5;
        stopped = false;
        manager = mainManager;
        manager.connectStart = System.currentTimeMillis();
        manager.connecting = true;
        // Queuing the handshake before the thread starts makes it the first packet written after
        // connect.
        sendHandshake(resume);
        Thread thread = new Thread(this);
        thread.setPriority(priority);
        thread.start();
    }

    public final void sendHandshake(boolean resume) {
        PacketBuffer packetBuffer;
        // A resume handshake is built from protocolVersion, 1312, with an 8-byte body of session
        // id then session key; a fresh one uses ScreenConfig.handshakeOpcode with a 2-byte value.
        if(resume) {
            packetBuffer = new PacketBuffer(protocolVersion);
            packetBuffer.setData(new byte[8]);
            packetBuffer.writeInt(MessageRouter.getSession().sessionId);
            packetBuffer.writeInt(MessageRouter.getSession().sessionKey);
            enqueue(packetBuffer);
        } else {
            packetBuffer = new PacketBuffer(ScreenConfig.handshakeOpcode);
            packetBuffer.setData(new byte[2]);
            packetBuffer.writeShort(ScreenConfig.handshakeValue);
            enqueue(packetBuffer);
        }
    }

    public final void enqueue(PacketBuffer packet) {
        queue.addElement(packet);
    }

    public final void run() {
        manager.connect();
        while(manager.running && !stopped) {
            try {
                if(manager.connected) {
                    // One packet goes out per pass with a 1 ms pause, so a long queue drains
                    // quickly; the 100 ms idle sleep sets how often keepAlive checks the clock.
                    if(queue.size() > 0) {
                        manager.writePacket(dequeue());
                        try {
                            Thread.sleep(1L);
                        } catch(Exception e) {
                            // ignored
                        }
                    } else {
                        manager.keepAlive();
                        try {
                            Thread.sleep(100L);
                        } catch(Exception e) {
                            // ignored
                        }
                    }
                } else {
                    try {
                        Thread.sleep(500L);
                    } catch(Exception e) {
                        // ignored
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final int size() {
        return queue.size();
    }

    private PacketBuffer dequeue() {
        PacketBuffer packet = null;
        if(queue.size() > 0) {
            packet = (PacketBuffer)queue.elementAt(0);
            queue.removeElementAt(0);
        }
        return packet;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int value) {
        level = value;
    }

    static {
        protocolVersion = 1312;
    }
}
