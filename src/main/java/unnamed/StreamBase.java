/*
 * Reads and writes a big-endian message body in one byte array, with one cursor shared by reads
 * and writes. setData and its three aliases load an array and rewind the cursor to 0. Each read
 * advances the cursor by the bytes it takes. Each write copies at the cursor, growing the array
 * when needed. Strings use the two-byte length plus modified UTF-8 of DataInputStream and
 * DataOutputStream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Big-endian body of a message, read and written from a position. Strings are in the form
 * DataOutputStream.writeUTF gives them. Writes past the end grow the body.
 */
public class StreamBase {
	private byte[] data;
	private int position;

	/**
	 * setBuffer, setPayload and load all come here, so a newly loaded body is read from offset 0.
	 */
	public final void setData(byte[] data) {
		this.data = data;
		this.position = 0;
	}

	public final void setBuffer(byte[] data) {
		setData(data);
	}

	public final void setPayload(byte[] data) {
		setData(data);
	}

	public final void load(byte[] data) {
		setData(data);
	}

	public final byte[] getData() {
		return data;
	}

	public final byte[] toByteArray() {
		return data;
	}

	public final int getDataLength() {
		return data == null ? 0 : data.length;
	}

	public final byte readByte() {
		return data[position++];
	}

	public final short readShort() {
		// The first byte is the high one, and the & 255 stops sign extension: bytes 0x01 0xFF give
		// 511, not -1.
		return (short)((readByte() & 255) << 8 | readByte() & 255);
	}

	public final int readInt() {
		return (readShort() & 65535) << 16 | readShort() & 65535;
	}

	public final byte[] readBytes(int n) {
		byte[] bytes = new byte[n];
		System.arraycopy(data, position, bytes, 0, n);
		position += n;
		return bytes;
	}

	public final short[] readShorts(int n) {
		short[] values = new short[n];
		for (int i = 0; i < n; i++) {
			values[i] = readShort();
		}
		return values;
	}

	public final String readString() {
		// The length is read only to size the stream; the cursor then steps back two so readUTF
		// sees its own prefix, and it moves past the string only when decoding succeeds.
		int length = readShort() & 65535;
		position -= 2;
		try {
			String s = new DataInputStream(new ByteArrayInputStream(data, position, length + 2)).readUTF();
			position += length + 2;
			return s;
		} catch (IOException e) {
			throw new IllegalArgumentException(e.toString());
		}
	}

	public final String[] readStrings(int n) {
		String[] values = new String[n];
		for (int i = 0; i < n; i++) {
			values[i] = readString();
		}
		return values;
	}

	public final void writeBytes(byte[] bytes) {
		int end = position + bytes.length;
		// The array grows only to the exact end, so writing one byte at a time reallocates on
		// every call.
		if (data == null || end > data.length) {
			byte[] grown = new byte[end];
			if (data != null) {
				System.arraycopy(data, 0, grown, 0, data.length);
			}
			data = grown;
		}
		System.arraycopy(bytes, 0, data, position, bytes.length);
		position = end;
	}

	public final void putBytes(byte[] bytes) {
		writeBytes(bytes);
	}

	public final void writeByte(byte value) {
		writeBytes(new byte[] { value });
	}

	public final void writeShort(short value) {
		// High byte first, matching readShort: 0x1234 is written as 0x12, 0x34.
		writeBytes(new byte[] { (byte)(value >> 8), (byte)value });
	}

	public final void putShort(short value) {
		writeShort(value);
	}

	public final void writeInt(int value) {
		writeBytes(new byte[] { (byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value });
	}

	public final void writeString(String value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new DataOutputStream(out).writeUTF(value);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.toString());
		}
		writeBytes(out.toByteArray());
	}
}
