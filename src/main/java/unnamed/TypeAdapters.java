package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public final class TypeAdapters
{
  /**
   * The adapter of the runtime class of the value, so that subclasses are written whole
   */
  @SuppressWarnings("unchecked")
  public static <T> TypeAdapter<T> get(Gson gson, Class<T> type, T value)
  {
    return (TypeAdapter<T>) gson.getAdapter(value.getClass());
  }
}
