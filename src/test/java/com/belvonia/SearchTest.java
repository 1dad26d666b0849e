/*
 * Drives the search bar on MainActivity by setting its text and firing the IME search action, then
 * feeds the Intent it starts to SearchResultActivity. The history helper reads the words shown in
 * the view with id ffff in child order; the tests use it to check newest-first order, no
 * duplicates and clearing. History must outlive a MainActivity instance, and tapping a word starts
 * a search for it and moves it to the front. The last test checks that a category row starts
 * ClassifiedMusicActivity with the row's name in both the type and iconName extras.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvonia.activity.ClassifiedMusicActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchTest extends AppTest {

    /**
     * Calling onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key would, so
     * no soft keyboard is needed.
     */
    private static void search(MainActivity activity, String word) {
        EditText bar = (EditText) activity.findViewById(R.id.souSuoLan);
        bar.setText(word);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Every child of the history container must be a TextView, or the cast throws
     * ClassCastException.
     */
    private static List<String> history(MainActivity activity) {
        ViewGroup flow = (ViewGroup) activity.findViewById(R.id.ffff);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /**
     * getNextStartedActivity removes the Intent from the shadow's queue, so each call consumes one
     * started search in order.
     */
    private static SearchResultActivity result(MainActivity activity) throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        return result;
    }

    @Test
    public void searchShowsTheTracksHoldingTheWord() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        search(activity, "快乐");
        SearchResultActivity result = result(activity);
        assertEquals("快乐", text(result, R.id.jieGuo_biaoTi));
        assertEquals(Arrays.asList("新年快乐", "快乐节拍"), names(result.findViewById(R.id.jieGuo_List)));
        click(result.findViewById(R.id.jieGuo_tuiChu));
        assertTrue(result.isFinishing());

        search(activity, "没有这首");
        assertEquals(Collections.emptyList(), names(result(activity).findViewById(R.id.jieGuo_List)));
        // Clears leftover started Intents so the null check below can only see one fired by the
        // empty search.
        shadowOf(activity).clearNextStartedActivities();
        search(activity, "");
        // An empty query must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void historyKeepsEachWordNewestFirstAcrossRestartsUntilCleared() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        search(activity, "夜");
        search(activity, "快乐");
        // Searching 夜 again adds no duplicate but moves it back to the front, so after the reload
        // the history reads 夜, 快乐.
        search(activity, "夜");
        // A fresh activity proves the history is stored outside the activity instance.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList("夜", "快乐"), history(activity));
        // Index 1 is 快乐; tapping it starts a search carrying the word in the string extra and
        // moves it first, giving 快乐, 夜 on the same screen.
        click(((ViewGroup) activity.findViewById(R.id.ffff)).getChildAt(1));
        assertEquals("快乐", shadowOf(activity).getNextStartedActivity().getStringExtra("string"));
        assertEquals(Arrays.asList("快乐", "夜"), history(activity));
        click(activity.findViewById(R.id.qingKong_liShi));
        assertEquals(Collections.emptyList(), history(activity));
        // Another fresh activity checks that clearing emptied the stored history too, not just the
        // views.
        assertEquals(Collections.emptyList(), history(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void categoryRowOpensItsMusic() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listViewS);
        // Rows are TextViews themselves; the third one, index 2, is expected to read 青春洋溢.
        assertEquals("青春洋溢", ((TextView) list.getChildAt(2)).getText().toString());
        click(list.getChildAt(2));
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifiedMusicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("青春洋溢", intent.getStringExtra("type"));
        assertEquals("青春洋溢", intent.getStringExtra("iconName"));
    }
}
