/*
 * Declares one method that returns bytes for a given PathReader.
 */
package ru.wb.go.core.utils.reader;

public interface MockResponse {
    byte[] read(PathReader reader);
}
