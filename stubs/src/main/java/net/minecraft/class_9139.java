// Stand-in for Minecraft's PacketCodec (intermediary class_9139): writes a value to a buffer and reads it back.
package net.minecraft;

import com.mojang.datafixers.util.Function6;

import java.util.function.Function;

public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	static <B, C, T1, T2, T3, T4, T5, T6> class_9139<B, C> method_58025(
			class_9139<? super B, T1> c1, Function<C, T1> f1, class_9139<? super B, T2> c2, Function<C, T2> f2,
			class_9139<? super B, T3> c3, Function<C, T3> f3, class_9139<? super B, T4> c4, Function<C, T4> f4,
			class_9139<? super B, T5> c5, Function<C, T5> f5, class_9139<? super B, T6> c6, Function<C, T6> f6,
			Function6<T1, T2, T3, T4, T5, T6, C> to) {
		return new class_9139<>() {
			@Override
			public C decode(B buf) {
				return to.apply(c1.decode(buf), c2.decode(buf), c3.decode(buf), c4.decode(buf), c5.decode(buf), c6.decode(buf));
			}

			@Override
			public void encode(B buf, C value) {
				c1.encode(buf, f1.apply(value));
				c2.encode(buf, f2.apply(value));
				c3.encode(buf, f3.apply(value));
				c4.encode(buf, f4.apply(value));
				c5.encode(buf, f5.apply(value));
				c6.encode(buf, f6.apply(value));
			}
		};
	}
}
