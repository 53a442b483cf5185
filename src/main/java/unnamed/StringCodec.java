package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Text on the wire: a u16 length and modified UTF-8, as StreamBase.readString reads it.
 */
public final class StringCodec {
    public static byte[] encode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new DataOutputStream(out).writeUTF(text);
        } catch(IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
        return out.toByteArray();
    }
}
