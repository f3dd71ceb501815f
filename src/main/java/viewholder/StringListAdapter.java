/*
 * Specializes BaseListAdapter for String items, handing the list to its constructor.
 */
package viewholder;

import java.util.List;

import c6.BaseListAdapter;

public final class StringListAdapter extends BaseListAdapter<String> {
    public StringListAdapter(List<String> list) {
        super(list);
    }
}
