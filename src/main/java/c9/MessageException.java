package c9;

/**
 * Exception whose text is the required, non-null message.
 */
public final class MessageException extends a0_2 {
	public MessageException(String message) {
		super(message);
		b8.r_2.e(message, "message");
	}
}
