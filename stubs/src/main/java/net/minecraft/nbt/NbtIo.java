// Stand-in for Minecraft's NbtIo: writes and reads a CompoundTag in binary form (used by FriendlyByteBuf).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    /**
     * Only the entries and a closing end byte are written here. The game's NbtIo first writes the
     * root's type id, so the two outputs cannot read each other.
     */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        for (var e : tag.tags.entrySet()) {
            Object v = e.getValue();
            byte type = CompoundTag.typeOf(v);
            out.writeByte(type);
            out.writeUTF(e.getKey());
            switch (type) {
                case Tag.TAG_BYTE -> out.writeByte((Byte) v);
                case Tag.TAG_SHORT -> out.writeShort((Short) v);
                case Tag.TAG_INT -> out.writeInt((Integer) v);
                case Tag.TAG_LONG -> out.writeLong((Long) v);
                case Tag.TAG_FLOAT -> out.writeFloat((Float) v);
                case Tag.TAG_DOUBLE -> out.writeDouble((Double) v);
                case Tag.TAG_STRING -> out.writeUTF((String) v);
                default -> writeTag((Tag) v, out);
            }
        }
        out.writeByte(Tag.TAG_END);
    }

    private static void writeTag(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag c) {
            write(c, out);
            return;
        }
        ListTag list = (ListTag) tag;
        out.writeByte(list.getElementType());
        out.writeInt(list.size());
        for (Tag t : list) writeTag(t, out);
    }

    private static Tag readTag(byte type, DataInput in) throws IOException {
        if (type == Tag.TAG_COMPOUND) return read(in);
        if (type != Tag.TAG_LIST) throw new IOException("Unknown tag type " + type);
        ListTag list = new ListTag();
        byte elementType = in.readByte();
        for (int i = in.readInt(); i > 0; i--) list.add(readTag(elementType, in));
        return list;
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        // Nothing caps nesting depth or total size here. The game reads through an NbtAccounter
        // that fails past its limits.
        for (byte type = in.readByte(); type != Tag.TAG_END; type = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, switch (type) {
                case Tag.TAG_BYTE -> in.readByte();
                case Tag.TAG_SHORT -> in.readShort();
                case Tag.TAG_INT -> in.readInt();
                case Tag.TAG_LONG -> in.readLong();
                case Tag.TAG_FLOAT -> in.readFloat();
                case Tag.TAG_DOUBLE -> in.readDouble();
                case Tag.TAG_STRING -> in.readUTF();
                default -> readTag(type, in);
            });
        }
        return tag;
    }
}
