package app.search;

import androidx.appcompat.widget.SearchView;

/**
 * Search box listener: every change of the query text filters the host's list.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    /** A screen whose list the search box narrows. */
    public interface Host {
        /** Shows only the entries whose name contains query; an empty query shows them all. */
        void filter(String query);
    }

    public final Host host;

    public SearchQueryListener(Host host) {
        this.host = host;
    }

    /**
     * Submit filters with the same text as typing; returning true stops the SearchView's default
     * submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        host.filter(query);
        return true;
    }

    /**
     * true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        host.filter(newText);
        return true;
    }
}
