package unnamed;

import java.io.IOException;

import com.google.gson.stream.JsonReader;

/**
 * Reads a JSON name (or string) and gives its index in the shared name table, -1 when unknown
 */
public interface NameSelector
{
  int selectName(JsonReader reader) throws IOException;

  int selectString(JsonReader reader) throws IOException;
}
