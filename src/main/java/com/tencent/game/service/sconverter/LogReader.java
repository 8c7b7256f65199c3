package com.tencent.game.service.sconverter;

import java.io.IOException;
import java.io.Reader;

/**
 * A Reader that passes another reader's characters through and keeps a copy of everything read,
 * so that after a parse failure the text read so far (getResult) and the number of characters
 * read (getPosition) can be logged.
 */
final class LogReader extends Reader {
    private Reader reader;
    private final StringBuilder result = new StringBuilder();
    private int position;

    void setReader(Reader reader) {
        this.reader = reader;
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        int n = reader.read(cbuf, off, len);
        if (n > 0) {
            result.append(cbuf, off, n);
            position += n;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    /**
     * The characters read so far.
     */
    String getResult() {
        return result.toString();
    }

    /**
     * How many characters have been read.
     */
    int getPosition() {
        return position;
    }
}
