package c9;

/**
 * Adapts ElementReader.readIfAbsent to a two-argument callback that the reader can invoke.
 */
final class ReadIfAbsentFunction extends b8.o_2 implements a8.p_2 {
	ReadIfAbsentFunction(Object receiver) {
		super(2, receiver, ElementReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
	}

	@Override
	public Object invoke(Object descriptor, Object index) {
		// The index arrives boxed, so any Number is accepted and narrowed to int.
		return this.readIfAbsent((z8.f_2)descriptor, ((Number)index).intValue());
	}

	public final Boolean readIfAbsent(z8.f_2 descriptor, int index) {
		b8.r_2.e(descriptor, "p0");
		return ((ElementReader)this.g).readIfAbsent(descriptor, index);
	}
}
