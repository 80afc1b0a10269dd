/*
 * Kotlin function reference that wraps ElementReader.readIfAbsent as a two-argument Function2:
 * invoke casts the descriptor, unboxes the Number index and forwards both to the bound receiver,
 * returning a boxed Boolean. A null descriptor fails the p0 check before the receiver is called.
 */
package c9;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

final class ReadIfAbsentFunction extends FunctionReferenceImpl implements Function2 {
	ReadIfAbsentFunction(Object receiver) {
		super(2, receiver, ElementReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
	}

	@Override
	public Object invoke(Object descriptor, Object index) {
		return this.readIfAbsent((SerialDescriptor)descriptor, ((Number)index).intValue());
	}

	public final Boolean readIfAbsent(SerialDescriptor descriptor, int index) {
		Intrinsics.checkNotNullParameter(descriptor, "p0");
		return ((ElementReader)this.receiver).readIfAbsent(descriptor, index);
	}
}
