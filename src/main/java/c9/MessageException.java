/*
 * JSON exception carrying a plain message; a null message throws after the superclass constructor
 * has received it.
 */
package c9;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.internal.JsonException;

public final class MessageException extends JsonException {
	public MessageException(String message) {
		super(message);
		Intrinsics.checkNotNullParameter(message, "message");
	}
}
