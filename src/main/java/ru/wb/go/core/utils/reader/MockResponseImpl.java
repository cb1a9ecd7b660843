/*
 * Passes its stored Context to the PathReader and returns the bytes from readPath unchanged.
 */
package ru.wb.go.core.utils.reader;

import android.content.Context;

public final class MockResponseImpl implements MockResponse {
    private final Context context;

    public MockResponseImpl(Context context) {
        this.context = context;
    }

    @Override
    public byte[] read(PathReader reader) {
        return reader.readPath(context);
    }
}
