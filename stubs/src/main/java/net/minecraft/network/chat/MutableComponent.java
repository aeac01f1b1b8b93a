// Stand-in for Minecraft 26.1 (not the game): a text with a style and the texts appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String contents;
	private final boolean translated;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String contents, boolean translated) {
		this.contents = contents;
		this.translated = translated;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	@Override
	public String getString() {
		StringBuilder text = new StringBuilder(translated ? Language.getOrDefault(contents) : contents);
		for (Component sibling : siblings) {
			text.append(sibling.getString());
		}
		return text.toString();
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(contents, translated);
		copy.siblings.addAll(siblings);
		copy.style = style;
		return copy;
	}

	/**
	 * This stub compares resolved text and style, so a literal equals a translation that reads the
	 * same, whereas Minecraft compares contents, siblings and style.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof MutableComponent that && getString().equals(that.getString()) && style.equals(that.style);
	}

	@Override
	public int hashCode() {
		return getString().hashCode();
	}

	@Override
	public String toString() {
		return getString();
	}
}
