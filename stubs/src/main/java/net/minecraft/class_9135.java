// Stand-in for Minecraft's PacketCodecs (intermediary class_9135): codecs of plain values.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_9135 {
	class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {
		@Override
		public Integer decode(ByteBuf buf) {
			int value = 0;
			for (int shift = 0; ; shift += 7) {
				byte b = buf.readByte();
				value |= (b & 0x7F) << shift;
				if ((b & 0x80) == 0) return value;
				if (shift >= 28) throw new IllegalArgumentException("VarInt too big");
			}
		}

		@Override
		public void encode(ByteBuf buf, Integer value) {
			int v = value;
			while ((v & ~0x7F) != 0) {
				buf.writeByte(v & 0x7F | 0x80);
				v >>>= 7;
			}
			buf.writeByte(v);
		}
	};

	class_9139<ByteBuf, Float> field_48552 = new class_9139<>() {
		@Override
		public Float decode(ByteBuf buf) { return buf.readFloat(); }
		@Override
		public void encode(ByteBuf buf, Float value) { buf.writeFloat(value); }
	};

	class_9139<ByteBuf, Double> field_48553 = new class_9139<>() {
		@Override
		public Double decode(ByteBuf buf) { return buf.readDouble(); }
		@Override
		public void encode(ByteBuf buf, Double value) { buf.writeDouble(value); }
	};
}
