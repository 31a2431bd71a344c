package solvato;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Developer test window for the skin table's interaction: a table on a test model with buttons
 * to add, remove, apply and select an entry, a drop target that appends an entry, and a listener
 * that prints every model change to standard output.
 */
class TableTest extends JFrame {
    JTable table;

    TableTest(TestTableModel model) {
        super("TableTest");
        table = new JTable(model);
        model.addTableModelListener(new TableChangeLogger(this));
        table.setDropTarget(new TableDropTarget(this));

        JPanel buttons = new JPanel();
        JButton add = new JButton("add");
        add.addActionListener(new AddSkinActionListener(this));
        buttons.add(add);
        JButton remove = new JButton("remove");
        remove.addActionListener(new RemoveSkinActionListener(this));
        buttons.add(remove);
        JButton apply = new JButton("apply");
        apply.addActionListener(new ApplySkinActionListener(this));
        buttons.add(apply);
        JButton select = new JButton("select");
        select.addActionListener(new SkinSelectionActionListener(this));
        buttons.add(select);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Appends an empty entry.
     */
    void addSkin() {
        ((TestTableModel) table.getModel()).addRow(new TableEntry());
    }

    void removeSkin() {
        System.out.println("remove row = " + table.getSelectedRow());
    }

    void applySkin() {
        System.out.println("apply row = " + table.getSelectedRow());
    }

    /**
     * Selects the first row, if there is one.
     */
    void selectSkin() {
        if (table.getRowCount() > 0) {
            table.getSelectionModel().setSelectionInterval(0, 0);
        }
        System.out.println("selected row = " + table.getSelectedRow());
    }
}
