/*
 * Reads text files and lists directories in the app's assets through the given Context. The
 * no-argument read uses the path fixed at construction, which the one-argument constructor sets to
 * an empty string. Failures never throw: listing yields an empty list, and reading yields whatever
 * text was gathered before the error.
 */
package ru.wb.go.core.utils.reader;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Класс предназначен для чтения встроенного в приложение файла
 * в каталоге assets
 */
public class AssetsFileReader {

  private static final String CHARSET_NAME = "UTF-8";

  private final Context context;
  private final String filePath;

  public AssetsFileReader(final Context context) {
    this.context = context;
    this.filePath = "";
  }

  public AssetsFileReader(final Context context, final String filePath) {
    this.context = context;
    this.filePath = filePath;
  }

  /**
   * Returns a new ArrayList, so callers may add or remove entries; an IOException gives an empty
   * list.
   */
  public List<String> getFilesInPath(final String pathInAssets) {
    try {
      final String[] list = context.getAssets().list(pathInAssets);
      return new ArrayList<>(Arrays.asList(list));
    } catch (IOException e) {
      return new ArrayList<>();
    }
  }

  /**
   * Метод для получения содержимого файла
   */
  public String read() {
    return read(filePath);
  }

  /**
   * Метод для получения содержимого файла
   */
  public String read(final String filePath) {
    final StringBuilder buf = new StringBuilder();
    BufferedReader json = null;
    try {
      json = new BufferedReader(
          new InputStreamReader(context.getAssets().open(filePath), CHARSET_NAME));
      String str;
      // Lines are joined with no separator, since readLine strips line endings; for example, lines
      // "a" and "b" give "ab".
      while ((str = json.readLine()) != null) {
        buf.append(str);
      }
    } catch (IOException ignore) {
    } finally {
      if (json != null) {
        try {
          json.close();
        } catch (IOException ignore) {
        }
      }
    }
    return buf.toString();
  }
}
