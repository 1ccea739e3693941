// Stand-in for the host's class net.minecraft.network.FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

/** A byte buffer that payloads are written into and read back from. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] reading;
    private int readIndex;

    /** Writes an int in 7-bit groups, low first, the top bit marking that more follow. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            written.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    /** Reads what writeVarInt wrote. */
    public int readVarInt() {
        if (reading == null) {
            reading = written.toByteArray();
        }
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = reading[readIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
