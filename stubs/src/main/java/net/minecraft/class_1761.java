// Stand-in for Minecraft's ItemGroup (intermediary class_1761): a creative tab with its icon, name and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
	private final Supplier<class_1799> icon;
	private final class_2561 name;
	private final class_7914 entries;

	private class_1761(Supplier<class_1799> icon, class_2561 name, class_7914 entries) {
		this.icon = icon;
		this.name = name;
		this.entries = entries;
	}

	public class_2561 method_7737() { return name; }
	public class_1799 method_7747() { return icon.get(); }

	/** The stacks the tab shows, collected anew from its entries. */
	public List<class_1799> method_47313() {
		List<class_1799> stacks = new ArrayList<>();
		// Collects anew on each call with an empty display context; in Minecraft this returns the
		// stacks gathered by the tab's last entry update.
		entries.accept(new class_8128(), stacks::add);
		return stacks;
	}

	public static class class_7913 {
		private Supplier<class_1799> icon = () -> class_1799.field_8037;
		private class_2561 name = class_2561.method_43473();
		private class_7914 entries = (context, output) -> {};

		public class_7913 method_47320(Supplier<class_1799> icon) {
			this.icon = icon;
			return this;
		}

		public class_7913 method_47321(class_2561 name) {
			this.name = name;
			return this;
		}

		public class_7913 method_47317(class_7914 entries) {
			this.entries = entries;
			return this;
		}

		public class_1761 method_47324() { return new class_1761(icon, name, entries); }
	}

	@FunctionalInterface
	public interface class_7914 {
		void accept(class_8128 displayContext, class_7704 entries);
	}

	public record class_8128() {
	}

	@FunctionalInterface
	public interface class_7704 {
		void method_45420(class_1799 stack);

		default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
	}
}
