/*
 * Stand-in for the phone's JSR-120 messaging API (no registry serves it): only what the client calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	Message newMessage(String type);

	void send(Message message) throws IOException;
}
