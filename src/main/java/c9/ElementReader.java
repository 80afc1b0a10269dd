package c9;

/**
 * Wraps a reader built from the descriptor and remembers the last answer given to its per-element
 * callback.
 */
public final class ElementReader {
	private final b9.c0_2 reader;
	private boolean readIfAbsentValue;

	public ElementReader(z8.f_2 descriptor) {
		super();
		b8.r_2.e(descriptor, "descriptor");
		this.reader = new b9.c0_2(descriptor, new ReadIfAbsentFunction(this));
	}

	/**
	 * True only when descriptor.k(i) is false and j(i).c() is true; the result is also stored for
	 * readIfAbsentValue().
	 */
	final boolean readIfAbsent(z8.f_2 descriptor, int i) {
		boolean s;
		s = descriptor.k(i);
		if ((!s) && descriptor.j(i).c()) {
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
		this.reader.a(i);
	}

	public final int count() {
		return this.reader.d();
	}
}
