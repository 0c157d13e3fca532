/*
 * A single action to run, taking no arguments and returning nothing.
 */
package unnamed;

public interface UserAction
{
  void execute();
}
