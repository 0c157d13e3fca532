package ro.atreides.utils.users.gui;

import unnamed.User;

public final class AdministrationPanel
{
  /** The signed-in user */
  public static User currentUser;
}
