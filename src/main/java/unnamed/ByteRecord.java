package unnamed;

/**
 * Mutable one-byte holder, so a callee can change value and the caller sees the change.
 */
public class ByteRecord { public byte value;
}
