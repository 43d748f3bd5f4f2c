// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Tag fromJava(Object value) {
        if (value instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((k, v) -> tag.put((String) k, fromJava(v)));
            return tag;
        }
        if (value instanceof List<?> list) {
            ListTag tag = new ListTag();
            list.forEach(v -> tag.add(fromJava(v)));
            return tag;
        }
        if (value instanceof Integer n) return IntTag.valueOf(n);
        if (value instanceof Long n) return LongTag.valueOf(n);
        if (value instanceof Float n) return FloatTag.valueOf(n);
        if (value instanceof Short n) return ShortTag.valueOf(n);
        if (value instanceof Byte n) return ByteTag.valueOf(n);
        if (value instanceof Boolean b) return ByteTag.valueOf((byte) (b ? 1 : 0));
        if (value instanceof Number n) return DoubleTag.valueOf(n.doubleValue());
        return StringTag.valueOf(String.valueOf(value));
    }

    @Override
    public Object toJava(Tag tag) {
        if (tag instanceof CompoundTag c) {
            Map<String, Object> map = new LinkedHashMap<>();
            c.getAllKeys().forEach(k -> map.put(k, toJava(c.get(k))));
            return map;
        }
        if (tag instanceof ListTag l) {
            List<Object> list = new ArrayList<>();
            l.forEach(t -> list.add(toJava(t)));
            return list;
        }
        if (tag instanceof IntArrayTag a) {
            List<Object> list = new ArrayList<>();
            for (int i : a.getAsIntArray()) list.add(i);
            return list;
        }
        if (tag instanceof NumericTag n) return n.getAsNumber();
        return tag == null ? null : tag.getAsString();
    }
}
