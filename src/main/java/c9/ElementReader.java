package c9;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ElementMarker;

/**
 * Wraps a reader built from the descriptor and remembers the last answer given to its per-element
 * callback.
 */
public final class ElementReader {
	private final ElementMarker reader;
	private boolean readIfAbsentValue;

	public ElementReader(SerialDescriptor descriptor) {
		super();
		Intrinsics.checkNotNullParameter(descriptor, "descriptor");
		this.reader = new ElementMarker(descriptor, new ReadIfAbsentFunction(this));
	}

	/**
	 * True only when descriptor.isElementOptional(i) is false and
	 * getElementDescriptor(i).isNullable() is true; the result is also stored for
	 * readIfAbsentValue().
	 */
	final boolean readIfAbsent(SerialDescriptor descriptor, int i) {
		boolean s;
		s = descriptor.isElementOptional(i);
		if ((!s) && descriptor.getElementDescriptor(i).isNullable()) {
			s = true;
		} else {
			s = false;
		}
		this.readIfAbsentValue = s;
		return s;
	}

	public final boolean readIfAbsentValue() {
		return this.readIfAbsentValue;
	}

	public final void advance(int i) {
		this.reader.mark(i);
	}

	public final int count() {
		return this.reader.nextUnmarkedIndex();
	}
}
