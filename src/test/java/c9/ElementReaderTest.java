/*
 * Checks that ElementReader hands out only the unmarked elements of a class descriptor that are
 * both required and nullable, one at a time, and then answers -1 and false. Each test builds a
 * fresh reader over the same three-element descriptor, marks one index, then steps
 * nextUnmarkedIndex and readIfAbsentValue in turn.
 */
package c9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import kotlin.Unit;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import org.junit.Test;

/** The next unread element that is required and nullable. */
public class ElementReaderTest {
    private static final SerialDescriptor TEXT = SerialDescriptorsKt.PrimitiveSerialDescriptor("text", PrimitiveKind.STRING.INSTANCE);
    /**
     * The last argument to element is the optional flag, so index 0 is required and nullable, 1 is
     * optional and nullable, and 2 is required and not nullable.
     */
    private static final SerialDescriptor SAMPLE = SerialDescriptorsKt.buildClassSerialDescriptor("Sample", new SerialDescriptor[0], builder -> {
        builder.element("requiredNullable", SerialDescriptorsKt.getNullable(TEXT), Collections.emptyList(), false);
        builder.element("optionalNullable", SerialDescriptorsKt.getNullable(TEXT), Collections.emptyList(), true);
        builder.element("required", TEXT, Collections.emptyList(), false);
        return Unit.INSTANCE;
    });

    @Test
    public void nextUnmarkedIndexGivesTheUnreadRequiredNullableElementThenNone() {
        ElementReader reader = new ElementReader(SAMPLE);
        reader.mark(1);

        assertEquals(0, reader.nextUnmarkedIndex());
        assertTrue(reader.readIfAbsentValue());
        // Once readIfAbsentValue has returned true for index 0, no element qualifies any more, so
        // that read is expected to use the element up.
        assertEquals(-1, reader.nextUnmarkedIndex());
        assertFalse(reader.readIfAbsentValue());
    }

    @Test
    public void optionalAndNonNullElementsAreNeverGiven() {
        ElementReader reader = new ElementReader(SAMPLE);
        // Marking 0 leaves only index 1, which is optional, and index 2, which is not nullable, so
        // neither is expected to be given.
        reader.mark(0);

        assertEquals(-1, reader.nextUnmarkedIndex());
        assertFalse(reader.readIfAbsentValue());
    }
}
