/*
 * Stand-in for the phone's SMS service: the "sms" protocol that MicroEmulator's Connector loads by
 * class name. Nothing leaves this machine; each sent message is recorded in `sent` ("number: text")
 * and printed, where a test or a person can read it. An address with no number fails to open, as
 * the phone's service refuses it.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	public static final Vector sent = new Vector();

	private String number;

	public javax.microedition.io.Connection open(String name) throws IOException {
		number = name.substring(name.indexOf("://") + 3);
		if (number.length() == 0) {
			throw new IOException("no number in " + name);
		}
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) throws IOException {
		Text text = (Text) message;
		String line = text.address.substring(text.address.indexOf("://") + 3) + ": " + text.payload;
		sent.addElement(line);
		System.out.println("[sms] " + line);
	}

	public void close() {
	}

	static final class Text implements TextMessage {
		String address;
		String payload;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String text) {
			payload = text;
		}
	}
}
