// Stand-in für Minecraft 1.20.1: PacketByteBuf (Items als Registry-ID und Anzahl).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public class_2540 method_10793(class_1799 stack) {
        // Writes a length-prefixed id string and an int count, with empty stacks as zero length;
        // Minecraft writes a presence flag, numeric id, count and NBT.
        byte[] id = (stack.method_7960() ? "" : stack.method_7909().toString()).getBytes(StandardCharsets.UTF_8);
        buf.writeInt(id.length).writeBytes(id).writeInt(stack.method_7947());
        return this;
    }

    public class_1799 method_10819() {
        String id = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        int count = buf.readInt();
        if (id.isEmpty()) return class_1799.field_8037;
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(id)), count);
    }

    @Override
    public String toString() {
        return ByteBufUtil.hexDump(buf);
    }
}
