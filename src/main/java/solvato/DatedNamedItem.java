/*
 * A library item with a name, a timestamp and a lazily created list of HistoryEntry items. All
 * instances share one static date format, which the first constructor call fills with a short
 * date-time format in the preferences locale unless setDateFormat ran earlier. formatDate uses
 * that format to turn the timestamp into the name.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DatedNamedItem extends LibraryItem
{

    private String name;

    private Timestamp date;

    /**
     * Stays null until add creates it or setItems assigns it; contains, clear, isEmpty and size
     * treat null as empty.
     */
    private ArrayList items;

    public static final String ID_KEY = "id";

    public static final String NAME_KEY = "name";

    public static final String DATE_KEY = "date";

    public static final String FGCOLOR_KEY = "fgcolor";

    private static DateFormat dateFormat;

    public ArrayList getItems()
    {
        return items;
    }

    /**
     * Stores the given list itself, so later add calls change the caller's list.
     */
    public void setItems(ArrayList items)
    {
        this.items = items;
    }

    // ---------------------------------------------------------------- entries of the session

    /**
     * Adds an entry (a played track) to the session.
     */
    public boolean add(HistoryEntry entry)
    {
        if (items == null)
        {
            items = new ArrayList();
        }
        return items.add(entry);
    }

    public boolean contains(HistoryEntry entry)
    {
        return items != null && items.contains(entry);
    }

    public void clear()
    {
        if (items != null)
        {
            items.clear();
        }
    }

    public boolean isEmpty()
    {
        return items == null || items.isEmpty();
    }

    /**
     * The number of entries.
     */
    @Override
    public int size()
    {
        return items == null ? 0 : items.size();
    }

    public static DateFormat getDateFormat()
    {
        return dateFormat;
    }

    /**
     * Static, so the new format applies to formatDate on every instance.
     */
    public static void setDateFormat(SimpleDateFormat dateFormat)
    {
        DatedNamedItem.dateFormat = dateFormat;
    }

    public DatedNamedItem()
    {
        // Unless a shared format is already set, default it to a short date-time format in the
        // preferences locale. A format given to setDateFormat is kept.
        if (dateFormat == null)
        {
            dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                SystemPreferences.getInstance().getLocale());
        }
        // Every instance takes the next generated id and the current time. The named constructors
        // chain here first, so they get both.
        id = IdGenerator.nextId();
        date = new Timestamp(System.currentTimeMillis());
    }

    public DatedNamedItem(String name)
    {
        this();
        this.name = name;
    }

    public DatedNamedItem(String name, Timestamp date)
    {
        this();
        this.name = name;
        // The given timestamp replaces the current time set by this().
        this.date = date;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    public Timestamp getDate()
    {
        return date;
    }

    public void setDate(Timestamp date)
    {
        this.date = date;
    }

    /**
     * Returns the name as it is, which is null when no name was given.
     */
    public String toString()
    {
        return getName();
    }

    public boolean equals(Object obj)
    {
        // Two items are equal only when id, name and date all match; any other object is compared
        // by the superclass's equals.
        if (obj instanceof DatedNamedItem)
        {
            DatedNamedItem item = (DatedNamedItem) obj;
            return item.getId().equals(getId()) && item.getName().equals(getName()) && item.getDate().equals(getDate());
        }
        else
        {
            return super.equals(obj);
        }
    }

    public void formatDate()
    {
        // Overwrites the name with the timestamp rendered by the shared format.
        setName(dateFormat.format(getDate()));
    }
}
