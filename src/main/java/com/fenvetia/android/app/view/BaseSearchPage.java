/*
 * Wires up the shared widgets of a search screen and leaves the data side to subclasses. The
 * constructor finds the keyword field, the list and the controls in the given view, then applies
 * the subclass's hint. The IME search action, the enter key and the search icon all lead into one
 * search step, which trims the text and calls requestData. The back control calls goBack, and row
 * clicks are passed unchanged to onDataItemClick.
 */
package com.fenvetia.android.app.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.telvifen.android.student.R;

import java.util.List;

/**
 * A search page (layout_search): a keyword input with back and search controls above a result
 * list. Searching hands the keyword to requestData; the subclass fills the list through the
 * adapter it returns from getAdapter, which runs in this constructor.
 */
public abstract class BaseSearchPage extends BasePage {

    private EditText mKeyWordView;

    public BaseSearchPage(Context context, View view, ActivityInterface aif) {
        super(context, view, aif);
        mKeyWordView = (EditText) view.findViewById(R.id.svKeyWord);
        // getHintResId runs inside this constructor, before the subclass's own constructor body
        // and field initialisers. Implementations must therefore return a resource id without
        // relying on subclass instance state.
        mKeyWordView.setHint(getHintResId());
        // The IME search action and the enter key both search.
        mKeyWordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter is matched only on ACTION_DOWN, so one key press searches once rather than
                // again on key-up. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    return true;
                }
                return false;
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
        // getAdapter is also called before the subclass constructor has run, so anything it needs
        // must come from its argument or the superclass.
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
        // An empty field still calls requestData with ""; each subclass decides what an empty
        // keyword means.
        requestData(mKeyWordView.getText().toString().trim());
    }

    /** The keyword input. */
    protected EditText getSuggestView() {
        return mKeyWordView;
    }

    /** Starts a new search for the keyword from its first page. */
    public abstract void requestData(String keyword);

    /** The keyword input's hint. */
    public abstract int getHintResId();

    /** Creates the result list's adapter; called once, from the constructor. */
    public abstract FrameAdapter getAdapter(ListView listView);

    /** Custom suggestions for a keyword. */
    public abstract List<String[]> getCustomSuggestList(String keyword);

    /** A result row was clicked; position is the list position. */
    public abstract void onDataItemClick(AdapterView<?> parent, View view, int position, long id);
}
