package com.fenvetia.android.app.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.telvifen.android.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A search page (layout_search): a keyword input with back and search controls above a result
 * list. Searching hands the keyword to requestData; the subclass fills the list through the
 * adapter it returns from getAdapter, which runs in this constructor.
 */
public abstract class BaseSearchPage extends BasePage {

    private AutoCompleteTextView mKeyWordView;

    public BaseSearchPage(Context context, View view, ActivityInterface aif) {
        super(context, view, aif);
        mKeyWordView = (AutoCompleteTextView) view.findViewById(R.id.svKeyWord);
        mKeyWordView.setHint(getHintResId());
        // The IME search action and the enter key both search.
        mKeyWordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mKeyWordView.setAdapter(new SuggestAdapter());
        // Choosing a suggestion puts it in the input and searches for it.
        mKeyWordView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                search();
            }
        });
        view.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.lvContentView);
        listView.setAdapter(getAdapter(listView));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onDataItemClick(parent, v, position, id);
            }
        });
    }

    /** Searches for the keyword as typed, without surrounding blanks. */
    private void search() {
        requestData(mKeyWordView.getText().toString().trim());
    }

    /**
     * Suggestions for the keyword typed so far, from getCustomSuggestList: the first string of
     * each entry.
     */
    private class SuggestAdapter extends ArrayAdapter<String> {

        private final Filter mFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> names = new ArrayList<String>();
                // The input filters with a null constraint when its text is too short to filter.
                if (constraint != null) {
                    for (String[] suggest : getCustomSuggestList(constraint.toString())) {
                        names.add(suggest[0]);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = names;
                results.count = names.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                addAll((List<String>) results.values);
            }
        };

        SuggestAdapter() {
            super(BaseSearchPage.this.getContext(), android.R.layout.simple_dropdown_item_1line);
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }
    }

    /** The keyword input. */
    protected AutoCompleteTextView getSuggestView() {
        return mKeyWordView;
    }

    /** Starts a new search for the keyword from its first page. */
    public abstract void requestData(String keyword);

    /** The keyword input's hint. */
    public abstract int getHintResId();

    /** Creates the result list's adapter; called once, from the constructor. */
    public abstract FrameAdapter getAdapter(ListView listView);

    /** Suggestions for the keyword typed so far; the first string of each is shown. */
    public abstract List<String[]> getCustomSuggestList(String keyword);

    /** A result row was clicked; position is the list position. */
    public abstract void onDataItemClick(AdapterView<?> parent, View view, int position, long id);
}
