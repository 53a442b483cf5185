/*
 * Reads packets on its own thread and queues them for dispatch on another. run polls the manager's
 * input, reads whole packets with readPacket, updates the read clock and state, and appends them
 * to a Vector; dispatchNext removes the oldest and passes it to MessageRouter.handlePacket.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.Vector;

public final class ReceiveThread implements Runnable {
    private MainManager manager;
    private Vector packets = new Vector(3, 5);
    protected boolean stopped;

    public ReceiveThread(MainManager mainManager) {
        this.manager = mainManager;
        new Thread(this).start();
    }

    public final void run() {
        while(manager.running && !stopped) {
            if(manager.connected) {
                try {
                    if(manager.input != null) {
                        // Checking available first keeps the thread from blocking before a packet
                        // begins; once one starts, readPacket blocks until the whole packet is in.
                        if(manager.input.available() > 0) {
                            PacketBuffer packetBuffer = new PacketBuffer();
                            manager.readPacket(packetBuffer);

                            // The first packet received moves state from 1 to 2, which ends the
                            // write-timeout check in checkTimeouts.
                            if(manager.state == 1) {
                                manager.state = 2;
                            }

                            manager.lastReadTime = System.currentTimeMillis();
                            // Packets whose opcode reads as -1 are not queued.
                            if(packetBuffer.getOpcode() != -1) {
                                packets.addElement(packetBuffer);
                            }
                        }
                    try {
                            Thread.sleep(1L);
                        } catch(Exception exception) {
                            // ignored
                        }
                    }
                    else {
                        try {
                            Thread.sleep(500L);
                        } catch(Exception exception) {
                            // ignored
                        }
                    }
                } catch(InterruptedIOException interruptedIOException) {
                    // Interrupted reads and null pointers are only logged, and the loop goes on.
                    interruptedIOException.printStackTrace();
                } catch(NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                } catch(Exception exception) {
                    exception.printStackTrace();
                    // Other failures drop the link unless close has already stopped this thread,
                    // so closing the streams during close does not start another disconnect.
                    if(!stopped) {
                        manager.disconnect();
                    }
                }
            }
            else {
                try {
                    Thread.sleep(500L);
                } catch(Exception exception) {
                    // ignored
                }
            }
        }
    }

    public final int size() {
        return packets.size();
    }

    public final void dispatchNext() {
        PacketBuffer packetBuffer;
        if(packets.size() > 0) {
            packetBuffer = (PacketBuffer)packets.elementAt(0);
            packets.removeElementAt(0);
            MessageRouter.handlePacket(packetBuffer);
        }
    }
}
