package solvato;

import javax.swing.JPopupMenu;

/**
 * Context menu
 */

public class ContextPopupMenu extends JPopupMenu
{
}
