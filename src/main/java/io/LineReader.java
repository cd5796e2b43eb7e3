package io;

import java.io.BufferedReader;
import java.io.IOException;

import lombok.SneakyThrows;

public class LineReader {

    private final BufferedReader reader;
    /**
     * In char mode lines split only on '\n', so a preceding '\r' stays in the returned line.
     */
    private final boolean charMode;

    public LineReader(BufferedReader reader, boolean charMode) {
        this.reader = reader;
        this.charMode = charMode;
    }

    /**
     * IOException is rethrown unchecked even though readLine declares none.
     */
    @SneakyThrows
    public String readLine() {
        return charMode ? readCharLine() : reader.readLine();
    }

    // Reads up to the next '\n' or end of stream; returns null at end of stream when nothing was read
    private String readCharLine() throws IOException {
        StringBuilder builder = new StringBuilder(1024);
        int read;
        while ((read = reader.read()) > -1 && read != '\n') {
            builder.append((char)read);
        }
        return builder.length() > 0 || read == '\n' ? builder.toString() : null;
    }
}
