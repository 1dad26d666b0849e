/*
 * Drives MainActivity's recommendation list and ClassifiedMusicActivity's category list with
 * Robolectric, checking the tapped track's source and play state on the adapter's own MediaPlayer.
 * Each test taps the first row several times and puts the activity through a
 * pause-stop-start-resume round between taps. The category test then needs the player to still
 * respond. The category test reuses the Intent that MainActivity started, so the category screen
 * gets exactly the extras the app sends. It then overwrites one extra to reach a category with no
 * tracks.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;

import com.belvonia.activity.ClassifiedMusicActivity;
import com.belvonia.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

public class LibraryTest extends AppTest {

    @Test
    public void recommendListPlaysTheTappedTrackAndPausesIt() throws Exception {
        // The controller is kept, unlike with setupActivity, so the lifecycle can be driven again
        // further down.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tuijian_list);
        assertEquals("晴天小调", names(list).get(0));
        click(list.getChildAt(0));
        // The player is private to the adapter, so the test reads it by reflection from the field
        // named mediaPlayer; renaming that field breaks this line.
        MediaPlayer player = ReflectionHelpers.getField(list.getAdapter(), "mediaPlayer");
        // The shadow records the data source set on the player; the expected URL joins the test
        // server's base with the first track's file path.
        assertEquals(DataSource.toDataSource(server + "/music/t1.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        click(list.getChildAt(0));
        assertFalse(player.isPlaying());
        click(list.getChildAt(0));
        // The lifecycle round comes between the third and fourth taps, and the assertion after the
        // fourth tap needs the track playing, whatever state the round left it in.
        main.pause().stop().start().resume();
        click(list.getChildAt(0));
        assertTrue(player.isPlaying());
    }

    @Test
    public void categoryListsOnlyItsTracksAndAnUnknownOneNone() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(((RecyclerView) activity.findViewById(R.id.reMen_fenLei_List)).getChildAt(0));
        // Robolectric records started activities without launching them, so the recorded Intent is
        // fed to buildActivity by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<ClassifiedMusicActivity> category = Robolectric.buildActivity(ClassifiedMusicActivity.class, intent).setup();
        ClassifiedMusicActivity music = category.get();
        settle();
        assertEquals("华语流行", text(music, R.id.jieGuo_biaoTi));
        RecyclerView list = (RecyclerView) music.findViewById(R.id.jieGuo_List);
        assertEquals(Arrays.asList("晴天小调", "夜空小调"), names(list));
        click(list.getChildAt(0));
        category.pause().stop().start().resume();
        click(list.getChildAt(0));
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(list.getAdapter(), "mediaPlayer").isPlaying());

        // Overwriting only the type extra on the same Intent keeps every other extra and asks for
        // a category that must yield an empty list.
        intent.putExtra("type", "没有的分类");
        music = Robolectric.buildActivity(ClassifiedMusicActivity.class, intent).setup().get();
        settle();
        assertEquals(Collections.emptyList(), names(music.findViewById(R.id.jieGuo_List)));
    }
}
