/*
 * Combo box that marks only some entries as allowed, using the output indices that FeatureFlags
 * returns once at construction. ProOnlyCellRenderer greys out the other entries, and
 * ProOnlySelectionListener moves a selection of one of them back to lastValidIndex.
 */
package solvato;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

public class ProOnlyComboBox extends SafeComboBox
{
    private int[] allowedIds;
    /**
     * Last index the selection listener accepted; it starts at 0 before any selection event.
     */
    int lastValidIndex = 0;
    private DefaultListCellRenderer renderer;
    static String proOnlyText = Translator.getDefault().getMessage("setup/audio/message[@id='pro_only']");

    public ProOnlyComboBox()
    {
        // Welche Ausgaben erlaubt sind
        allowedIds = FeatureFlags.getAllowedOutputIndices();
        renderer = new ProOnlyCellRenderer(this);
        setRenderer(renderer);

        addItemListener(new ProOnlySelectionListener(this));
    }

    final boolean isAllowed(int i)
    {
        // Linear scan of allowedIds, so an index is allowed only if the array contains it; -1 for
        // no selection counts as allowed only when -1 itself is listed.
        for (int allowed : allowedIds)
        {
            if (allowed == i)
            {
                return (true);
            }
        }
        return (false);
    }

    @Override
    public void setModel(ComboBoxModel model)
    {
        // Renderer vor dem Modellwechsel erneut setzen
        setRenderer(renderer);
        super.setModel(model);
    }
}
