/*
 * Tracks which element indices of a serial descriptor have been seen by handing mark and
 * nextUnmarkedIndex to a kotlinx ElementMarker. The marker is built with a ReadIfAbsentFunction
 * bound to this reader, so the marker's callback lands in readIfAbsent, and readIfAbsentValue then
 * returns that call's latest answer.
 */
package c9;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ElementMarker;

public final class ElementReader {
	private final ElementMarker reader;
	/**
	 * False until readIfAbsent first runs; each later call overwrites it.
	 */
	private boolean readIfAbsentValue;

	public ElementReader(SerialDescriptor descriptor) {
		Intrinsics.checkNotNullParameter(descriptor, "descriptor");
		this.reader = new ElementMarker(descriptor, new ReadIfAbsentFunction(this));
	}

	/**
	 * True only when descriptor.isElementOptional(i) is false and
	 * getElementDescriptor(i).isNullable() is true; the result is also stored for
	 * readIfAbsentValue().
	 */
	final boolean readIfAbsent(SerialDescriptor descriptor, int i) {
		boolean result = !descriptor.isElementOptional(i) && descriptor.getElementDescriptor(i).isNullable();
		this.readIfAbsentValue = result;
		return result;
	}

	public final boolean readIfAbsentValue() {
		return this.readIfAbsentValue;
	}

	public final void mark(int i) {
		this.reader.mark(i);
	}

	public final int nextUnmarkedIndex() {
		return this.reader.nextUnmarkedIndex();
	}
}
