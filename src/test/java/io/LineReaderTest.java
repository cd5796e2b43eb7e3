/*
 * Tests LineReader on in-memory text: line mode ends a line at \r\n or \n, char mode only at \n,
 * both give an empty string for a blank line and null at the end, and both surface an IOException
 * from a closed reader.
 */
package io;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import org.junit.Test;

public class LineReaderTest {
    /**
     * Wraps the text in a StringReader so each case reads fixed input without touching files.
     */
    private static LineReader reader(String text, boolean charMode) {
        return new LineReader(new BufferedReader(new StringReader(text)), charMode);
    }

    @Test
    public void lineModeSplitsOnAnyLineEndCharModeOnlyOnNewlineAndBothKeepBlankLines() {
        LineReader lines = reader("a\r\n\nb", false);
        assertEquals("a", lines.readLine());
        assertEquals("", lines.readLine());
        assertEquals("b", lines.readLine());
        assertNull(lines.readLine());

        LineReader chars = reader("a\r\nb\n\nc", true);
        // The \r is kept because char mode splits only at \n.
        assertEquals("a\r", chars.readLine());
        assertEquals("b", chars.readLine());
        assertEquals("", chars.readLine());
        assertEquals("c", chars.readLine());
        assertNull(chars.readLine());
    }

    @Test
    public void readErrorIsRethrown() throws IOException {
        BufferedReader closed = new BufferedReader(new StringReader("a"));
        // After close, any read of the BufferedReader throws an IOException, so both modes must
        // pass that failure on.
        closed.close();
        assertThrows(IOException.class, new LineReader(closed, false)::readLine);
        assertThrows(IOException.class, new LineReader(closed, true)::readLine);
    }
}
