package unnamed;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Starts the program once, on an in-memory database, and drives its components as a user does
 */
final class Gui
{
  /**
   * The button texts come from the look and feel, so the tests match whatever language the option
   * panes use.
   */
  static final String YES = UIManager.getString("OptionPane.yesButtonText");
  static final String NO = UIManager.getString("OptionPane.noButtonText");
  static final String OK = UIManager.getString("OptionPane.okButtonText");

  /**
   * Starts the program at most once per JVM. Every test class shares the same frame, database and
   * state.
   */
  static synchronized void start() throws Exception
  {
    if (MainWindow.frame == null)
    {
      // DB_CLOSE_DELAY=-1 keeps the in-memory database until the JVM ends. It must be set before
      // main opens the database.
      Settings.getInstance().databaseUrl = "jdbc:h2:mem:stocuri;DB_CLOSE_DELAY=-1";
      MainWindow.main(new String[0]);
    }
  }

  /** The components of the type under root, depth first */
  static <T> List<T> all(Component root, Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    if (type.isInstance(root))
    {
      found.add(type.cast(root));
    }
    if (root instanceof Container)
    {
      for (Component child : ((Container) root).getComponents())
      {
        found.addAll(all(child, type));
      }
    }
    return found;
  }

  static <T> T find(Component root, Class<T> type)
  {
    // The first match in depth-first order, so layout order decides which component is found. None
    // found throws IndexOutOfBoundsException.
    return all(root, type).get(0);
  }

  static AbstractButton button(Component root, String text)
  {
    for (AbstractButton button : all(root, AbstractButton.class))
    {
      if (text.equals(button.getText()))
      {
        return button;
      }
    }
    // With no button of that text, click fails at once with a NullPointerException when the method
    // reference is formed.
    return null;
  }

  static void onEdt(Runnable action) throws Exception
  {
    // invokeAndWait throws an Error if called on the event thread, so only the test thread may
    // call this.
    SwingUtilities.invokeAndWait(action);
  }

  static void click(Component root, String text) throws Exception
  {
    onEdt(button(root, text)::doClick);
  }

  /** The showing dialog that holds a component of the type, waited for */
  static <T> T dialogWith(Class<T> type) throws Exception
  {
    // Waits up to 200 × 50 ms = 10 s before failing.
    for (int i = 0; i < 200; i++)
    {
      for (Window window : Window.getWindows())
      {
        if (window instanceof JDialog && window.isShowing() && !all(window, type).isEmpty())
        {
          return find(window, type);
        }
      }
      Thread.sleep(50);
    }
    fail("no dialog with " + type.getSimpleName());
    return null;
  }

  /**
   * Runs the action, which opens a message dialog, presses the dialog's button and gives its message
   */
  static String answer(Runnable action, String buttonText) throws Exception
  {
    // invokeLater is used because a modal dialog would block invokeAndWait until it closed, and
    // the test thread must press the button itself.
    SwingUtilities.invokeLater(action);
    JOptionPane pane = dialogWith(JOptionPane.class);
    onEdt(button(pane, buttonText)::doClick);
    // Lets the rest of the action, queued after the press, run before the result is read.
    onEdt(() -> { });
    return String.valueOf(pane.getMessage());
  }

  static boolean dialogShowing()
  {
    for (Window window : Window.getWindows())
    {
      if (window instanceof JDialog && window.isShowing())
      {
        return true;
      }
    }
    return false;
  }

  /** A double-click at the row, as the mouse gives it */
  static void doubleClick(JTable table, int row)
  {
    // The middle of the row: row 1 with 16-pixel rows gives y = 24. Only a press with click count
    // 2 is sent, so only listeners that act on mousePressed see it.
    int y = row * table.getRowHeight() + table.getRowHeight() / 2;
    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, y, 2, false));
  }
}
