package ru.wb.go.core.utils.reader;

import android.content.Context;

/**
 * Reads the bytes of one response with the context MockResponseImpl hands it.
 */
public interface PathReader {
    byte[] readPath(Context context);
}
