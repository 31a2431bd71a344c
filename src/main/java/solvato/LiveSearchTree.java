package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TreeSearchable;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Tree with a live search that follows the system preferences.
 */
public class LiveSearchTree extends ComponentLocaleSupport implements PreferenceChangeListener
{
    TreeSearchable searchable;

    public LiveSearchTree()
    {
        super();
        
        // The searchable is always installed first. updateSearchable installs a fresh one again
        // when the preference enables live search.
        installSearchable();
        updateSearchable();
        
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    
    private void installSearchable()
    {
        // The tree is passed both as owner and as the searched component.
        searchable = new KeyboardTreeSearchable(this, this);
        searchable.setRecursive(true);
        searchable.setWildcardEnabled(true);
        searchable.setCaseSensitive(false);
        
        searchable.setSearchLabel(UiStrings.getSearchLabel());
        
        searchable.addSearchableListener(new SearchListener());
        
        // A delay of 0 searches on every key without waiting.
        searchable.setSearchingDelay(0);
        searchable.setRepeats(true);
    }
    
    protected void updateSearchable()
    {
        if (SystemPreferences.getInstance().isUseLiveSearch()) {
            // Each time live search is turned on, a new searchable replaces the one in the field.
            installSearchable();
            setFocusable(true);
        }
        else {
            // The tree stays focusable in both branches.
            setFocusable(true);
            if (searchable != null) {
                SearchableUtils.uninstallSearchable(searchable);
            }
        }
    }
    
    
    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
        if ( pce.getKey().equals("gui.use_quick_search") ) {
            updateSearchable();
        }
    }
}
