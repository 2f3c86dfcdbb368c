// Stand-in for Minecraft's PacketByteBuf: bytes written and read in order, with var ints and item stacks.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public class_2540 writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("Read past the end of the packet");
        }
        return bytes[readerIndex++];
    }

    /** Seven bits a byte, low bits first; the high bit says that another byte follows. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    /** The item's raw id plus one (0 for an empty stack), then the count. */
    public class_2540 method_10793(class_1799 stack) {
        if (stack.method_7960()) {
            return method_10804(0);
        }
        method_10804(class_2378.field_11142.method_10206(stack.method_7909()) + 1);
        return method_10804(stack.method_7947());
    }

    public class_1799 method_10819() {
        int id = method_10816();
        return id == 0 ? class_1799.field_8037 : new class_1799(class_2378.field_11142.method_10200(id - 1), method_10816());
    }
}
