package unnamed;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;

/**
 * Writes the JSON name that has the given index in the shared name table
 */
public interface NameWriter
{
  void write(JsonWriter writer, int index) throws IOException;
}
